/*
 * Makes the gloom shaman back away from its current target whenever that target is closer than 6
 * blocks.
 */
package net.zenlemex.mythicmobs.entity.ai;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.zenlemex.mythicmobs.entity.custom.GloomShamanEntity;

public class GloomShamanKeepDistanceGoal extends Goal {

    private final GloomShamanEntity shaman;
    private final double speed;

    public GloomShamanKeepDistanceGoal(GloomShamanEntity shaman, double speed) {
        this.shaman = shaman;
        this.speed = speed;
    }

    @Override
    public boolean canUse() {
        LivingEntity target = shaman.getTarget();
        // With no canContinueToUse override, this check is repeated each tick, so retreat stops
        // once the gap reaches 6 blocks or the target is gone.
        return target != null && shaman.distanceTo(target) < 6.0F;
    }

    @Override
    public void tick() {
        LivingEntity target = shaman.getTarget();
        if (target == null) return;

        // Mirrors the target's offset through the shaman: a target 3 blocks east sends it toward a
        // point 3 blocks west, at its own height.
        shaman.getNavigation().moveTo(
                shaman.getX() - (target.getX() - shaman.getX()),
                shaman.getY(),
                shaman.getZ() - (target.getZ() - shaman.getZ()),
                speed
        );
    }

}
