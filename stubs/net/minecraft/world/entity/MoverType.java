// Stand-in for Minecraft 1.21.1's MoverType: plain, not the real code.
package net.minecraft.world.entity;

public enum MoverType {
    /**
     * Minecraft also has PLAYER, PISTON and others.
     */
    SELF
}
