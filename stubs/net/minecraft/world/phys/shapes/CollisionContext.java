// Stand-in for Minecraft 1.21.1's CollisionContext: plain, not the real code.
package net.minecraft.world.phys.shapes;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;

public interface CollisionContext {
    // Whether the entity's feet were above the top of the shape placed at pos.
    boolean isAbove(VoxelShape shape, BlockPos pos, boolean canAscend);

    static CollisionContext of(Entity entity) {
        double bottom = entity.getY();
        return (shape, pos, canAscend) -> bottom > pos.getY() + shape.bounds().maxY - 1.0E-5F;
    }
}
