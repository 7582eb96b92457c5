/*
 * Melee goal for the beast steve with its own attack countdown and attacking flag. The inherited
 * tick calls the single-argument check, which computes the squared distance and delegates to the
 * two-argument check. That check strikes when the enemy is in reach and the countdown has reached
 * zero, then resets the countdown to attackDelay.
 */
package net.zenlemex.mythicmobs.entity.ai;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.zenlemex.mythicmobs.entity.custom.BeastSteveEntity;

public class BSAttackGoal extends MeleeAttackGoal implements LavadripCheckAndPerform {

    private final BeastSteveEntity entity;
    /**
     * Gap in ticks between strikes; the counter is reset to it after each hit and whenever the
     * enemy is out of reach.
     */
    private int attackDelay = 28;
    private int ticksUntilNextAttack = 30;
    private boolean shouldCountTillNextAttack = false;

    public BSAttackGoal(PathfinderMob pMob, double pSpeedModifier, boolean pFollowingTargetEvenIfNotSeen) {
        super(pMob, pSpeedModifier, pFollowingTargetEvenIfNotSeen);
        this.entity = (BeastSteveEntity) pMob;
    }
    @Override
    protected void checkAndPerformAttack(LivingEntity pEnemy) {
        checkAndPerformAttack(pEnemy, this.mob.distanceToSqr(pEnemy));
    }

    @Override
    public void checkAndPerformAttack(LivingEntity pEnemy, double pDistToEnemySqr) {
        if(isEnemyWithinAttackDistance(pEnemy, pDistToEnemySqr)) {

            if(isTimeToAttack()) {
                entity.setAttacking(true);
                performAttack(pEnemy);
                // Overwrites the doubled cooldown set by resetAttackCooldown in performAttack,
                // leaving 28 ticks as the actual interval between hits.
                ticksUntilNextAttack = attackDelay;
            }

        } else {
            entity.setAttacking(false);
            // Resetting here on each tick out of reach means an enemy must stay within reach about
            // 28 ticks before the first strike.
            ticksUntilNextAttack = attackDelay;
        }
    }

    private boolean isEnemyWithinAttackDistance(LivingEntity pEnemy, double pDistToEnemySqr) {
        return pDistToEnemySqr <= this.getAttackReachSqr(pEnemy);
    }

    private double getAttackReachSqr(LivingEntity pEnemy) {
        // The mob's width squared plus the enemy's width, checked against the squared distance.
        // With a player, 0.95 × 0.95 + 0.6 = 1.5025, roughly 1.23 blocks between centres.
        return mob.getBbWidth() * mob.getBbWidth() + pEnemy.getBbWidth();
    }

    @Override
    protected void resetAttackCooldown() {
        this.ticksUntilNextAttack = this.adjustedTickDelay(this.attackDelay * 2);
    }

    protected boolean isTimeToAttack() {
        return this.ticksUntilNextAttack <= 0;
    }

    /**
     * False only while the counter is above 28, which happens just in the first two ticks from the
     * starting value of 30.
     */
    protected boolean isTimeToStartAttackAnimation() {
        return this.ticksUntilNextAttack <= this.attackDelay;
    }
    protected int getTicksUntilNextAttack() {
        return this.ticksUntilNextAttack;
    }

    protected void performAttack(LivingEntity pEnemy) {
        this.resetAttackCooldown();
        this.mob.swing(InteractionHand.MAIN_HAND);
        this.mob.doHurtTarget(pEnemy);

    }

    @Override
    public void tick() {
        super.tick();
        if (this.ticksUntilNextAttack > 0) {
            ticksUntilNextAttack--;
        }
        // The flag raised by a strike is dropped once the counter falls below 23, five ticks after
        // the attack.
        if (this.ticksUntilNextAttack < this.attackDelay - 5) {
            entity.setAttacking(false);
        }
    }

    @Override
    public void stop() {
        // Clearing the flag first ensures the entity leaves its attacking state whenever the goal
        // ends.
        entity.setAttacking(false);
        super.stop();
    }

}
