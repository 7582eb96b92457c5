/*
 * A hostile flying mob that hovers near its spawn height, sets targets on fire when its melee
 * hits, and at times turns intangible for a short spell before reappearing behind its target. The
 * server tick runs the phase cooldown and countdown held in this class's fields. The PHASE flag is
 * synced, so both sides agree on damage, collision and pushing. spawnY is captured in
 * finalizeSpawn and saved with the entity; it bounds the vertical drift and centres the wander
 * goal's destinations.
 */
package net.zenlemex.mythicmobs.entity.custom;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.Vec3;

public class AshWraithEntity extends Monster implements Enemy {

    /**
     * Synced flag for the intangible phase; while it is true the wraith ignores all damage, cannot
     * be collided with or pushed, and does not push others.
     */
    private static final EntityDataAccessor<Boolean> PHASE =
            SynchedEntityData.defineId(AshWraithEntity.class, EntityDataSerializers.BOOLEAN);

    public final AnimationState idleAnimationState = new AnimationState();
    /**
     * Ticks left before the idle animation restarts; see setupAnimationStates.
     */
    private int idleAnimationTimeout = 0;

    /**
     * Set to 200 when a phase starts and counted down once per server tick, so phases begin at
     * least 200 ticks apart.
     */
    private int phaseCooldown = 0;
    /**
     * Remaining ticks of the current phase; it is only counted down while PHASE is true.
     */
    private int phaseTicks = 0;

    /**
     * Anchor height for the hover band and the wander goal; it stays 0 until finalizeSpawn or
     * readAdditionalSaveData sets it.
     */
    private double spawnY;

