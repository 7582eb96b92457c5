// Stand-in for Minecraft 1.21.1's SitWhenOrderedToGoal: plain, not the real code.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;

// A tame animal ordered to sit stops and sits, on the ground and out of water; it stands up to
// help an owner within 12 blocks who was hurt by a mob.
public class SitWhenOrderedToGoal extends Goal {
    private final TamableAnimal mob;

    public SitWhenOrderedToGoal(TamableAnimal mob) {
        this.mob = mob;
        setFlags(EnumSet.of(Flag.JUMP, Flag.MOVE));
    }

    @Override
    public boolean canContinueToUse() {
        return mob.isOrderedToSit();
    }

    @Override
    public boolean canUse() {
        if (!mob.isTame() || mob.isInWater() || !mob.onGround()) return false;
        LivingEntity owner = mob.getOwner();
        if (owner == null) return true;
        if (mob.distanceToSqr(owner) < 144.0 && owner.getLastHurtByMob() != null) return false;
        return mob.isOrderedToSit();
    }

    @Override
    public void start() {
        mob.getNavigation().stop();
        mob.setInSittingPose(true);
    }

    @Override
    public void stop() {
        mob.setInSittingPose(false);
    }
}
