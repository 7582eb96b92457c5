// Stand-in for Minecraft 1.21.1's DefaultRandomPos: plain, not the real code.
package net.minecraft.world.entity.ai.util;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.pathfinder.WalkNodeEvaluator;
import net.minecraft.world.phys.Vec3;

public class DefaultRandomPos {
    // A random spot within horizontal/vertical blocks that the mob's navigation can stand on, the
    // mob may enter and does not rate as a walk target of -infinity (10 tries), or null.
    @Nullable
    public static Vec3 getPos(PathfinderMob mob, int horizontal, int vertical) {
        RandomSource random = mob.getRandom();
        PathNavigation navigation = mob.getNavigation();
        // The game keeps the try with the best walk target value, not the first that passes.
        for (int i = 0; i < 10; i++) {
            BlockPos pos = BlockPos.containing(mob.getX() + random.nextInt(2 * horizontal + 1) - horizontal,
                    mob.getY() + random.nextInt(2 * vertical + 1) - vertical,
                    mob.getZ() + random.nextInt(2 * horizontal + 1) - horizontal);
            for (int n = 0; n < 2 * vertical && mob.level().getBlockState(pos).isSolid(); n++) pos = pos.above();
            for (int n = 0; n < 2 * vertical && !navigation.isStableDestination(pos); n++) pos = pos.below();
            if (navigation.isStableDestination(pos) && !mob.level().getBlockState(pos).isSolid()
                    && mob.getPathfindingMalus(WalkNodeEvaluator.getPathTypeStatic(mob, pos)) >= 0.0F
                    && mob.getWalkTargetValue(pos, mob.level()) > Float.NEGATIVE_INFINITY) {
                return new Vec3(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
            }
        }
        return null;
    }
}
