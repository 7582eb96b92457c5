/*
 * Gives this entity a melee attack that runs only while the entity is obsessed and is not drawing
 * its knife. Its own 28-tick cooldown and 10-tick animation counters decide when a hit lands and
 * how long the entity's attacking flag stays set. super.tick drives pathing and calls
 * checkAndPerformAttack, which starts the animation, swings, hits and reloads the cooldown. The
 * counters then count down in this class's tick, and stop clears the animation.
 */
package net.zenlemex.mythicmobs.entity.ai;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.zenlemex.mythicmobs.entity.custom.TheIndividualEntity;

public class TheIndividualAttackGoal extends MeleeAttackGoal implements LavadripCheckAndPerform {
    private final TheIndividualEntity entity;

    // Attack cooldown and animation lock, in ticks
    private static final int ATTACK_COOLDOWN_TICKS = 28;
    private static final int ATTACK_ANIM_TICKS = 10;

    /**
     * attackCooldown is not reset in stop and only counts down inside tick, so a cooldown left
     * over when the goal stops still applies when it starts again.
     */
    private int attackCooldown = 0;
    private int attackAnimTicks = 0;

    public TheIndividualAttackGoal(PathfinderMob mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
        super(mob, speedModifier, followingTargetEvenIfNotSeen);
        this.entity = (TheIndividualEntity) mob;
    }

    @Override
    public boolean canUse() {
        if (!this.entity.isObsessed()) return false;
        if (this.entity.isDrawingKnife()) return false;

        return super.canUse();
    }

    @Override
    public boolean canContinueToUse() {
        if (!this.entity.isObsessed()) return false;
        if (this.entity.isDrawingKnife()) return false;

        return super.canContinueToUse();
    }

    @Override
    public void tick() {
        // super.tick runs first, so an attack made this tick is counted down in the same call. The
        // cooldown goes from 28 to 27 at once, and the attacking flag lasts 10 tick calls, the hit
        // tick included.
        super.tick();

        if (attackCooldown > 0) {
            --attackCooldown;
        }

        if (attackAnimTicks > 0) {
            --attackAnimTicks;
            if (attackAnimTicks <= 0) {
                entity.setAttacking(false);
            }
        }
    }

    @Override
    public void stop() {
        entity.setAttacking(false);
        // Zeroing the counter along with the flag means a stale countdown can't clear the flag
        // later.
        attackAnimTicks = 0;
        super.stop();
    }

    @Override
    protected void checkAndPerformAttack(LivingEntity pEnemy) {
        // Passes the squared distance on, so the reach test below never needs a square root.
        checkAndPerformAttack(pEnemy, this.mob.distanceToSqr(pEnemy));
    }

    @Override
    public void checkAndPerformAttack(LivingEntity pEnemy, double pDistToEnemySqr) {
        // The knife check is repeated here because the entity can start drawing the knife while
        // the goal is already running.
        if (entity.isDrawingKnife()) return;

        if (!this.isEnemyWithinAttackDistance(pEnemy, pDistToEnemySqr)) return;
        if (attackCooldown > 0) return;

        // Start the attack animation
        entity.setAttacking(true);
        attackAnimTicks = ATTACK_ANIM_TICKS;

        mob.swing(InteractionHand.MAIN_HAND);
        mob.doHurtTarget(pEnemy);

        // adjustedTickDelay scales the 28 ticks to how often this goal is ticked.
        attackCooldown = adjustedTickDelay(ATTACK_COOLDOWN_TICKS);
    }

    private boolean isEnemyWithinAttackDistance(LivingEntity pEnemy, double pDistToEnemySqr) {
        return pDistToEnemySqr <= this.attackReachSqr(pEnemy);
    }

    private double attackReachSqr(LivingEntity pAttackTarget) {
        // The reach is width × 2 + 0.5, squared, plus the target's width left unsquared. With both
        // widths 0.6, reach is 1.7, which gives 2.89 + 0.6 = 3.49, so a hit lands within about
        // 1.87 blocks.
        double reach = this.mob.getBbWidth() * 2.0 + 0.5;
        return reach * reach + pAttackTarget.getBbWidth();
    }
}
