// Stand-in for Minecraft 1.21.1's PathComputationType: plain, not the real code.
package net.minecraft.world.level.pathfinder;

/**
 * No AIR here, unlike Minecraft.
 */
public enum PathComputationType {
    LAND, WATER
}
