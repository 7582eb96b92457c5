// Stand-in for Minecraft 1.21.1's VoxelShape: plain, not the real code.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.AABB;

// A single box in block-local coordinates (0..1).
public class VoxelShape {
    private final AABB bounds;

    public VoxelShape(AABB bounds) {
        this.bounds = bounds;
    }

    public AABB bounds() {
        return bounds;
    }
}
