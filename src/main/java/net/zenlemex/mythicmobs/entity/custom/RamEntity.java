/*
 * Defines a ram that floats, panics when hurt, wanders and looks around, with a variant picked
 * once in finalizeSpawn and held as an int in synched entity data. Saving and loading copy that
 * int to and from the "Variant" tag, while getVariant and setVariant convert between it and
 * RamVariant, masking to the low byte. defineSynchedData must define the key before any of these
 * reads or writes run.
 */
package net.zenlemex.mythicmobs.entity.custom;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.zenlemex.mythicmobs.entity.ModEntities;
import net.zenlemex.mythicmobs.entity.layer.variant.RamVariant;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Passive ram whose variant is picked when it spawns: MOONLIT at night, NORMAL by day.
 */
public class RamEntity extends Animal {

    /**
     * Synched data key, so a variant set on the server also reaches clients, not just the save
     * file.
     */
    private static final EntityDataAccessor<Integer> VARIANT =
            SynchedEntityData.defineId(RamEntity.class, EntityDataSerializers.INT);

    public RamEntity(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }

    /**
     * Starts from the generic mob attributes and overrides only health (16 points, eight hearts)
     * and base movement speed.
     */
    public static AttributeSupplier.Builder createRamAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 16.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.23D);
    }

    @Override
    protected void registerGoals() {
        // Lower numbers win when goals compete: floating beats panic, panic (at 1.25 times speed)
        // beats strolling, and the two looking goals come last.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new PanicGoal(this, 1.25D));
        this.goalSelector.addGoal(2, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.goalSelector.addGoal(3, new LookAtPlayerGoal(this, Player.class, 6.0F));
        this.goalSelector.addGoal(4, new RandomLookAroundGoal(this));
    }

    @Override
    protected void defineSynchedData(@NotNull SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        // Registers the key with a default of 0, after super so the base entity's own keys come
        // first; a ram that never passes through finalizeSpawn or a load keeps this value.
        builder.define(VARIANT, 0);
    }

    @Override
    public void addAdditionalSaveData(@NotNull CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        // Writes the raw stored int, so a load puts back exactly what was synched.
        tag.putInt("Variant", getTypeVariant());
    }

    @Override
    public void readAdditionalSaveData(@NotNull CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // A missing "Variant" key reads as 0, so NORMAL.
        this.entityData.set(VARIANT, tag.getInt("Variant"));
    }

    @Override
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor pLevel, DifficultyInstance pDifficulty,
                                        MobSpawnType pSpawnType, @Nullable SpawnGroupData pSpawnGroupData) {
        // Uses the entity's own level time rather than pLevel; at day time 18000 isNight is true,
        // so the ram becomes MOONLIT. The variant is set before super so it is already in place
        // when the rest of spawning runs.
        this.setVariant(this.level().isNight() ? RamVariant.MOONLIT : RamVariant.NORMAL);
        return super.finalizeSpawn(pLevel, pDifficulty, pSpawnType, pSpawnGroupData);
    }

    private int getTypeVariant() {
        return this.entityData.get(VARIANT);
    }

    public RamVariant getVariant() {
        // Only the low 8 bits choose the variant: a stored 257 is looked up as 1.
        return RamVariant.byId(this.getTypeVariant() & 0xFF);
    }

    private void setVariant(RamVariant variant) {
        // Masks on the write side too, so ids set through here stay within 0 to 255.
        this.entityData.set(VARIANT, variant.getId() & 0xFF);
    }

    public boolean isFood(@NotNull ItemStack stack) {
        // Returning false for every stack means no item counts as ram food, so Animal's feeding
        // path never accepts one.
        return false;
    }

    @Nullable
    @Override
    public AgeableMob getBreedOffspring(ServerLevel serverLevel, AgeableMob mob) {
        // Builds a fresh ram from the registered type; create may return null, which the @Nullable
        // return allows.
        return ModEntities.RAM.get().create(serverLevel);
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return SoundEvents.GOAT_AMBIENT;
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource source) {
        return SoundEvents.GOAT_HURT;
    }

    @Override
    protected SoundEvent getDeathSound() {
        return SoundEvents.GOAT_DEATH;
    }

    public static boolean canRamSpawn(EntityType<RamEntity> type, ServerLevelAccessor level,
                                      MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        // The usual animal rule: spawnable ground below and enough light.
        return Animal.checkAnimalSpawnRules(type, level, spawnType, pos, random);
    }
}
