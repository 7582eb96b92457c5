package net.zenlemex.mythicmobs.entity.custom;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.zenlemex.mythicmobs.entity.ai.BSAttackGoal;
import net.zenlemex.mythicmobs.sounds.ModSounds;

import org.jetbrains.annotations.NotNull;

public class BeastSteveEntity extends Monster {

    // --- Config / state
    private static final EntityDataAccessor<Boolean> ENRAGED =
            SynchedEntityData.defineId(BeastSteveEntity.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Boolean> ATTACKING =
            SynchedEntityData.defineId(BeastSteveEntity.class, EntityDataSerializers.BOOLEAN);

    private static final double SPOT_DISTANCE = 5.0;
    private static final int DAYLIGHT_CHECK_INTERVAL = 10;
    private static final float EXTRA_REACH = 1.6f;
    /**
     * At 20 ticks per second, 80 ticks is 4 seconds.
     */
    private static final int ENRAGE_ON_SPOT_TICKS = 80;   // ~4 seconds
    private static final int ENRAGE_ON_HIT_TICKS  = 120;  // ~6 seconds
    private int enragedTicks = 0;

    // Track last spotted player so we only message once per target
    private UUID lastAnnouncedTarget = null;

    // Roar cooldown (so it can't repeat every tick)
    private int roarCooldownTicks = 0;

    // Keep the target briefly after losing it
    private int targetMemoryTicks = 0;
    /**
     * This is the number of ticks the mob stays enraged after its target is lost, before
     * enragedTicks starts counting.
     */
    private static final int TARGET_MEMORY_MAX = 60; // ~3 seconds

    // Animations
    public final AnimationState idleAnimationState = new AnimationState();
    public final AnimationState attackAnimationState = new AnimationState();
    public int attackAnimTimeout = 0;

    public BeastSteveEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.xpReward = 50;
    }

