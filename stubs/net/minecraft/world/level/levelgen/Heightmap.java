// Stand-in for Minecraft 1.21.1's Heightmap: plain, not the real code.
package net.minecraft.world.level.levelgen;

public class Heightmap {
    // The level measures each type's height (see Level#getHeight).
    public enum Types {
        WORLD_SURFACE, MOTION_BLOCKING_NO_LEAVES
    }
}
