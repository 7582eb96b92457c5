/*
 * Defines a flying queen bee mob that stays airborne without gravity, keeps a remembered hive
 * position and becomes angry when hurt or given a target. Anger lives in two places: a server-side
 * countdown and a synced boolean flag that the client reads to draw crit particles. setAngryFor
 * raises both, tick counts the timer down, and calmDownIfNeeded clears the flag once the timer is
 * spent and no target remains. Goals steer her by setting wanted positions on the flying move
 * control, and the sting goal outranks the hive-return and hover goals. The hive position is
 * found, or sometimes placed, at spawn and is kept across saves.
 */
package net.zenlemex.mythicmobs.entity.custom;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.animal.Bee;
import net.minecraft.world.entity.animal.FlyingAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Extends the vanilla bee and overrides its navigation, travel, attack, targeting and spawn
 * handling; the inner goal classes read her target, anger flag and hivePos directly through the
 * outer instance.
 */
public class QueenBeeEntity extends Bee implements FlyingAnimal {

    // Synced so the client renders correctly
    private static final EntityDataAccessor<Boolean> ANGRY =
            SynchedEntityData.defineId(QueenBeeEntity.class, EntityDataSerializers.BOOLEAN);

    // Internal timer for how long she stays angry (server-side)
    private int angryTicks = 0;

    /**
     * Block position of the hive she returns to. It is null when no hive was found or placed at
     * spawn and none was loaded from save; in that case the hive-return goal never starts and
     * hover picks are never pulled toward a hive.
     */
    @Nullable
    private BlockPos hivePos;

    public QueenBeeEntity(EntityType<? extends Bee> type, Level level) {
        super(type, level);
        // The flying move control lets the goals' setWantedPosition calls steer in three
        // dimensions, and its true flag lets her hover in place when idle.
        this.moveControl = new FlyingMoveControl(this, 20, true);
    }

