// Stand-in for Minecraft 1.21.1's MobEffect: plain, not the real code.
package net.minecraft.world.effect;

// What an effect does is up to the entity that has it (LivingEntity reads its effects).
public class MobEffect {
}
