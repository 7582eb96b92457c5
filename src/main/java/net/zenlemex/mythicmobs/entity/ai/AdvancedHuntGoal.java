/*
 * Melee hunt goal for the feral wolf. It runs only while the wolf is raging, chasing at speed 1.4
 * and sometimes pouncing when the target is more than 4 blocks away. The inherited tick calls the
 * single-argument check, which forwards the squared distance to the two-argument version; that
 * version does the normal attack first and may then leap.
 */
package net.zenlemex.mythicmobs.entity.ai;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.zenlemex.mythicmobs.entity.custom.FeralWolfEntity;

public class AdvancedHuntGoal extends MeleeAttackGoal implements LavadripCheckAndPerform {

    private final FeralWolfEntity werewolf;

    public AdvancedHuntGoal(FeralWolfEntity werewolf) {
        super(werewolf, 1.4, true); // speed 1.4, keep following the target even when it is not seen
        this.werewolf = werewolf;
    }

    @Override
    public boolean canUse() {
        return werewolf.isRaging() && super.canUse();
    }

    @Override
    protected void checkAndPerformAttack(LivingEntity target) {
        checkAndPerformAttack(target, this.mob.distanceToSqr(target));
    }

    @Override
    public void checkAndPerformAttack(LivingEntity target, double distanceToTargetSqr) {
        // This calls the parent's single-argument check, not this class's override, so it cannot
        // recurse back into this method.
        super.checkAndPerformAttack(target);

        double distance = Math.sqrt(distanceToTargetSqr);

        // Runs on each attack check, so while the target stays beyond 4 blocks there is a 15%
        // chance per tick to leap. The push scales with the offset: a target 10 blocks east gives
        // an x velocity of 1.5 plus 0.5 upward.
        if (distance > 4.0 && werewolf.getRandom().nextFloat() < 0.15f) {
            double dx = target.getX() - werewolf.getX();
            double dz = target.getZ() - werewolf.getZ();

            werewolf.setDeltaMovement(dx * 0.15, 0.5, dz * 0.15);
            // Flags that velocity was set directly so the new motion is synchronised to clients.
            werewolf.hasImpulse = true;
        }
    }

}
