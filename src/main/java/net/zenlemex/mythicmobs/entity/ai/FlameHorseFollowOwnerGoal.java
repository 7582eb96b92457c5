/*
 * Movement goal that walks the flame horse back to its owner once it is at least startDistance
 * away. It stops when the horse is within stopDistance or its path ends. canUse caches the owner;
 * start and each tick issue a path to it; stop clears both the cache and the navigation.
 */
package net.zenlemex.mythicmobs.entity.ai;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.zenlemex.mythicmobs.entity.custom.FlameHorseEntity;

public class FlameHorseFollowOwnerGoal extends Goal {

    private final FlameHorseEntity horse;
    private final double speed;
    /**
     * With startDistance 10 and stopDistance 2, for example, the horse idles until it is 10 blocks
     * away, then walks until it is within 2 blocks.
     */
    private final float startDistance;
    private final float stopDistance;

    private LivingEntity owner;
    private final PathNavigation navigation;

    public FlameHorseFollowOwnerGoal(FlameHorseEntity horse,
                                 double speed,
                                 float startDistance,
                                 float stopDistance) {
        this.horse = horse;
        this.speed = speed;
        this.startDistance = startDistance;
        this.stopDistance = stopDistance;
        this.navigation = horse.getNavigation();

        // Claims only the MOVE flag, so look and target goals can run alongside it.
        this.setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        LivingEntity owner = horse.getOwner();
        if (owner == null) return false;

        double dist = horse.distanceTo(owner);
        if (dist < startDistance) return false;

        this.owner = owner;
        return true;
    }

    @Override
    public boolean canContinueToUse() {
        // The goal also ends once navigation reports done, for example when no path was found,
        // even if the owner is still far away.
        return owner != null
                && horse.distanceTo(owner) > stopDistance
                && !navigation.isDone();
    }

    @Override
    public void start() {
        navigation.moveTo(owner, speed);
    }

    @Override
    public void tick() {
        if (owner != null) {
            // Re-pathing each tick keeps the route current as the owner moves.
            navigation.moveTo(owner, speed);
        }
    }

    @Override
    public void stop() {
        owner = null;
        navigation.stop();
    }

}
