package net.zenlemex.mythicmobs.entity.projectile;

import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.zenlemex.mythicmobs.entity.ModEntities;

/**
 * Bolt of shadow that flies straight, without gravity, and hurts the first living entity it meets
 * with its owner's attack damage.
 */
public class ShadowBoltEntity extends ThrowableProjectile {
    // Blocks per tick, whatever the length of the direction given.
    private static final double SPEED = 1.0D;
    // Ticks a bolt flies before it fades, whether it hit anything or not.
    private static final int LIFETIME = 100;

    /**
     * Used by the entity type registration.
     */
    public ShadowBoltEntity(EntityType<? extends ShadowBoltEntity> type, Level level) {
        super(type, level);
    }

    /**
     * The shooter becomes the owner, whose attack damage the bolt later deals.
     */
    public ShadowBoltEntity(Level level, LivingEntity shooter, double dx, double dy, double dz) {
        super(ModEntities.SHADOW_BOLT.get(), shooter, level);
        // Only the direction counts, so (3, 0, 4) becomes (0.6, 0, 0.8) at 1 block per tick.
        this.setDeltaMovement(new Vec3(dx, dy, dz).normalize().scale(SPEED));
    }

    /**
     * The bolt has no synced fields of its own.
     */
    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    @Override
    protected double getDefaultGravity() {
        // No gravity, so the bolt keeps its height and speed.
        return 0.0D;
    }

    @Override
    public void tick() {
        super.tick();
        // Discarded on the first tick past 100, about five seconds of flight.
        if (!this.level().isClientSide && this.tickCount > LIFETIME) this.discard();
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        super.onHitEntity(result);
        // The owner can be null; then the target takes no damage, but the bolt still ends.
        Entity owner = this.getOwner();
        // The bolt passes through its own caster.
        if (this.level().isClientSide || result.getEntity() == owner) return;

        // Only a living target hit by a living caster takes damage; any other entity just stops
        // the bolt.
        if (result.getEntity() instanceof LivingEntity target && owner instanceof LivingEntity caster) {
            target.hurt(this.damageSources().indirectMagic(this, caster),
                    (float) caster.getAttributeValue(Attributes.ATTACK_DAMAGE));
        }
        this.discard();
    }

    @Override
    protected void onHitBlock(BlockHitResult result) {
        super.onHitBlock(result);
        // Any block ends the bolt on the server.
        if (!this.level().isClientSide) this.discard();
    }
}
