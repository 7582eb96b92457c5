/*
 * Makes the shaman fire a shadow bolt at its current target once a 40-tick cast ends, followed by
 * a 60-tick cooldown. The goal is only offered while a target exists; the shared casting lifecycle
 * in SpellcastingGoal then calls castSpell at the end of the cast.
 */
package net.zenlemex.mythicmobs.entity.ai;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.zenlemex.mythicmobs.entity.custom.GloomShamanEntity;
import net.zenlemex.mythicmobs.entity.projectile.ShadowBoltEntity;

public class ShadowBoltSpellGoal extends SpellcastingGoal {
    public ShadowBoltSpellGoal(GloomShamanEntity shaman) {
        super(shaman);
    }

    @Override
    protected boolean checkExtraStartConditions() {
        return shaman.getTarget() != null;
    }

    @Override
    protected void castSpell() {
        LivingEntity target = shaman.getTarget();
        // The target is read again here because up to 40 ticks pass after start, and the target
        // may be lost during that time.
        if (target == null) return;

        // Calculate direction to target
        Vec3 direction = new Vec3(
                target.getX() - shaman.getX(),
                target.getEyeY() - shaman.getEyeY(),
                target.getZ() - shaman.getZ()
        ).normalize();

        // Create shadow bolt
        ShadowBoltEntity bolt = new ShadowBoltEntity(
                shaman.level(),
                shaman,
                direction.x,
                direction.y,
                direction.z
        );
        // The bolt spawns 0.1 below the shaman's eyes, on the same line the direction was computed
        // from.
        bolt.setPos(shaman.getX(), shaman.getEyeY() - 0.1, shaman.getZ());
        shaman.level().addFreshEntity(bolt);
    }

    @Override
    protected int getCastTime() {
        return 40; // 2 seconds
    }

    @Override
    protected int getCooldown() {
        return 60; // 3 seconds
    }
}
