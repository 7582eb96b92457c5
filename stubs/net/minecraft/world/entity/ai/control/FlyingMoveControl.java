// Stand-in for Minecraft 1.21.1's FlyingMoveControl: plain, not the real code.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

// Flies straight toward the wanted position: gives the mob a movement input (up and forward) of
// FLYING_SPEED (MOVEMENT_SPEED if the mob has none) * speed blocks a tick. Gravity is off while
// flying; a hovering mob keeps it off after arriving.
public class FlyingMoveControl extends MoveControl {
    private final int maxTurn;
    private final boolean hoversInPlace;

    public FlyingMoveControl(Mob mob, int maxTurn, boolean hoversInPlace) {
        super(mob);
        this.maxTurn = maxTurn;
        this.hoversInPlace = hoversInPlace;
    }

    @Override
    public void tick() {
        mob.yya = mob.zza = 0.0F;
        if (operation != Operation.MOVE_TO) {
            if (!hoversInPlace) mob.setNoGravity(false);
            return;
        }
        mob.setNoGravity(true);
        Vec3 d = new Vec3(wantedX - mob.getX(), wantedY - mob.getY(), wantedZ - mob.getZ());
        double dist = d.length();
        if (dist < 1.0E-3) {
            operation = Operation.WAIT;
            return;
        }
        double horizontal = Math.sqrt(d.x * d.x + d.z * d.z);
        if (horizontal > 1.0E-5) {
            mob.setYRot(rotlerp(mob.getYRot(), (float) (Math.atan2(d.z, d.x) * (180.0 / Math.PI)) - 90.0F, 90.0F));
        }
        mob.setXRot(rotlerp(mob.getXRot(), (float) -(Math.atan2(d.y, horizontal) * (180.0 / Math.PI)), maxTurn));
        // The game uses MOVEMENT_SPEED while on the ground and FLYING_SPEED in the air; here
        // FLYING_SPEED is used whenever the mob has it.
        double base = mob.getAttribute(Attributes.FLYING_SPEED) != null
                ? mob.getAttributeValue(Attributes.FLYING_SPEED) : mob.getAttributeValue(Attributes.MOVEMENT_SPEED);
        double speed = Math.min(speedModifier * base, dist);
        mob.yya = (float) (d.y / dist * speed);
        mob.zza = (float) (horizontal / dist * speed);
    }
}
