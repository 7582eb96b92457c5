// Stand-in for Minecraft 1.21.1's WalkNodeEvaluator: plain, not the real code.
package net.minecraft.world.level.pathfinder;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.material.FluidState;

public class WalkNodeEvaluator extends NodeEvaluator {
    // The path type of the block at pos, as far as the straight walker needs it: lava, water or ground.
    public static PathType getPathTypeStatic(Mob mob, BlockPos pos) {
        FluidState fluid = mob.level().getFluidState(pos);
        if (fluid.is(FluidTags.LAVA)) return PathType.LAVA;
        return fluid.isEmpty() ? PathType.WALKABLE : PathType.WATER;
    }
}
