/*
 * Declares the two-argument attack check, taking the squared distance already computed, that the
 * melee goals in this package implement.
 */
package net.zenlemex.mythicmobs.entity.ai;

import net.minecraft.world.entity.LivingEntity;

public interface LavadripCheckAndPerform {

    public void checkAndPerformAttack(LivingEntity pEnemy, double pDistToEnemySqr);

}
