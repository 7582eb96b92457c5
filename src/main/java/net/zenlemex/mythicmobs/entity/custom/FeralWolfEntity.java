/*
 * Defines a hostile wolf that turns on a synced raging state at night, raising its speed and
 * attack damage, and returns to its base stats by day. On each tick it advances the idle animation
 * on both sides. On the server it toggles rage to match the time of day, howls on the first night
 * tick it sees and drops its target while calm in daylight. The rage flag is saved and restored,
 * while the custom FeralWolfRageGoal and AdvancedHuntGoal are registered beside vanilla melee,
 * stroll and player targeting.
 */
package net.zenlemex.mythicmobs.entity.custom;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.zenlemex.mythicmobs.entity.ai.AdvancedHuntGoal;
import net.zenlemex.mythicmobs.entity.ai.FeralWolfRageGoal;

public class FeralWolfEntity extends Monster {

    /**
     * Synced so clients can read the rage state; it is saved under "IsRaging".
     */
    private static final EntityDataAccessor<Boolean> IS_RAGING =
            SynchedEntityData.defineId(FeralWolfEntity.class, EntityDataSerializers.BOOLEAN);

    public final AnimationState idleAnimationState = new AnimationState();
    /**
     * Counts down 80 ticks between idle animation restarts. Unlike the knight, this wolf runs the
     * timer on both client and server.
     */
    private int idleAnimationTimeout = 0;
    /**
     * Night flag from the previous server tick. It starts false and is not saved, so a wolf
     * created or loaded at night howls on its first server tick.
     */
    private boolean wasNight = false;

    public FeralWolfEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    private void setupAnimationStates() {
        if(this.idleAnimationTimeout <= 0) {
            this.idleAnimationTimeout = 80;
            this.idleAnimationState.start(this.tickCount);
        } else {
            --this.idleAnimationTimeout;
        }
    }

    /**
     * Calm stats. exitRageMode restores this speed and damage, and enterRageMode raises them to
     * 0.40 and 10.
     */
    public static AttributeSupplier.Builder createWerewolfAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 40.0D)
                .add(Attributes.ATTACK_DAMAGE, 6.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.30D)
                .add(Attributes.FOLLOW_RANGE, 35.0D);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(IS_RAGING, false);
    }

    public boolean isRaging() {
        return this.entityData.get(IS_RAGING);
    }

    /**
     * Only flips the flag; speed and damage change only through enterRageMode and exitRageMode.
     */
    public void setRaging(boolean raging) {
        this.entityData.set(IS_RAGING, raging);
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new MeleeAttackGoal(this, 1.2D, true));
        this.goalSelector.addGoal(2, new RandomStrollGoal(this, 1.0D));
        this.goalSelector.addGoal(3, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.goalSelector.addGoal(4, new RandomLookAroundGoal(this));
        // The rage goal shares priority 1 with the melee attack. AdvancedHuntGoal goes before the
        // plain melee attack, so a raging wolf hunts (and lunges) and a calm one uses the plain one.
        this.goalSelector.addGoal(1, new FeralWolfRageGoal(this));
        this.goalSelector.addGoal(0, new AdvancedHuntGoal(this));

        // Retaliation outranks player hunting, and player hunting needs line of sight.
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public void tick() {
        super.tick();
        setupAnimationStates();
        if (!level().isClientSide) {
            // Both checks read the same value and each depends on the current flag, so at most one
            // of enterRageMode or exitRageMode runs per tick.
            boolean isNight = level().isNight();

            // Night rage system
            if (isNight && !isRaging()) {
                enterRageMode();
            }
            if (!isNight && isRaging()) {
                exitRageMode();
            }

            // Howl when night begins
            isNight = level().isNight();
            // True only on the first server tick of a night, because wasNight holds the previous
            // tick's value.
            if (isNight && !wasNight) {
                playHowl();
            }
            wasNight = isNight;

            // Goals may set a target during super.tick, but a calm daytime wolf loses it before
            // the tick ends.
            if (!isNight && !isRaging()) {
                if (this.getTarget() != null) {
                    this.setTarget(null);
                }
            }
        }
    }

    /**
     * Base values are set rather than modifiers added, so calling this again does not stack the
     * bonus.
     */
    public void enterRageMode() {
        setRaging(true);
        this.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.40D);
        this.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(10.0D);
    }

    public void exitRageMode() {
        setRaging(false);
        this.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.30D);
        this.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(6.0D);
    }

    /**
     * A null player argument sends the sound to every nearby player, and volume 2.0 lets it carry
     * farther than normal.
     */
    private void playHowl() {
        // Ominous Werewolf Sound
        level().playSound(
                null,
                blockPosition(),
                SoundEvents.WOLF_HOWL,
                getSoundSource(),
                2.0F,   // Volume (Loud)
                0.8F    // Pitch (Lower = more ominous)
        );
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putBoolean("IsRaging", this.isRaging());
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // A tag without the key loads as calm. The next tick calls enterRageMode or exitRageMode
        // only if this flag disagrees with the time of day.
        this.setRaging(tag.getBoolean("IsRaging"));
    }

    public SpawnGroupData finalizeSpawn(ServerLevel level, DifficultyInstance difficulty,
                                        MobSpawnType reason, SpawnGroupData data) {
        return super.finalizeSpawn(level, difficulty, reason, data);
    }

    private void applyMoonScaling() {
        Level level = this.level();
        int moonPhase = level.getMoonPhase();

        double baseSpeed = 0.3D;
        double baseDamage = 6.0D;

        if (moonPhase == 0) { // Full Moon
            this.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(baseSpeed + 0.2D);
            this.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(baseDamage + 8D);
            this.getAttribute(Attributes.MAX_HEALTH).setBaseValue(60D);
        } else {
            this.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(baseSpeed + 0.1D);
            this.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(baseDamage + 4D);
        }
    }

    /**
     * Reuses the vanilla wolf sounds.
     */
    @Override
    protected SoundEvent getAmbientSound() {
        return SoundEvents.WOLF_AMBIENT;
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource source) {
        return SoundEvents.WOLF_HURT;
    }

    @Override
    protected SoundEvent getDeathSound() {
        return SoundEvents.WOLF_DEATH;
    }
}
