// Stand-in for Minecraft 1.21.1's DamageType: plain, not the real code.
package net.minecraft.world.damagesource;

public record DamageType(String msgId) {
}
