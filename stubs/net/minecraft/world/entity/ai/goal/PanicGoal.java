// Stand-in for Minecraft 1.21.1's PanicGoal: plain, not the real code.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.phys.Vec3;

// After being hurt by a mob (for 100 ticks) or while burning, runs to a random spot within 5 blocks.
public class PanicGoal extends Goal {
    protected final PathfinderMob mob;
    protected final double speedModifier;
    protected double posX;
    protected double posY;
    protected double posZ;

    public PanicGoal(PathfinderMob mob, double speedModifier) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        return shouldPanic() && findRandomPosition();
    }

    protected boolean shouldPanic() {
        return mob.getLastHurtByMob() != null && mob.tickCount - mob.getLastHurtByMobTimestamp() < 100 || mob.isOnFire();
    }

    protected boolean findRandomPosition() {
        Vec3 pos = DefaultRandomPos.getPos(mob, 5, 4);
        if (pos == null) return false;
        posX = pos.x;
        posY = pos.y;
        posZ = pos.z;
        return true;
    }

    @Override
    public void start() {
        mob.getNavigation().moveTo(posX, posY, posZ, speedModifier);
    }

    @Override
    public boolean canContinueToUse() {
        return !mob.getNavigation().isDone();
    }
}
