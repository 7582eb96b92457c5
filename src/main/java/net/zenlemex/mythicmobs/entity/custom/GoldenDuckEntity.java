/*
 * Runs a golden duck whose server side keeps a per-duck countdown, lowered each AI step while the
 * duck is an adult and alive, that drops a golden egg item and rearms when it reaches zero. Its
 * goals make it flee after being hurt and otherwise wander, and its ambient, hurt and death sounds
 * come from the mod's sound registry.
 */
package net.zenlemex.mythicmobs.entity.custom;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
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
import net.zenlemex.mythicmobs.entity.ModEntities;
import net.zenlemex.mythicmobs.item.ModItems;
import net.zenlemex.mythicmobs.sounds.ModSounds;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Passive duck that lays a golden egg every 6000 to 12000 ticks, as a chicken lays eggs.
 */
public class GoldenDuckEntity extends Animal {

    /**
     * Ticks left until the next egg; only the server lowers it.
     */
    private int eggTime;

    public GoldenDuckEntity(EntityType<? extends Animal> type, Level level) {
        super(type, level);
        // nextInt(6000) gives 0 to 5999, so the first egg comes 6000 to 11999 ticks after the duck
        // is created; a roll of 2500 gives 8500 ticks.
        this.eggTime = this.random.nextInt(6000) + 6000;
    }

    public static AttributeSupplier.Builder createGoldenDuckAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 8.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.25D);
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        // Fleeing at 1.4 speed after damage outranks strolling, so a hurt duck runs before it
        // wanders.
        this.goalSelector.addGoal(1, new PanicGoal(this, 1.4D));
        this.goalSelector.addGoal(2, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.goalSelector.addGoal(3, new LookAtPlayerGoal(this, Player.class, 6.0F));
        this.goalSelector.addGoal(4, new RandomLookAroundGoal(this));
    }

    @Override
    public void aiStep() {
        // The base step runs first; the check below short-circuits, so the timer is only
        // decremented on the server for a live adult, and a baby's countdown stays paused until it
        // grows up.
        super.aiStep();

        // Only grown ducks lay, and only the server counts down.
        if (!this.level().isClientSide && this.isAlive() && !this.isBaby() && --this.eggTime <= 0) {
            // Two floats in the range 0 to 1 differ by less than 1, so the pitch lands between 0.8
            // and 1.2, centred on 1.0.
            this.playSound(SoundEvents.CHICKEN_EGG, 1.0F, (this.random.nextFloat() - this.random.nextFloat()) * 0.2F + 1.0F);
            // Drops one golden egg as an item entity where the duck stands.
            this.spawnAtLocation(ModItems.GOLDEN_EGG.get());
            // Rearms with the same range, so each later egg also comes 6000 to 11999 ticks after
            // the one before.
            this.eggTime = this.random.nextInt(6000) + 6000;
        }
    }

    /**
     * No item counts as food, so feeding never puts the duck into love mode.
     */
    public boolean isFood(@NotNull ItemStack stack) {
        return false;
    }

    @Nullable
    @Override
    public AgeableMob getBreedOffspring(ServerLevel serverLevel, AgeableMob mob) {
        // Any mate yields a new golden duck; create may return null, hence the annotation.
        return ModEntities.GOLDEN_DUCK.get().create(serverLevel);
    }

    @Override
    protected SoundEvent getAmbientSound() {
        // Sound holders are resolved when the sound plays, so they must be registered before any
        // duck makes a noise.
        return ModSounds.GOLDEN_DUCK_AMBIENT.get();
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource source) {
        return ModSounds.GOLDEN_DUCK_HURT.get();
    }

    @Override
    protected SoundEvent getDeathSound() {
        return ModSounds.GOLDEN_DUCK_DEATH.get();
    }
}
