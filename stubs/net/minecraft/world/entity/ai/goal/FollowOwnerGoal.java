// Stand-in for Minecraft 1.21.1's FollowOwnerGoal: plain, not the real code.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;

// Walks to the owner once farther than startDistance, until within stopDistance; from 12 blocks
// away it teleports next to the owner.
public class FollowOwnerGoal extends Goal {
    private final TamableAnimal tamable;
    @Nullable
    private LivingEntity owner;
    private final double speedModifier;
    private int timeToRecalcPath;
    private final float stopDistance;
    private final float startDistance;

    public FollowOwnerGoal(TamableAnimal tamable, double speedModifier, float startDistance, float stopDistance) {
        this.tamable = tamable;
        this.speedModifier = speedModifier;
        this.startDistance = startDistance;
        this.stopDistance = stopDistance;
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        LivingEntity owner = tamable.getOwner();
        if (owner == null || tamable.unableToMoveToOwner()) return false;
        if (tamable.distanceToSqr(owner) < startDistance * startDistance) return false;
        this.owner = owner;
        return true;
    }

    @Override
    public boolean canContinueToUse() {
        if (owner == null || tamable.getNavigation().isDone() || tamable.unableToMoveToOwner()) return false;
        return tamable.distanceToSqr(owner) > stopDistance * stopDistance;
    }

    @Override
    public void start() {
        // This stub only resets the path timer; Minecraft's goal also sets the tamable's water
        // pathfinding malus to 0 here and restores the old value in stop.
        timeToRecalcPath = 0;
    }

    @Override
    public void stop() {
        owner = null;
        tamable.getNavigation().stop();
    }

    @Override
    public void tick() {
        if (owner == null) return;
        boolean teleport = tamable.shouldTryTeleportToOwner();
        if (!teleport) tamable.getLookControl().setLookAt(owner, 10.0F, 40.0F);
        if (--timeToRecalcPath <= 0) {
            timeToRecalcPath = adjustedTickDelay(10);
            if (teleport) {
                tamable.tryToTeleportToOwner();
            } else {
                tamable.getNavigation().moveTo(owner, speedModifier);
            }
        }
    }
}
