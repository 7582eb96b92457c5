// Stand-in for Minecraft 1.21.1's MoveControl: plain, not the real code.
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

// Walks the mob straight toward the wanted position: turns it and gives it a forward movement input
// of MOVEMENT_SPEED * speed blocks a tick, which its travel adds to its motion.
public class MoveControl {
    protected final Mob mob;
    protected double wantedX;
    protected double wantedY;
    protected double wantedZ;
    protected double speedModifier;
    protected Operation operation = Operation.WAIT;

    public MoveControl(Mob mob) {
        this.mob = mob;
    }

    public void setWantedPosition(double x, double y, double z, double speed) {
        wantedX = x;
        wantedY = y;
        wantedZ = z;
        speedModifier = speed;
        operation = Operation.MOVE_TO;
    }

    /**
     * In the game the operation drops back to WAIT every tick unless renewed; here MOVE_TO lasts
     * until arrival.
     */
    public void tick() {
        mob.zza = 0.0F;
        if (operation != Operation.MOVE_TO) return;
        double dx = wantedX - mob.getX();
        double dz = wantedZ - mob.getZ();
        double dist = Math.sqrt(dx * dx + dz * dz);
        Vec3 motion = mob.getDeltaMovement();
        if (dist < 1.0E-3) {
            // Arrived: stop walking and wait for the next wanted position.
            operation = Operation.WAIT;
            return;
        }
        mob.setYRot(rotlerp(mob.getYRot(), (float) (Math.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0F, 90.0F));
        mob.zza = (float) Math.min(speedModifier * mob.getAttributeValue(Attributes.MOVEMENT_SPEED), dist);
        // A block in the way makes a walking mob jump (0.42 is the vanilla jump power).
        if (mob.horizontalCollision && mob.onGround()) mob.setDeltaMovement(motion.x, 0.42, motion.z);
    }

    // Turns from the current angle toward the target angle by at most maxTurn degrees.
    protected float rotlerp(float current, float target, float maxTurn) {
        return current + Mth.clamp(Mth.wrapDegrees(target - current), -maxTurn, maxTurn);
    }

    public enum Operation {
        WAIT, MOVE_TO
    }
}
