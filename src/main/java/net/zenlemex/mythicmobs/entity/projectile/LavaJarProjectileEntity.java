package net.zenlemex.mythicmobs.entity.projectile;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.zenlemex.mythicmobs.item.ModItems;

import org.jetbrains.annotations.NotNull;

/**
 * Thrown lava jar. It sets an entity it hits on fire, and leaves lava where it breaks if that spot
 * is air.
 */
public class LavaJarProjectileEntity extends ThrowableItemProjectile {

    /**
     * The only constructor, so ModEntities' LavaJarProjectileEntity::new can infer its type; the
     * throwing item sets the owner and start position.
     */
    public LavaJarProjectileEntity(EntityType<? extends LavaJarProjectileEntity> type, Level level) {
        super(type, level);
    }

    @Override
    protected @NotNull Item getDefaultItem() {
        // The item the client draws for the flying jar.
        return ModItems.LAVA_JAR.get();
    }

    @Override
    protected void onHitEntity(@NotNull EntityHitResult result) {
        super.onHitEntity(result);
        // Five seconds of burning, which is 100 ticks.
        result.getEntity().igniteForSeconds(5.0F);
    }

    @Override
    protected void onHit(@NotNull HitResult result) {
        // The base class routes the hit to onHitEntity, so an entity is on fire before any lava is
        // placed.
        super.onHit(result);

        if (!this.level().isClientSide) {
            // A block hit breaks the jar against the face it struck, so the lava goes in the
            // block beside that face; an entity hit breaks it where the entity stands.
            BlockPos pos = result instanceof BlockHitResult blockHit
                    ? blockHit.getBlockPos().relative(blockHit.getDirection())
                    : ((EntityHitResult) result).getEntity().blockPosition();

            // Only air is replaced; a block or fluid already there stops the lava.
            if (this.level().getBlockState(pos).isAir()) {
                // The update lets neighbours react, so the lava starts to flow.
                this.level().setBlockAndUpdate(pos, Blocks.LAVA.defaultBlockState());
            }

            // The jar is gone whether or not lava was placed.
            this.discard();
        }
    }
}
