// Stand-in for Minecraft 1.21.1's MoveToBlockGoal: plain, not the real code.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.LevelReader;

// Every 200 to 399 ticks, looks for the nearest valid block within searchRange across and
// verticalSearchRange up and down, and walks onto it.
public abstract class MoveToBlockGoal extends Goal {
    protected final PathfinderMob mob;
    public final double speedModifier;
    protected int nextStartTick;
    protected int tryTicks;
    private int maxStayTicks;
    protected BlockPos blockPos = BlockPos.ZERO;
    private final int searchRange;
    private final int verticalSearchRange;

    public MoveToBlockGoal(PathfinderMob mob, double speedModifier, int searchRange, int verticalSearchRange) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.searchRange = searchRange;
        this.verticalSearchRange = verticalSearchRange;
        setFlags(EnumSet.of(Flag.MOVE, Flag.JUMP));
    }

    @Override
    public boolean canUse() {
        if (nextStartTick > 0) {
            nextStartTick--;
            return false;
        }
        // The game halves this delay through reducedTickDelay, but this stub keeps the full 200 to
        // 399.
        nextStartTick = 200 + mob.getRandom().nextInt(200);
        return findNearestBlock();
    }

    @Override
    public boolean canContinueToUse() {
        return tryTicks >= -maxStayTicks && tryTicks <= 1200 && isValidTarget(mob.level(), blockPos);
    }

    @Override
    public void start() {
        moveMobToBlock();
        tryTicks = 0;
        maxStayTicks = mob.getRandom().nextInt(mob.getRandom().nextInt(1200) + 1200) + 1200;
    }

    protected void moveMobToBlock() {
        mob.getNavigation().moveTo(blockPos.getX() + 0.5, blockPos.getY() + 1, blockPos.getZ() + 0.5, speedModifier);
    }

    public double acceptedDistance() {
        return 1.0;
    }

    protected BlockPos getMoveToTarget() {
        return blockPos.above();
    }

    @Override
    public void tick() {
        BlockPos target = getMoveToTarget();
        double dx = target.getX() + 0.5 - mob.getX();
        double dy = target.getY() + 0.5 - mob.getY();
        double dz = target.getZ() + 0.5 - mob.getZ();
        if (dx * dx + dy * dy + dz * dz >= acceptedDistance() * acceptedDistance()) {
            tryTicks++;
            if (shouldRecalculatePath()) {
                mob.getNavigation().moveTo(target.getX() + 0.5, target.getY(), target.getZ() + 0.5, speedModifier);
            }
        } else {
            tryTicks--;
        }
    }

    public boolean shouldRecalculatePath() {
        return tryTicks % 40 == 0;
    }

    protected boolean findNearestBlock() {
        BlockPos origin = mob.blockPosition();
        BlockPos best = null;
        double bestDist = Double.MAX_VALUE;
        // The game scans outward from the mob and takes the first valid block inside its
        // restriction, but this stub checks the whole box for the nearest one and ignores
        // restriction.
        for (BlockPos pos : BlockPos.betweenClosed(origin.offset(-searchRange, -verticalSearchRange, -searchRange),
                origin.offset(searchRange, verticalSearchRange, searchRange))) {
            double dist = pos.distSqr(origin);
            if (dist < bestDist && isValidTarget(mob.level(), pos)) {
                best = pos.immutable();
                bestDist = dist;
            }
        }
        if (best == null) return false;
        blockPos = best;
        return true;
    }

    protected abstract boolean isValidTarget(LevelReader level, BlockPos pos);
}
