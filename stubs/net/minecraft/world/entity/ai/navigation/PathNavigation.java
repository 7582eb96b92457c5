// Stand-in for Minecraft 1.21.1's PathNavigation: plain, not the real code.
package net.minecraft.world.entity.ai.navigation;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.NodeEvaluator;
import net.minecraft.world.level.pathfinder.PathFinder;
import net.minecraft.world.level.pathfinder.PathType;
import net.minecraft.world.level.pathfinder.WalkNodeEvaluator;
import net.minecraft.world.phys.Vec3;

// Walks straight toward its goal (a point, or an entity re-read each tick) by handing it to the
// mob's MoveControl each tick. Done when close to a point (horizontally on the ground, in 3D when
// flying), when a followed entity dies, when stopped, when the next block is one the mob may not
// enter, or when it made no progress for 100 ticks.
public abstract class PathNavigation {
    protected final Mob mob;
    protected final Level level;
    protected NodeEvaluator nodeEvaluator;
    @Nullable
    private Vec3 target;
    @Nullable
    private Entity targetEntity;
    protected double speedModifier;
    private int ticksSinceStuckCheck;
    private Vec3 lastStuckCheckPos = Vec3.ZERO;

    public PathNavigation(Mob mob, Level level) {
        this.mob = mob;
        this.level = level;
        // Lets the navigation set up its node evaluator; the straight walker runs no path search.
        createPathFinder(32 * 16);
    }

    protected abstract PathFinder createPathFinder(int maxVisitedNodes);

    public boolean moveTo(double x, double y, double z, double speed) {
        return start(new Vec3(x, y, z), null, speed);
    }

    public boolean moveTo(Entity entity, double speed) {
        return start(entity.position(), entity, speed);
    }

    private boolean start(Vec3 goal, @Nullable Entity entity, double speed) {
        if (target == null) {
            lastStuckCheckPos = mob.position();
            ticksSinceStuckCheck = 0;
        }
        target = goal;
        targetEntity = entity;
        speedModifier = speed;
        // Always true in this stub; the game returns false when no path can be made.
        return true;
    }

    public void stop() {
        // The game's stop only drops the path; this stub also has the MoveControl hold position.
        if (target != null) mob.getMoveControl().setWantedPosition(mob.getX(), mob.getY(), mob.getZ(), 0.0);
        target = null;
        targetEntity = null;
    }

    public boolean isDone() {
        return target == null;
    }

    public void tick() {
        if (target == null) return;
        if (targetEntity != null) {
            if (!targetEntity.isAlive()) {
                stop();
                return;
            }
            target = targetEntity.position();
        }
        boolean flying = this instanceof FlyingPathNavigation;
        Vec3 d = target.subtract(mob.position());
        double distSqr = flying ? d.lengthSqr() : d.x * d.x + d.z * d.z;
        // Within a block of a followed entity the mob holds still but the walk goes on, as a path to
        // an entity keeps its last node; a point is reached within the vanilla waypoint reach.
        if (targetEntity != null && distSqr < 1.0) {
            mob.getMoveControl().setWantedPosition(mob.getX(), mob.getY(), mob.getZ(), 0.0);
            return;
        }
        float width = mob.getBbWidth();
        double reach = width > 0.75F ? width / 2.0F : 0.75F - width / 2.0F;
        if (distSqr < reach * reach || isStuck()) {
            stop();
            return;
        }
        Vec3 step = d.normalize();
        BlockPos ahead = BlockPos.containing(mob.getX() + step.x, mob.getY() + (flying ? step.y : 0.0), mob.getZ() + step.z);
        PathType type = WalkNodeEvaluator.getPathTypeStatic(mob, ahead);
        if (mob.getPathfindingMalus(type) < 0.0F && !hasValidPathType(type)) {
            stop();
            return;
        }
        mob.getMoveControl().setWantedPosition(target.x, target.y, target.z, speedModifier);
    }

    private boolean isStuck() {
        if (++ticksSinceStuckCheck < 100) return false;
        ticksSinceStuckCheck = 0;
        boolean stuck = mob.position().distanceToSqr(lastStuckCheckPos) < 1.0;
        lastStuckCheckPos = mob.position();
        return stuck;
    }

    // Whether a path may go through a block of this type even when the mob's malus forbids it.
    protected boolean hasValidPathType(PathType pathType) {
        return false;
    }

    public boolean isStableDestination(BlockPos pos) {
        // The game tests isSolidRender on the block below, not isSolid.
        return level.getBlockState(pos.below()).isSolid();
    }

    public void setCanFloat(boolean canFloat) {
        nodeEvaluator.setCanFloat(canFloat);
    }

    public void setCanOpenDoors(boolean canOpenDoors) {
        nodeEvaluator.setCanOpenDoors(canOpenDoors);
    }

    public void setCanPassDoors(boolean canPassDoors) {
        nodeEvaluator.setCanPassDoors(canPassDoors);
    }
}
