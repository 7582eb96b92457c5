package net.zenlemex.mythicmobs.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.zenlemex.mythicmobs.entity.ModEntities;
import net.zenlemex.mythicmobs.entity.custom.GoldenDuckEntity;
import net.zenlemex.mythicmobs.item.ModItems;

import org.jetbrains.annotations.NotNull;

/**
 * Thrown golden egg. Breaks on the first thing it hits and hatches a baby golden duck 1 time in 8.
 */
public class GoldenEggProjectile extends ThrowableItemProjectile {

    /**
     * The only constructor, so ModEntities' GoldenEggProjectile::new can infer its type; the
     * throwing item sets the owner and start position.
     */
    public GoldenEggProjectile(EntityType<? extends GoldenEggProjectile> type, Level level) {
        super(type, level);
    }

    /**
     * The item the client draws for the flying egg.
     */
    @Override
    protected @NotNull Item getDefaultItem() {
        return ModItems.GOLDEN_EGG.get();
    }

    @Override
    protected void onHit(@NotNull HitResult result) {
        // Let the base class handle the hit before the egg is removed.
        super.onHit(result);

        // Clients see the hit too; only the server may hatch a duck and remove the egg.
        if (!this.level().isClientSide) {
            // One chance in 8, so 12.5% of throws hatch.
            if (this.random.nextInt(8) == 0) {
                // If create returns null no duck hatches, but the egg still breaks.
                GoldenDuckEntity duck = ModEntities.GOLDEN_DUCK.get().create(this.level());
                if (duck != null) {
                    // -24000 is a freshly hatched baby, grown after one in-game day.
                    duck.setAge(-24000);
                    // The duck faces along the egg's yaw, level at pitch 0.
                    duck.moveTo(this.getX(), this.getY(), this.getZ(), this.getYRot(), 0.0F);
                    this.level().addFreshEntity(duck);
                }
            }

            // Event 3 tells clients the egg broke.
            this.level().broadcastEntityEvent(this, (byte) 3);
            // Removed after the broadcast, so the event goes out while the egg still exists.
            this.discard();
        }
    }
}