    public AshWraithEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        // Flying control with a maximum turn of 10 degrees that hovers in place; together with no
        // gravity, the wraith stays aloft when no move is wanted.
        this.moveControl = new FlyingMoveControl(this, 10, true);
        this.setNoGravity(true);
        this.xpReward = 20;
    }

    @Override
    protected PathNavigation createNavigation(Level level) {
        // Paths run through the air rather than only over solid blocks; doors can be passed
        // through but not opened.
        FlyingPathNavigation nav = new FlyingPathNavigation(this, level);
        nav.setCanOpenDoors(false);
        nav.setCanPassDoors(true);
        nav.setCanFloat(true);
        return nav;
    }

    @Override
    protected void registerGoals() {
        // Melee at 1.2 speed keeps chasing even when the target is out of sight; it outranks the
        // wander goal, which only runs without a target anyway.
        goalSelector.addGoal(1, new MeleeAttackGoal(this, 1.2D, true));
        goalSelector.addGoal(2, new AshRandomFlyGoal());
        goalSelector.addGoal(3, new LookAtPlayerGoal(this, Player.class, 8.0F));
        goalSelector.addGoal(4, new RandomLookAroundGoal(this));

        targetSelector.addGoal(1, new HurtByTargetGoal(this));
        targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    /**
     * FLYING_SPEED is included because FlyingMoveControl uses it instead of MOVEMENT_SPEED while
     * the mob is off the ground.
     */
    public static AttributeSupplier.Builder createAshWraithAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 44.0D)
                .add(Attributes.FLYING_SPEED, 0.35D)
                .add(Attributes.MOVEMENT_SPEED, 0.25D)
                .add(Attributes.ATTACK_DAMAGE, 6.0D)
                .add(Attributes.FOLLOW_RANGE, 32.0D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.8D);
    }

    @Override
    public @Nullable SpawnGroupData finalizeSpawn(ServerLevelAccessor level,
                                                  DifficultyInstance difficulty,
                                                  MobSpawnType spawnType,
                                                  @Nullable SpawnGroupData spawnGroupData) {
        // Captures the height before the rest of spawn setup runs, so the hover band is centred
        // where the wraith appeared.
        this.spawnY = this.getY();
        return super.finalizeSpawn(level, difficulty, spawnType, spawnGroupData);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(PHASE, false);
    }

    public boolean isPhasing() {
        return this.entityData.get(PHASE);
    }

    public void setPhasing(boolean value) {
        this.entityData.set(PHASE, value);
    }

    /**
     * Restarts the idle animation every 81 ticks: a restart sets the timeout to 80, the next 80
     * ticks count it down to 0, and the tick after that restarts it. This runs on both sides.
     */
    private void setupAnimationStates() {
        if (this.idleAnimationTimeout <= 0) {
            this.idleAnimationTimeout = 80;
            this.idleAnimationState.start(this.tickCount);
        } else {
            this.idleAnimationTimeout--;
        }
    }

    @Override
    public void tick() {
        super.tick();
        setupAnimationStates();

        // Phase, cooldown and height logic run only on the server; the client learns of a phase
        // through the synced PHASE flag.
        if (this.level().isClientSide) return;

        if (phaseCooldown > 0) phaseCooldown--;

        LivingEntity target = this.getTarget();

        // With a target and the cooldown expired, each tick has a 1% chance to start a phase, so
        // about 100 ticks pass on average before one begins.
        if (target != null && phaseCooldown <= 0) {
            if (this.random.nextFloat() < 0.01f) {
                activatePhase();
                phaseCooldown = 200;
            }
        }

        // The countdown set by activatePhase is first decremented on the same tick, so it reaches
        // 0 on the 40th tick counting that one; then the wraith turns solid and teleports.
        if (isPhasing()) {
            phaseTicks--;
            if (phaseTicks <= 0) {
                setPhasing(false);
                teleportBehindTarget();
            }
        }

        // Soft band from 2 below to 6 above spawnY: outside it, 0.1 of vertical velocity is added
        // each tick. For example, with spawnY 64 the wraith is pushed down above 70 and up below
        // 62.
        double maxY = spawnY + 6;
        double minY = spawnY - 2;

        if (this.getY() > maxY) this.setDeltaMovement(this.getDeltaMovement().add(0, -0.1, 0));
        if (this.getY() < minY) this.setDeltaMovement(this.getDeltaMovement().add(0, 0.1, 0));
    }

    private void activatePhase() {
        this.setPhasing(true);
        this.phaseTicks = 40;
    }

    private void teleportBehindTarget() {
        LivingEntity target = this.getTarget();
        if (target == null) return;

        // Puts the wraith 1.5 blocks opposite the target's view; a target at x 10 looking along +x
        // gives x 8.5. Pitch shortens the horizontal offset, and y is taken from the target's
        // feet.
        Vec3 look = target.getLookAngle().normalize();
        Vec3 behind = target.position().subtract(look.scale(1.5));

        this.teleportTo(behind.x, target.getY(), behind.z);
    }

    @Override
    public boolean isPushable() {
        return !this.isPhasing();
    }

    @Override
    public boolean canBeCollidedWith() {
        return !this.isPhasing();
    }

    @Override
    protected void pushEntities() {
        if (!this.isPhasing()) super.pushEntities();
    }

    /**
     * Sets the target on fire for 4 seconds only when the base attack reports a hit; a failed hit
     * ignites nothing.
     */
    @Override
    public boolean doHurtTarget(Entity target) {
        if (super.doHurtTarget(target)) {
            target.igniteForSeconds(4.0F);
            return true;
        }
        return false;
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Checked before super, so every damage source is ignored during a phase.
        if (this.isPhasing()) return false;
        return super.hurt(source, amount);
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return SoundEvents.SOUL_SAND_STEP;
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource src) {
        return SoundEvents.GHAST_HURT;
    }

    @Override
    protected SoundEvent getDeathSound() {
        return SoundEvents.WITHER_DEATH;
    }

    /**
     * Fire and lava damage never apply to it.
     */
    @Override
    public boolean fireImmune() {
        return true;
    }

    /**
     * Saves the phase flag, its countdown and the anchor height, so a reloaded wraith resumes
     * mid-phase and keeps its hover band; phaseCooldown is not saved.
     */
    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putBoolean("Phase", this.isPhasing());
        tag.putInt("PhaseTicks", this.phaseTicks);
        tag.putDouble("SpawnY", this.spawnY);
    }

    /**
     * Missing keys read back as false, 0 and 0.0 through CompoundTag's defaults.
     */
    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        this.setPhasing(tag.getBoolean("Phase"));
        this.phaseTicks = tag.getInt("PhaseTicks");
        this.spawnY = tag.getDouble("SpawnY");
    }

    // Wanders randomly around the spawn height while there is no target
    class AshRandomFlyGoal extends Goal {

        /**
         * Claims only the MOVE flag, so the look goals at priorities 3 and 4 can run alongside it.
         */
        public AshRandomFlyGoal() {
            this.setFlags(EnumSet.of(Flag.MOVE));
        }

        /**
         * Runs only without a target, and then with a 1-in-8 chance each time the selector checks
         * it.
         */
        @Override
        public boolean canUse() {
            return AshWraithEntity.this.getTarget() == null
                    && AshWraithEntity.this.random.nextInt(8) == 0;
        }

        /**
         * Picks a point within 5 blocks of the current x and z and within 3 blocks of spawnY, then
         * flies there at half speed. For example, random draws of 0.9, 0.5 and 0.0 give x+4,
         * spawnY and z-5.
         */
        @Override
        public void start() {
            double dx = AshWraithEntity.this.getX() + (AshWraithEntity.this.random.nextDouble() - 0.5) * 10;
            double dy = AshWraithEntity.this.spawnY + (AshWraithEntity.this.random.nextDouble() - 0.5) * 6;
            double dz = AshWraithEntity.this.getZ() + (AshWraithEntity.this.random.nextDouble() - 0.5) * 10;

            AshWraithEntity.this.getMoveControl().setWantedPosition(dx, dy, dz, 0.5D);
        }
    }
}
