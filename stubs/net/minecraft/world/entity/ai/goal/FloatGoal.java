// Stand-in for Minecraft 1.21.1's FloatGoal: plain, not the real code.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.Mob;

// Keeps the mob swimming up in water or lava.
public class FloatGoal extends Goal {
    private final Mob mob;

    public FloatGoal(Mob mob) {
        this.mob = mob;
        setFlags(EnumSet.of(Flag.JUMP));
        mob.getNavigation().setCanFloat(true);
    }

    @Override
    public boolean canUse() {
        // The game also needs the water to reach the mob's fluid jump height.
        return mob.isInWater() || mob.isInLava();
    }

    @Override
    public void tick() {
        // A swim stroke on 4 ticks in 5 (0.04 up, as a jump in a fluid).
        if (mob.getRandom().nextFloat() < 0.8F) mob.setDeltaMovement(mob.getDeltaMovement().add(0.0, 0.04, 0.0));
    }
}
