// Stand-in for Minecraft 1.21.1's Projectile: plain, not the real code.
package net.minecraft.world.entity.projectile;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

// Something shot or thrown, with an owner and hit callbacks.
public abstract class Projectile extends Entity {
    @Nullable
    private UUID ownerUUID;
    @Nullable
    private Entity cachedOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public void setOwner(@Nullable Entity owner) {
        cachedOwner = owner;
        ownerUUID = owner == null ? null : owner.getUUID();
    }

    @Nullable
    public Entity getOwner() {
        if (cachedOwner == null && ownerUUID != null && level() instanceof ServerLevel serverLevel)
            cachedOwner = serverLevel.getEntity(ownerUUID);
        return cachedOwner;
    }

    // Sets the motion to velocity along (x, y, z), spread a little by inaccuracy, and faces it.
    public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
        // The spread here is Gaussian at 0.0075 per unit of inaccuracy. Minecraft 1.21.1 uses a
        // triangular spread scaled by 0.0172275 instead.
        double spread = 0.0075 * inaccuracy;
        Vec3 motion = new Vec3(x, y, z).normalize()
                .add(random.nextGaussian() * spread, random.nextGaussian() * spread, random.nextGaussian() * spread)
                .scale(velocity);
        setDeltaMovement(motion);
        setYRot((float) Math.toDegrees(Math.atan2(-motion.x, motion.z)));
        setXRot((float) Math.toDegrees(-Math.atan2(motion.y, Math.sqrt(motion.x * motion.x + motion.z * motion.z))));
    }

    // Shoots where the rotations point (roll tilts the pitch), adding the shooter's own motion.
    public void shootFromRotation(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(yRot);
        double x = -Math.sin(yaw) * Math.cos(pitch);
        double y = -Math.sin(Math.toRadians(xRot + roll));
        double z = Math.cos(yaw) * Math.cos(pitch);
        shoot(x, y, z, velocity, inaccuracy);
        Vec3 own = shooter.getDeltaMovement();
        setDeltaMovement(getDeltaMovement().add(own.x, shooter.onGround() ? 0.0 : own.y, own.z));
    }

    protected void onHit(HitResult result) {
        if (result.getType() == HitResult.Type.ENTITY) onHitEntity((EntityHitResult) result);
        else if (result.getType() == HitResult.Type.BLOCK) onHitBlock((BlockHitResult) result);
    }

    protected void onHitEntity(EntityHitResult result) {
    }

    protected void onHitBlock(BlockHitResult result) {
    }

    // Living things other than itself and its owner.
    protected boolean canHitEntity(Entity target) {
        // Only living entities count here, and the owner is never hit. In Minecraft the owner can
        // be hit once the projectile has left it.
        return target != this && target.isAlive() && !target.isSpectator() && target instanceof LivingEntity && target != getOwner();
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        if (ownerUUID != null) tag.putUUID("Owner", ownerUUID);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        if (tag.hasUUID("Owner")) {
            ownerUUID = tag.getUUID("Owner");
            cachedOwner = null;
        }
    }
}