    // ---- Attributes ----
    public static AttributeSupplier.Builder createBSAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 140.0D)
                .add(Attributes.ATTACK_DAMAGE, 12.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.22D)
                .add(Attributes.FOLLOW_RANGE, 45.0D) // persistent chase
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.7D);
    }

    // ---- Sync data ----
    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(ENRAGED, false);
        builder.define(ATTACKING, false);
    }

    public boolean isEnraged() { return this.entityData.get(ENRAGED); }
    public void setEnraged(boolean enraged) { this.entityData.set(ENRAGED, enraged); }
    public boolean isAttacking() { return this.entityData.get(ATTACKING); }
    public void setAttacking(boolean attacking) { this.entityData.set(ATTACKING, attacking); }

    private void triggerEnrage(int ticks) {
        // max() keeps an enrage from shortening a longer one already running. A spot (80) during a
        // hit-enrage (120) leaves 120.
        this.enragedTicks = Math.max(this.enragedTicks, ticks);
        this.setEnraged(true);
    }

    // ---- AI ----
    @Override
    protected void registerGoals() {
        // 0: float in water
        this.goalSelector.addGoal(0, new FloatGoal(this));

        // 2: roam at moderate speed
        this.goalSelector.addGoal(2, new RandomStrollGoal(this, 0.55D));

        // 3: custom melee with extra reach
        this.goalSelector.addGoal(3, new LongReachMeleeGoal(this, 0.85D, true, EXTRA_REACH));

        // 4: our custom attack goal
        this.goalSelector.addGoal(4, new BSAttackGoal(this, 1.0D, true));

        // 5: look at player occasionally
        this.goalSelector.addGoal(5, new LookAtPlayerGoal(this, Player.class, 10.0F));

        // 6: idle look around
        this.goalSelector.addGoal(6, new RandomLookAroundGoal(this));

        // 1: if we’re hit, aggro back
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
    }

    // ---- Ticking ----
    @Override
    public void aiStep() {
        // Every 10 ticks, while the mob stands in daylight, it is blinded, its navigation stops,
        // and its target, announcement and memory are all cleared. The 40-tick effects outlast the
        // 10-tick interval, so the effects never lapse while it stays in the sun.
        if (!this.level().isClientSide && (this.tickCount % DAYLIGHT_CHECK_INTERVAL == 0) && this.isInDaylight()) {
            applyDaylightBlindness();
            this.getNavigation().stop();

            // daylight clears target
            this.setTarget(null);
            this.lastAnnouncedTarget = null;
            this.targetMemoryTicks = 0;
        }

        // Force rest state in daylight (server only)
        if (!this.level().isClientSide && isInDaylight()) {
            this.setDeltaMovement(0.0D, this.getDeltaMovement().y, 0.0D);
            // Ensure enraged state is false while resting in sun
            this.setEnraged(false);
            // Skip other logic while blinded/resting, but still fall and move by the kept motion
            this.travel(Vec3.ZERO);
            return;
        }

        super.aiStep();

        // Attack animation timeout
        if (isAttacking()) {
            // When ATTACKING is first seen, the timeout is armed at 10 and then counts down one
            // per tick, so the flag clears about 10 ticks later. If doHurtTarget sets the flag
            // again before that, the countdown continues instead of restarting.
            if (attackAnimTimeout <= 0) {
                attackAnimTimeout = 10; // ~0.5s
            } else {
                attackAnimTimeout--;
            }
            if (attackAnimTimeout <= 0) setAttacking(false);
        }

        if (roarCooldownTicks > 0) roarCooldownTicks--;

        if (!this.level().isClientSide) {
            // Acquire the nearest player as target if close enough
            if (this.getTarget() == null) {
                // A target is acquired only within 5 blocks, with line of sight, and inside the
                // front cone. After that, FOLLOW_RANGE 45 and the melee goals keep the chase
                // going.
                Player p = this.level().getNearestPlayer(this, SPOT_DISTANCE);
                if (p != null && isValidTarget(p) && canVisuallySpot(p)) {
                    this.setTarget(p);
                    onSpottedPlayer(p); // Enrage + roar + single message
                }
            } else {
                // If our current target is dead/removed, allow future re-announcement
                LivingEntity t = this.getTarget();
                // The mob does not clear lastAnnouncedTarget for a target that is alive.
                // Re-spotting the same player therefore sends no second message unless that target
                // died or daylight reset the field.
                if (t == null || !t.isAlive()) {
                    this.lastAnnouncedTarget = null;
                }
            }
        }

        // Enrage persistence
        if (!this.level().isClientSide) {
            LivingEntity t = this.getTarget();
            if (t != null && t.isAlive()) {
                // Chasing someone: keep target “warm” and enraged
                setEnraged(true);
                this.targetMemoryTicks = TARGET_MEMORY_MAX;
                // This resets the timer instead of using max(). A longer hit-enrage of 120 is cut
                // back to 80 while a live target exists.
                this.enragedTicks = ENRAGE_ON_SPOT_TICKS; // keep topped up
            } else if (this.targetMemoryTicks > 0) {
                // We recently lost sight/target: wind down “memory”
                this.targetMemoryTicks--;
                // Stay enraged briefly even if target cleared
                setEnraged(true);
            } else if (this.enragedTicks > 0) {
                // Non-combat timer from a poke/damage
                this.enragedTicks--;
                setEnraged(true);
            } else {
                setEnraged(false);
            }
        }
    }

    // --- Detection helpers ---

    private boolean canVisuallySpot(Player p) {
        // Must have line of sight
        if (!this.hasLineOfSight(p)) return false;
        // Wide front view cone, but NOT 360 degrees
        return isInFrontView(p, 0.25D);
    }

    /**
     * The dot product of unit vectors is the cosine of the angle between them. A threshold of 0.25
     * accepts players within about 75.5 degrees of the look direction, a 151-degree cone. A player
     * at exactly the same position normalizes to a zero vector and fails.
     */
    private boolean isInFrontView(Player p, double dotThreshold) {
        Vec3 look = this.getViewVector(1.0F).normalize();
        Vec3 toPlayer = p.position().subtract(this.position()).normalize();
        return look.dot(toPlayer) > dotThreshold;
    }

    private void onSpottedPlayer(Player player) {
        // Every time we start chasing, enrage for a while
        triggerEnrage(ENRAGE_ON_SPOT_TICKS);

        // Single message per target; lastAnnouncedTarget is reset when the previous target dies/disappears
        UUID id = player.getUUID();
        // Comparing UUIDs, not entity references, keeps the same player from being re-announced
        // even if their entity object changes.
        if (lastAnnouncedTarget == null || !lastAnnouncedTarget.equals(id)) {
            player.sendSystemMessage(Component.literal("I FOUND YOU!"));
            lastAnnouncedTarget = id;
        }

        // Roar only when off cooldown, to avoid spam
        if (roarCooldownTicks <= 0) {
            roar();
            // The cooldown is decremented in aiStep, which is skipped in daylight, so it does not
            // count down while the mob rests in the sun.
            roarCooldownTicks = 120; // 6 seconds
        }
    }

    private boolean isValidTarget(Player p) {
        // Spectators and players with invulnerable abilities, such as creative players, are never
        // auto-targeted. HurtByTargetGoal can still target them after they hit the mob.
        return !p.isSpectator() && !p.getAbilities().invulnerable;
    }

    private boolean isInDaylight() {
        // Day, see sky, and sky brightness > 0
        if (!this.level().isDay()) return false;
        BlockPos pos = this.blockPosition();
        if (!this.level().canSeeSky(pos)) return false;
        // Sky light is stored as integer levels, so this test is true for any sky light level of 1
        // or more at the block.
        return this.level().getBrightness(LightLayer.SKY, pos) > 0.0F;
    }

    private void applyDaylightBlindness() {
        // Called periodically (every 10 ticks)
        this.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 40, 3, true, false));
        this.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 40, 1, true, false));
        this.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 40, 0, true, false));
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        boolean result = super.hurt(source, amount);
        // Only damage that was actually applied enrages, and only on the server, because the
        // synced flag is authoritative there.
        if (result && !this.level().isClientSide) {
            // If we were hit, enter prolonged anger
            triggerEnrage(ENRAGE_ON_HIT_TICKS);
            // Target switching happens via HurtByTargetGoal
        }
        return result;
    }

    @Override
    public boolean doHurtTarget(Entity target) {
        setAttacking(true);
        return super.doHurtTarget(target);
    }

    // --- Tick for animations ---
    @Override
    public void tick() {
        super.tick();
        setupAnimations();
    }

    private void setupAnimations() {
        // Idle animation - plays when not moving and not attacking
        boolean isMoving = this.walkAnimation.speed() > 0.15f;
        // Idle plays only while walk speed is at most 0.15 and the mob is not attacking. ATTACKING
        // is synced, so clients see the same state.
        if (!isMoving && !isAttacking()) {
            if (!this.idleAnimationState.isStarted()) {
                this.idleAnimationState.start(this.tickCount);
            }
        } else {
            this.idleAnimationState.stop();
        }

        // Attack animation
        if (isAttacking()) {
            if (!this.attackAnimationState.isStarted()) {
                this.attackAnimationState.start(this.tickCount);
            }
        } else {
            this.attackAnimationState.stop();
        }
    }

    // --- Sound helpers ---
    private void roar() {
        this.level().playSound(
                null,
                this.blockPosition(),
                ModSounds.BS_ROAR.get(),
                SoundSource.HOSTILE,
                2.2F, 0.9F
        );
    }

    @Override
    protected @NotNull SoundEvent getAmbientSound() {
        return ModSounds.BS_AMBIENT.get();
    }

    @Override
    protected @NotNull SoundEvent getHurtSound(@NotNull DamageSource damageSource) {
        return ModSounds.BS_HURT.get();
    }

    @Override
    protected @NotNull SoundEvent getDeathSound() {
        return ModSounds.BS_DEATH.get();
    }

    @Override
    protected void playStepSound(@NotNull BlockPos pos, @NotNull BlockState state) {
        this.playSound(SoundEvents.RAVAGER_STEP, 0.7f, 0.7f);
    }

    // =========================
    //        PERSISTENCE
    // =========================

    // Never despawn: keep "found" target chasing no matter how far
    @Override
    public boolean removeWhenFarAway(double distanceToClosestPlayer) {
        return false;
    }

    // Always persistent, never discarded
    @Override
    public boolean requiresCustomPersistence() {
        return true;
    }

    // =========================
    //       NATURAL SPAWNS
    // =========================
    //  - For natural and spawner spawns, only one living BeastSteve
    //    within 256 blocks of the spawn position
    @Override
    public boolean checkSpawnRules(LevelAccessor level, MobSpawnType reason) {
        if (level instanceof ServerLevel serverLevel) {
            if (reason == MobSpawnType.NATURAL || reason == MobSpawnType.SPAWNER) {
                int radius = 256;
                // inflate(256) makes a cube 513 blocks across, not a sphere. The check covers
                // every loaded living BeastSteve in it, including ones spawned by commands or
                // eggs, but blocks only natural and spawner spawns.
                AABB box = new AABB(this.blockPosition()).inflate(radius);
                boolean exists = !serverLevel.getEntitiesOfClass(BeastSteveEntity.class, box, e -> e.isAlive()).isEmpty();
                if (exists) {
                    return false; // block additional spawns in 256 radius
                }
            }
        }
        return super.checkSpawnRules(level, reason);
    }

    // Melee goal with extra attack reach
    private static class LongReachMeleeGoal extends MeleeAttackGoal {
        private final BeastSteveEntity mob;
        private final float extraReach;

        public LongReachMeleeGoal(BeastSteveEntity mob, double speedModifier, boolean followingTargetEvenIfNotSeen, float extraReach) {
            super(mob, speedModifier, followingTargetEvenIfNotSeen);
            this.mob = mob;
            this.extraReach = extraReach;
        }

        protected double getAttackReachSqr(LivingEntity target) {
            float f = mob.getBbWidth();
            // For example, a width of 1.0, a player width of 0.6 and an extra reach of 1.6 give
            // 2.0 + 0.6 + 1.6 = 4.2, so the squared reach is 17.64.
            float reach = f * 2.0F + target.getBbWidth() + extraReach;
            return reach * reach;
        }

        @Override
        protected boolean canPerformAttack(LivingEntity target) {
            return this.isTimeToAttack() && mob.distanceToSqr(target) <= this.getAttackReachSqr(target) && mob.hasLineOfSight(target);
        }
    }
}
