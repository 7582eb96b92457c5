// Stand-in for Minecraft 1.21.1's WaterAvoidingRandomStrollGoal: plain, not the real code.
package net.minecraft.world.entity.ai.goal;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

// A random stroll to dry spots only (a wet one 0.1% of the time).
public class WaterAvoidingRandomStrollGoal extends RandomStrollGoal {
    protected final float probability = 0.001F;

    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speedModifier) {
        super(mob, speedModifier);
    }

    @Override
    @Nullable
    protected Vec3 getPosition() {
        // Lacks the game's 15-block land search while in water.
        if (mob.getRandom().nextFloat() < probability) return super.getPosition();
        for (int i = 0; i < 10; i++) {
            Vec3 pos = super.getPosition();
            if (pos != null && mob.level().getFluidState(BlockPos.containing(pos)).isEmpty()) return pos;
        }
        return null;
    }
}