    /* ----------------------------- DATA ----------------------------- */

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        // The flag starts false, so a new queen renders calm until setAngryFor or loaded save data
        // sets it.
        builder.define(ANGRY, false);
    }

    public boolean isAngry() {
        return this.entityData.get(ANGRY);
    }

    private void setAngryFor(int ticks) {
        // Keeps the longer of the current and requested durations, so a shorter request never cuts
        // anger short. With 150 ticks left, setAngryFor(200) gives 200; with 250 left it stays
        // 250.
        this.angryTicks = Math.max(this.angryTicks, ticks);
        this.entityData.set(ANGRY, true);
    }

    private void calmDownIfNeeded() {
        // Requires both an expired timer and no target. A queen still chasing stays angry past the
        // timer, and dropping the target mid-timer leaves her angry until the timer runs out.
        if (this.angryTicks <= 0 && this.getTarget() == null) {
            this.entityData.set(ANGRY, false);
        }
    }

    /* ---------------------------- MOVEMENT --------------------------- */

    @Override
    protected @NotNull PathNavigation createNavigation(Level level) {
        // Navigation for a flier: paths are planned through air, she passes open doorways without
        // opening doors, and she may float in water.
        FlyingPathNavigation nav = new FlyingPathNavigation(this, level);
        nav.setCanOpenDoors(false);
        nav.setCanPassDoors(true);
        nav.setCanFloat(true);
        return nav;
    }

    // Queens are basically floating air units
    @Override
    public boolean isNoGravity() {
        // Gravity never pulls her down; the two fall-damage hooks below are turned off to match.
        return true;
    }

    @Override
    public boolean causeFallDamage(float fallDistance, float multiplier, DamageSource source) {
        return false;
    }

    @Override
    protected void checkFallDamage(double y, boolean onGround, BlockState state, BlockPos pos) {
        // no fall damage
    }

    @Override
    public boolean isFlying() {
        // She counts as flying when off the ground, or when on the ground but moving with a
        // squared speed above 0.01, which is a speed above 0.1 blocks per tick.
        return !this.onGround() || this.getDeltaMovement().lengthSqr() > 1.0E-2D;
    }

    @Override
    public void travel(Vec3 travelVector) {
        // On the side running her AI, movement is applied by hand. Input adds a fixed 0.02
        // acceleration, she moves by her velocity, and then velocity is damped to 91 percent. With
        // no input, a speed of 1.0 falls to about 0.83 after two ticks. No gravity term is added.
        if (this.isEffectiveAi()) {
            this.moveRelative(0.02F, travelVector);
            this.move(MoverType.SELF, this.getDeltaMovement());
            this.setDeltaMovement(this.getDeltaMovement().scale(0.91D));
        } else {
            super.travel(travelVector);
        }
    }

    public static AttributeSupplier.Builder createQueenBeeAttributes() {
        // FLYING_SPEED is the speed the flying move control uses while she is airborne, and
        // FOLLOW_RANGE limits how far targets are tracked.
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 32.0D)
                .add(Attributes.ATTACK_DAMAGE, 6.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.20D)
                .add(Attributes.FLYING_SPEED, 0.38D)
                .add(Attributes.FOLLOW_RANGE, 24.0D);
    }

    /* ------------------------------ AI ------------------------------ */

    @Override
    protected void registerGoals() {
        // The parent bee's goals are kept. A lower number wins when goals share a flag, so
        // stinging (MOVE and LOOK) can preempt hive return, which in turn outranks the hover goals
        // that also claim MOVE.
        super.registerGoals();

        this.goalSelector.addGoal(1, new QueenStingGoal());
        this.goalSelector.addGoal(2, new StayNearHiveGoal());

        this.goalSelector.addGoal(3, new QueenIdleHoverGoal());

        this.goalSelector.addGoal(4, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.goalSelector.addGoal(5, new RandomLookAroundGoal(this));
        this.goalSelector.addGoal(6, new RandomHoverFlightGoal());

        // Hurting her makes the attacker her target, which also sets anger through setTarget.
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        boolean ok = super.hurt(source, amount);
        // Only a hit that landed, and only on the server, starts 200 ticks of anger. The attacker
        // is the damage's causing entity, so a projectile's shooter is the one alerted on. Damage
        // with no living cause raises anger without alerting bees.
        if (ok && !this.level().isClientSide) {
            setAngryFor(200); // ~10 seconds
            LivingEntity attacker = source.getEntity() instanceof LivingEntity le ? le : null;
            if (attacker != null) alertNearbyBees(attacker);
        }
        return ok;
    }

    @Override
    public void setTarget(@Nullable LivingEntity target) {
        super.setTarget(target);
        if (!this.level().isClientSide) {
            // Any non-null target keeps her angry for at least 200 more ticks. Clearing the target
            // only calms her if the timer has also run out.
            if (target != null) setAngryFor(200);
            else calmDownIfNeeded();
        }
    }

    @Override
    public void tick() {
        super.tick();

        if (!this.level().isClientSide) {
            // The timer drops by one each server tick and the calm check runs every tick, so after
            // setAngryFor(200) with no target the flag clears about 200 ticks later.
            if (this.angryTicks > 0) this.angryTicks--;
            calmDownIfNeeded();
        }

        // While the synced flag is on, the client spawns one crit particle half a block above her
        // feet each tick.
        if (this.isAngry() && this.level().isClientSide) {
            this.level().addParticle(ParticleTypes.CRIT, this.getX(), this.getY() + 0.5, this.getZ(),
                    0.0D, 0.01D, 0.0D);
        }
    }

    /**
     * A bee's own sting leaves it stung, and a stung bee dies soon after; the queen hits as a
     * plain mob, so she lives on after her stings.
     */
    @Override
    public boolean doHurtTarget(Entity target) {
        // Damage is a plain mob attack sized by ATTACK_DAMAGE, which is 6 with the default
        // attributes.
        boolean hit = target.hurt(this.damageSources().mobAttack(this), (float) this.getAttributeValue(Attributes.ATTACK_DAMAGE));
        // The last hurt mob is recorded only when the hit landed.
        if (hit) this.setLastHurtMob(target);
        return hit;
    }

    /* -------------------------- SPAWN / HIVE ------------------------ */

    @Override
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty,
                                        MobSpawnType reason, @Nullable SpawnGroupData spawnData) {
        SpawnGroupData data = super.finalizeSpawn(level, difficulty, reason, spawnData);

        // An existing hive or nest found nearby is preferred over placing a new one.
        this.hivePos = findNearbyHive(level, this.blockPosition(), 16);

        if (this.hivePos == null) {
            // When no hive is in range, 40 percent of spawns place a beehive directly below her,
            // replacing the block there. Flag 3 updates neighbours and sends the change to
            // clients.
            if (level.getRandom().nextFloat() < 0.4F) {
                BlockPos hiveSpawn = this.blockPosition().below();
                level.setBlock(hiveSpawn, Blocks.BEEHIVE.defaultBlockState(), 3);
                this.hivePos = hiveSpawn.immutable();
            }
        }

        return data;
    }

    @Nullable
    private static BlockPos findNearbyHive(ServerLevelAccessor level, BlockPos origin, int radius) {
        // Walks a box around the origin that spans radius blocks each way horizontally and 6
        // vertically. Radius 16 gives 33 × 13 × 33 = 14157 positions. Returns the first beehive or
        // bee nest met, or null if there is none.
        for (BlockPos pos : BlockPos.betweenClosed(
                origin.offset(-radius, -6, -radius),
                origin.offset(radius, 6, radius))) {

            if (level.getBlockState(pos).is(Blocks.BEEHIVE) || level.getBlockState(pos).is(Blocks.BEE_NEST)) {
                // betweenClosed reuses one mutable position, so the match is copied before it
                // leaves the loop.
                return pos.immutable();
            }
        }
        return null;
    }

    private void alertNearbyBees(LivingEntity attacker) {
        List<Bee> bees = this.level().getEntitiesOfClass(Bee.class, this.getBoundingBox().inflate(14.0D));
        for (Bee bee : bees) {
            bee.setTarget(attacker);
            bee.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, 200, 0));
        }
    }

    /* ------------------------------ GOALS ------------------------------ */

    class QueenStingGoal extends Goal {
        /**
         * Ticks until the next sting. It lives in the goal instance, so it carries over when the
         * goal stops and restarts.
         */
        private int attackCooldown = 0;

        public QueenStingGoal() {
            this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        @Override
        public boolean canUse() {
            LivingEntity target = QueenBeeEntity.this.getTarget();
            // Runs only while she is angry and her target is alive.
            return QueenBeeEntity.this.isAngry()
                    && target != null
                    && target.isAlive();
        }

        @Override
        public void tick() {
            LivingEntity target = QueenBeeEntity.this.getTarget();
            if (target == null) return;

            QueenBeeEntity.this.getLookControl().setLookAt(target, 30.0F, 30.0F);

            // Hover just above the target
            QueenBeeEntity.this.getMoveControl().setWantedPosition(
                    target.getX(), target.getY() + 0.5D, target.getZ(),
                    1.25D
            );

            // The cooldown counts down only while the goal is ticking.
            if (attackCooldown > 0) attackCooldown--;

            // The 2.8-block reach is compared squared (7.84) against the squared distance. The
            // 30-tick reset allows at most one sting every 1.5 seconds.
            if (QueenBeeEntity.this.distanceToSqr(target) <= (2.8D * 2.8D) && attackCooldown <= 0) {
                attackCooldown = 30;
                QueenBeeEntity.this.doHurtTarget(target);
                // Each sting attempt also applies Poison II (amplifier 1) for 120 ticks, or 6
                // seconds.
                target.addEffect(new MobEffectInstance(MobEffects.POISON, 120, 1));

                // Each sting renews anger and calls nearby bees onto the target, on the server
                // only.
                if (!QueenBeeEntity.this.level().isClientSide) {
                    QueenBeeEntity.this.setAngryFor(200);
                    QueenBeeEntity.this.alertNearbyBees(target);
                }
            }
        }
    }

    class StayNearHiveGoal extends Goal {
        public StayNearHiveGoal() {
            this.setFlags(EnumSet.of(Flag.MOVE));
        }

        @Override
        public boolean canUse() {
            // Starts only when a hive is known, she has no target, and she is more than 18 blocks
            // from the hive centre (squared distance over 324).
            return QueenBeeEntity.this.hivePos != null
                    && QueenBeeEntity.this.getTarget() == null
                    && QueenBeeEntity.this.distanceToSqr(
                    QueenBeeEntity.this.hivePos.getX() + 0.5D,
                    QueenBeeEntity.this.hivePos.getY() + 0.5D,
                    QueenBeeEntity.this.hivePos.getZ() + 0.5D
            ) > (18.0D * 18.0D);
        }

        @Override
        public void tick() {
            if (QueenBeeEntity.this.hivePos == null) return;

            // Aims two blocks above the hive centre, at speed 1.05. The default canContinueToUse
            // repeats canUse, so the pull stops once she is back within 18 blocks or gains a
            // target.
            QueenBeeEntity.this.getMoveControl().setWantedPosition(
                    QueenBeeEntity.this.hivePos.getX() + 0.5D,
                    QueenBeeEntity.this.hivePos.getY() + 2.0D,
                    QueenBeeEntity.this.hivePos.getZ() + 0.5D,
                    1.05D
            );
        }
    }

    class RandomHoverFlightGoal extends Goal {
        private int cooldown = 0;

        public RandomHoverFlightGoal() {
            this.setFlags(EnumSet.of(Flag.MOVE));
        }

        @Override
        public boolean canUse() {
            return QueenBeeEntity.this.getTarget() == null;
        }

        @Override
        public void tick() {
            // The post-decrement lets the first tick pick a spot at once. Each later pick is
            // followed by a wait of 20 to 59 ticks.
            if (cooldown-- > 0) return;
            cooldown = 20 + QueenBeeEntity.this.getRandom().nextInt(40);

            RandomSource random = QueenBeeEntity.this.getRandom();
            Level level = QueenBeeEntity.this.level();

            // Picks a point up to 6 blocks away on each horizontal axis.
            double dx = QueenBeeEntity.this.getX() + (random.nextDouble() - 0.5D) * 12.0D;
            double dz = QueenBeeEntity.this.getZ() + (random.nextDouble() - 0.5D) * 12.0D;

            int groundY = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    Mth.floor(dx), Mth.floor(dz));

            // The height is 2 to 5 blocks above the motion-blocking heightmap with leaves ignored;
            // a heightmap value of 64 gives a y between 66 and 69.
            double dy = groundY + 2.0D + random.nextDouble() * 3.0D;

            // When a hive is known, 35 percent of picks are replaced by a point within 4 blocks of
            // the hive centre on each axis and 2 to 4 blocks above it.
            if (QueenBeeEntity.this.hivePos != null && random.nextFloat() < 0.35F) {
                dx = QueenBeeEntity.this.hivePos.getX() + 0.5D + (random.nextDouble() - 0.5D) * 8.0D;
                dz = QueenBeeEntity.this.hivePos.getZ() + 0.5D + (random.nextDouble() - 0.5D) * 8.0D;
                dy = QueenBeeEntity.this.hivePos.getY() + 2.0D + random.nextDouble() * 2.0D;
            }

            QueenBeeEntity.this.getMoveControl().setWantedPosition(dx, dy, dz, 1.0D);
        }
    }

    class QueenIdleHoverGoal extends Goal {
        private int cooldown = 0;

        public QueenIdleHoverGoal() {
            this.setFlags(EnumSet.of(Flag.MOVE));
        }

        @Override
        public boolean canUse() {
            return QueenBeeEntity.this.getTarget() == null;
        }

        @Override
        public void tick() {
            if (cooldown-- > 0) return;
            cooldown = 20 + QueenBeeEntity.this.getRandom().nextInt(40);

            RandomSource random = QueenBeeEntity.this.getRandom();
            Level level = QueenBeeEntity.this.level();

            // Uses the same pick-and-wait cycle as the random hover goal, but reaches up to 5
            // blocks on each axis and has no hive bias.
            double dx = QueenBeeEntity.this.getX() + (random.nextDouble() - 0.5D) * 10.0D;
            double dz = QueenBeeEntity.this.getZ() + (random.nextDouble() - 0.5D) * 10.0D;

            int groundY = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    Mth.floor(dx), Mth.floor(dz));

            double dy = groundY + 2.0D + random.nextDouble() * 3.0D;

            QueenBeeEntity.this.getMoveControl().setWantedPosition(dx, dy, dz, 1.0D);
        }
    }

    /* ------------------------------ SOUNDS ------------------------------ */

    @Override
    protected SoundEvent getAmbientSound() {
        // The vanilla bee sounds are reused for ambient, hurt and death.
        return SoundEvents.BEE_LOOP;
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource source) {
        return SoundEvents.BEE_HURT;
    }

    @Override
    protected SoundEvent getDeathSound() {
        return SoundEvents.BEE_DEATH;
    }

    /* ------------------------------ NBT ------------------------------ */

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        // The hive position is packed into one long and written only when known, so a queen
        // without a hive saves no HivePos key.
        tag.putInt("AngryTicks", this.angryTicks);
        if (this.hivePos != null) {
            tag.putLong("HivePos", this.hivePos.asLong());
        }
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // A missing AngryTicks key reads as 0.
        this.angryTicks = tag.getInt("AngryTicks");
        if (tag.contains("HivePos")) {
            this.hivePos = BlockPos.of(tag.getLong("HivePos"));
        }
        // Only the angry case is pushed into the synced flag. A saved timer of 0 leaves the flag
        // at its default false.
        if (this.angryTicks > 0) {
            this.entityData.set(ANGRY, true);
        }
    }

    /* --------------------------- SPAWN RULES --------------------------- */

    public static boolean canQueenSpawn(EntityType<QueenBeeEntity> type, LevelAccessor level,
                                        MobSpawnType spawnType, BlockPos pos, RandomSource random) {

        // Any non-natural spawn always passes. A natural spawn needs a raw brightness of 9 or more
        // with no sky darkening applied, and a block tagged as animal-spawnable directly beneath.
        if (spawnType != MobSpawnType.NATURAL) return true;

        if (level.getRawBrightness(pos, 0) < 9) return false;

        if (!level.getBlockState(pos.below()).is(BlockTags.ANIMALS_SPAWNABLE_ON)) return false;

        return true;
    }
}
