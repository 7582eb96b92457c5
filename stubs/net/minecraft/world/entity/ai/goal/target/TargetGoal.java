// Stand-in for Minecraft 1.21.1's TargetGoal: plain, not the real code.
package net.minecraft.world.entity.ai.goal.target;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

// Keeps the mob's target while it is alive, attackable, within follow range and (if mustSee)
// not out of sight for longer than unseenMemoryTicks; clears it on stop.
public abstract class TargetGoal extends Goal {
    protected final Mob mob;
    protected final boolean mustSee;
    private int unseenTicks;
    @Nullable
    protected LivingEntity targetMob;
    protected int unseenMemoryTicks = 60;

    public TargetGoal(Mob mob, boolean mustSee) {
        this.mob = mob;
        this.mustSee = mustSee;
    }

    @Override
    public boolean canContinueToUse() {
        LivingEntity target = mob.getTarget();
        if (target == null) target = targetMob;
        if (!canTarget(mob, target)) return false;
        double range = getFollowDistance();
        // Unlike the game, this stub keeps a target on the mob's own team.
        if (mob.distanceToSqr(target) > range * range) return false;
        if (mustSee) {
            if (mob.hasLineOfSight(target)) {
                unseenTicks = 0;
            } else if (++unseenTicks > unseenMemoryTicks) {
                return false;
            }
        }
        mob.setTarget(target);
        return true;
    }

    protected double getFollowDistance() {
        return mob.getAttributeValue(Attributes.FOLLOW_RANGE);
    }

    @Override
    public void start() {
        unseenTicks = 0;
    }

    @Override
    public void stop() {
        mob.setTarget(null);
        targetMob = null;
    }

    // Alive, not the mob itself or its owner, and not a creative or spectator player.
    static boolean canTarget(Mob mob, @Nullable LivingEntity target) {
        return target != null && target != mob && target.isAlive()
                && !(mob instanceof TamableAnimal tame && tame.isOwnedBy(target))
                && !(target instanceof Player player && (player.isCreative() || player.isSpectator()));
    }
}
