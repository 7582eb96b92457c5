/*
 * Makes the individual walk toward and look at the nearest player within 30 blocks, whichever
 * player that is.
 */
package net.zenlemex.mythicmobs.entity.ai;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.zenlemex.mythicmobs.entity.custom.TheIndividualEntity;

public class FollowBondedPlayerGoal extends Goal {

    private final TheIndividualEntity mob;
    private Player target;
    private final double speed;

    public FollowBondedPlayerGoal(TheIndividualEntity mob, double speed, float startDistance, float stopDistance) {
        this.mob = mob;
        this.speed = speed;
        // The MOVE and LOOK flags keep other movement and look goals from running at the same
        // time.
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        // With no canContinueToUse override, the default re-runs canUse. The followed player is
        // therefore re-picked each tick, and the goal ends once no player is within 30 blocks.
        Player nearest = mob.level().getNearestPlayer(mob, 30.0D);
        if (nearest != null) {
            target = nearest;
            return true;
        }
        return false;
    }

    @Override
    public void tick() {
        if (target != null) {
            mob.getLookControl().setLookAt(target);
            mob.getNavigation().moveTo(target, speed);
        }
    }

}
