// Stand-in for Minecraft 1.21.1's MobEffectCategory: plain, not the real code.
package net.minecraft.world.effect;

public enum MobEffectCategory {
    BENEFICIAL, HARMFUL, NEUTRAL
}
