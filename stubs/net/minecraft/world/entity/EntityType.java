// Stand-in for Minecraft 1.21.1's EntityType: plain, not the real code.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

// A kind of entity: how to make one and its size.
public class EntityType<T extends Entity> {
    public static final EntityType<ItemEntity> ITEM = register("item", Builder.<ItemEntity>of(ItemEntity::new, MobCategory.MISC).sized(0.25F, 0.25F));
    // Players are made by ServerPlayer's constructor, not by create(Level).
    public static final EntityType<Player> PLAYER = register("player", Builder.<Player>of((type, level) -> null, MobCategory.MISC)
            .sized(0.6F, 1.8F).eyeHeight(1.62F));

    private final EntityFactory<T> factory;
    private final EntityDimensions dimensions;
    private final boolean fireImmune;
    private final MobCategory category;

    private EntityType(EntityFactory<T> factory, EntityDimensions dimensions, boolean fireImmune, MobCategory category) {
        this.factory = factory;
        this.dimensions = dimensions;
        this.fireImmune = fireImmune;
        this.category = category;
    }

    private static <T extends Entity> EntityType<T> register(String name, Builder<T> builder) {
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, ResourceLocation.fromNamespaceAndPath("minecraft", name), builder.build(name));
    }

    @Nullable
    public T create(Level level) {
        // Minecraft returns null here when the type's feature flags are not enabled in the level;
        // this one always calls the factory.
        return factory.create(this, level);
    }

    // Makes one standing on pos (block centre), runs finalizeSpawn for a mob and adds it to the level.
    @Nullable
    public T spawn(ServerLevel level, @Nullable ItemStack stack, @Nullable Player player, BlockPos pos, MobSpawnType spawnType,
                   boolean shouldOffsetY, boolean shouldOffsetYMore) {
        // The stack, the player and both offset flags are ignored here. In Minecraft, the stack's
        // entity data and name are applied, and the flags raise the spawn height.
        T entity = create(level);
        if (entity == null) return null;
        entity.moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, level.random.nextFloat() * 360.0F, 0.0F);
        if (entity instanceof Mob mob) {
            mob.yHeadRot = mob.getYRot();
            mob.yBodyRot = mob.getYRot();
            mob.finalizeSpawn(level, level.getCurrentDifficultyAt(pos), spawnType, null);
        }
        level.addFreshEntity(entity);
        return entity;
    }

    public boolean fireImmune() {
        return fireImmune;
    }

    public MobCategory getCategory() {
        return category;
    }

    public EntityDimensions getDimensions() {
        return dimensions;
    }

    public float getWidth() {
        return dimensions.width();
    }

    public float getHeight() {
        return dimensions.height();
    }

    @Override
    public String toString() {
        return String.valueOf(BuiltInRegistries.ENTITY_TYPE.getKey(this));
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        @Nullable
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6F;
        private float height = 1.8F;
        private float eyeHeight = -1.0F;
        private boolean fireImmune;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        public Builder<T> sized(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder<T> eyeHeight(float eyeHeight) {
            this.eyeHeight = eyeHeight;
            return this;
        }

        public Builder<T> fireImmune() {
            this.fireImmune = true;
            return this;
        }

        // Network tracking settings: nothing is sent in the stand-in.
        public Builder<T> clientTrackingRange(int range) {
            return this;
        }

        public Builder<T> updateInterval(int interval) {
            return this;
        }

        // Eyes sit at 85% of the height unless set.
        public EntityType<T> build(String id) {
            float eyes = eyeHeight >= 0.0F ? eyeHeight : height * 0.85F;
            return new EntityType<>(factory, new EntityDimensions(width, height, eyes), fireImmune, category);
        }
    }
}
