/*
 * A fire-immune hostile mob that lives in lava: it stands on the lava surface, is lifted back up
 * when submerged, and paths into lava as freely as onto ground. Each server tick it sets nearby
 * non-immune entities on fire. In lava in the Nether it heals, and outside the Nether water, rain
 * or bubble columns hurt it. A successful melee hit sets a synced attacking flag. On the client
 * that flag drives the attack animation, and aiStep clears it again after a short countdown. A
 * custom goal and path navigation make lava blocks valid movement targets and path nodes.
 */
package net.zenlemex.mythicmobs.entity.custom;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MoveToBlockGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.level.pathfinder.PathFinder;
import net.minecraft.world.level.pathfinder.PathType;
import net.minecraft.world.level.pathfinder.WalkNodeEvaluator;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.zenlemex.mythicmobs.entity.ai.LavadripAttackGoal;
import net.zenlemex.mythicmobs.item.ModItems;

import org.jetbrains.annotations.NotNull;

public class LavadripEntity extends Monster {

    /**
     * Synced to clients. It is set true by doHurtTarget, cleared by the countdown in aiStep, and
     * read by setupAnimations to pick the attack or idle animation.
     */
    public static final EntityDataAccessor<Boolean> ATTACKING = SynchedEntityData.defineId(LavadripEntity.class, EntityDataSerializers.BOOLEAN);

    public final AnimationState idleAnimationState = new AnimationState();
    private int idleAnimationTimeout = 0;

    public final AnimationState attackAnimationState = new AnimationState();
    /**
     * Ticks left before the attacking flag is cleared. aiStep reloads it to 10 when it reaches
     * zero and then counts it down.
     */
    public int attackAnimationTimeout = 0;

    private int fireTrailCooldown = 0;

    public LavadripEntity(@NotNull EntityType<? extends Monster> entityType, @NotNull Level level) {
        super(entityType, level);
        xpReward = 10;
        // A zero malus makes the path finder cost lava and fire cells like plain ground instead of
        // avoiding them.
        setPathfindingMalus(PathType.LAVA, 0.0f);
        setPathfindingMalus(PathType.DANGER_FIRE, 0.0f);
        setPathfindingMalus(PathType.DAMAGE_FIRE, 0.0f);
    }

    public static AttributeSupplier.Builder createLavaDripAttributes()
    {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 30.0D)
                .add(Attributes.ATTACK_DAMAGE, 7.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.23D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.6D)
                .add(Attributes.FOLLOW_RANGE, 28.0D);
    }

    @Override
    protected void registerGoals() {
        // Lower numbers have higher priority, so attacking outranks heading to lava, which
        // outranks random strolling and looking around.
        this.goalSelector.addGoal(1, new LavadripAttackGoal(this, 1.1D, true));
        this.goalSelector.addGoal(2, new LavadripEntity.LavadripGoToLavaGoal(this, 1.0f));
        this.goalSelector.addGoal(3, new WaterAvoidingRandomStrollGoal(this, 0.9));
        this.goalSelector.addGoal(4, new LookAtPlayerGoal(this, Player.class, 8.0f));
        this.goalSelector.addGoal(5, new RandomLookAroundGoal(this));

        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    public void setAttacking(boolean attacking)
    {
        this.entityData.set(ATTACKING, attacking);
    }

    public boolean isAttacking()
    {
        return this.entityData.get(ATTACKING);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        // The key must get its default value here, or the entityData get and set calls in
        // isAttacking and setAttacking have no entry to read or write.
        builder.define(ATTACKING, false);
    }

    @Override
    public boolean fireImmune() {
        return true;
    }

    @Override
    public boolean isOnFire() {
        // Always reporting false keeps the mob from counting as burning, even though it moves
        // through lava and fire.
        return false;
    }

    @Override
    protected void dropCustomDeathLoot(@NotNull ServerLevel level, @NotNull DamageSource source, boolean recentlyHit) {
        super.dropCustomDeathLoot(level, source, recentlyHit);

        RandomSource randomSource = this.getRandom();
        // nextInt(2) yields 0 or 1, so at most one lava tear drops, and a roll of 0 drops nothing.
        int drop = randomSource.nextInt(2);

        if (drop > 0)
            this.spawnAtLocation(new ItemStack(ModItems.LAVA_TEAR.get(), drop));
    }

    @Override
    public boolean canStandOnFluid(FluidState fluidState) {
        // Treats lava as a surface the mob can stand on, not a fluid it sinks into.
        return fluidState.is(FluidTags.LAVA);
    }

    @Override
    public boolean isPushedByFluid() {
        return false;
    }

    @Override
    public boolean updateFluidHeightAndDoFluidPushing(@NotNull TagKey<Fluid> fluidTag, double motionScale) {
        // For lava, the base call still measures fluid height but gets a motion scale of 0, so no
        // current push is applied. The method then returns false whether or not the mob is in
        // lava. Other fluids keep the normal behaviour.
        if (fluidTag == FluidTags.LAVA)
        {
            super.updateFluidHeightAndDoFluidPushing(fluidTag, 0.0D);
            if (getFluidHeight(FluidTags.LAVA) > 0.0D)
            {
                // While touching lava the mob counts as grounded and its fall distance is cleared,
                // so it walks and lands as if on solid ground.
                this.setOnGround(true);
                this.fallDistance = 0.0F;
                return false;
            }
            return false;

        }
        return super.updateFluidHeightAndDoFluidPushing(fluidTag, motionScale);
    }

    @Override
    public void aiStep() {
        super.aiStep();

        floatLavadrip();

        // Countdown trace: when the flag turns true with the timeout at 0, the first call loads
        // 10. The next ten calls go 9 down to 0, and the call that reaches 0 clears the flag, so
        // the flag stays up for 11 aiStep calls.
        if (this.isAttacking())
        {
            if (this.attackAnimationTimeout <= 0)
                this.attackAnimationTimeout = 10;
            else
                this.attackAnimationTimeout--;

            if (this.attackAnimationTimeout <= 0)
                this.setAttacking(false);
        }
    }

    /**
     * Keeps the mob at the lava surface. If it sits above the block's stable liquid shape and
     * there is no lava above, it is marked grounded.
     */
    private void floatLavadrip()
    {
        if (this.isInLava())
        {
            CollisionContext collisionContext = CollisionContext.of(this);

            if (collisionContext.isAbove(LiquidBlock.STABLE_SHAPE, this.blockPosition(), true) && !this.level().getFluidState(this.blockPosition().above()).is(FluidTags.LAVA))
                this.setOnGround(true);

            else
                this.setDeltaMovement(this.getDeltaMovement().scale(0.5D).add(0.0D, 0.05D, 0.0D));

            this.resetFallDistance();
        }
    }

    @Override
    protected void checkFallDamage(double fallDistance, boolean onGround, @NotNull BlockState state, @NotNull BlockPos pos) {
        // Fall damage is skipped while in lava, and the accumulated distance is reset so it cannot
        // be applied later.
        if (this.isInLava()) this.resetFallDistance();
        else super.checkFallDamage(fallDistance, onGround, state, pos);
    }

    @Override
    public float getWalkTargetValue(@NotNull BlockPos pos, LevelReader level) {
        // Lava cells score 10 and other cells 0 while the mob is out of lava. Once it is in lava,
        // non-lava cells score negative infinity, so walk targets chosen by score favour lava.
        if (level.getBlockState(pos).getFluidState().is(FluidTags.LAVA))
            return 10.0F;

        return this.isInLava() ? Float.NEGATIVE_INFINITY : 0.0F;
    }

    private void setupAnimations()
    {
        // Any walk-animation speed above 0.15 counts as moving, which stops the idle animation.
        // The attacking flag also stops it.
        boolean walking = this.walkAnimation.speed() > 0.15f;
        if (!walking && !this.isAttacking())
        {
            if (!this.idleAnimationState.isStarted())
                this.idleAnimationState.start(this.tickCount);
        }
        else
            this.idleAnimationState.stop();

        if (this.isAttacking())
        {
            if (!this.attackAnimationState.isStarted())
                this.attackAnimationState.start(this.tickCount);
        }
        else
            this.attackAnimationState.stop();
    }

    @Override
    public void tick() {
        super.tick();

        // Animation states only matter for client rendering. The client returns here, and
        // everything below runs on the server only.
        if (level().isClientSide)
        {
            this.setupAnimations();
            return;
        }

        if (this.isAttacking())
            System.out.println("ATTACKING TRUE ON CLIENT");

        // In the Nether, healing is 0.2 per tick while in lava and below max health. In any other
        // dimension, water, rain or bubble columns request 1 point of generic damage each tick
        // instead.
        if (this.level().dimension() == Level.NETHER)
        {
            if (this.getHealth() < this.getMaxHealth() && this.isInLava())
                this.heal(0.2F);
        }
        else if (this.isInWaterRainOrBubble())
            this.hurt(this.damageSources().generic(), 1.0f);

        burnAura();
    }

    private void burnAura()
    {
        // The search box is the mob's bounding box grown by 1.5 blocks on every side. Each tick it
        // re-ignites every non-immune living entity in it except itself, so the 3-second fire
        // never runs out while a target stays close.
        for (LivingEntity livingEntity : level().getEntitiesOfClass(LivingEntity.class, this.getBoundingBox().inflate(1.5D)))
        {
            if (livingEntity != this && !livingEntity.fireImmune())
            {
                livingEntity.igniteForSeconds(3.0f);
            }
        }
    }

    @Override
    public boolean doHurtTarget(@NotNull Entity target) {
        // Sound, ignition and the attacking flag only follow a hit that the base attack reports as
        // successful.
        boolean success = super.doHurtTarget(target);

        if (success)
        {
            playSound(SoundEvents.FIRECHARGE_USE, 1.0f, 0.9f);

            if (target instanceof LivingEntity livingEntity)
            {
                // The target burns for 7 seconds in the Nether and 4 seconds anywhere else.
                int fuse = level().dimension() == Level.NETHER ? 7 : 4;
                livingEntity.igniteForSeconds(fuse);
            }

            if (success)
                this.setAttacking(true);
        }

        return success;
    }

    public static boolean checkLavadripSpawnRules(EntityType<LavadripEntity> lavadrip, LevelAccessor level, MobSpawnType mobSpawnType, BlockPos blockPos, RandomSource randomSource)
    {
        // Starting one block above the spawn position, the loop climbs through any lava column,
        // and the spawn passes only if the first non-lava block is air. For example, with lava at
        // y+1 and y+2 and air at y+3, the spawn passes. If y+3 is stone, it fails. The spawn block
        // itself is never checked.
        BlockPos.MutableBlockPos mblockPos = blockPos.mutable();

        do {
            mblockPos.move(Direction.UP);
        } while (level.getFluidState(mblockPos).is(FluidTags.LAVA));

        return level.getBlockState(mblockPos).isAir();
    }

    @Override
    protected @NotNull PathNavigation createNavigation(@NotNull Level level) {
        // Swaps in a ground navigation that also accepts lava and fire nodes, matching the zero
        // path malus set in the constructor.
        return new LavadripEntity.LavadripPathNavigation(this, level);
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return SoundEvents.LAVA_POP;
    }

    @Override
    protected @NotNull SoundEvent getHurtSound(@NotNull DamageSource damageSource) {
        return SoundEvents.MAGMA_CUBE_HURT;
    }

    @Override
    protected @NotNull SoundEvent getDeathSound() {
        return SoundEvents.BLAZE_DEATH;
    }

    @Override
    protected void playStepSound(@NotNull BlockPos blockPos, @NotNull BlockState blockState) {
        this.playSound(SoundEvents.MAGMA_CUBE_SQUISH_SMALL, 0.6F, 0.8F);
    }

    /**
     * Seeks a lava block within 8 blocks horizontally and 2 vertically, using the base goal's
     * search. It only starts while the mob is out of lava and stops once the mob enters lava or
     * the target stops qualifying.
     */
    static class LavadripGoToLavaGoal extends MoveToBlockGoal
    {
        private final LavadripEntity lavadripEntity;

        LavadripGoToLavaGoal(LavadripEntity lavadripEntity, double speed) {
            super(lavadripEntity, speed, 8, 2);
            this.lavadripEntity = lavadripEntity;
        }

        /**
         * Exposes the block position the base goal is currently moving toward.
         */
        public @NotNull BlockPos getMoveToTarget() {
            return this.blockPos;
        }

        @Override
        public boolean canContinueToUse()
        {
            return !this.lavadripEntity.isInLava() && this.isValidTarget(this.lavadripEntity.level(), this.blockPos);
        }

        @Override
        public boolean canUse() {
            return !this.lavadripEntity.isInLava() && super.canUse();
        }

        @Override
        public boolean shouldRecalculatePath() {
            // Recomputes the path on every 20th try tick instead of relying on the base goal's
            // default schedule.
            return this.tryTicks % 20 == 0;
        }

        @Override
        protected boolean isValidTarget(@NotNull LevelReader level, BlockPos blockPos) {
            // A target must be lava with a block above it that counts as land-pathfindable, so the
            // mob has room to stand on the surface.
            return level.getFluidState(blockPos).is(FluidTags.LAVA) && level.getBlockState(blockPos.above()).isPathfindable(PathComputationType.LAND);
        }
    }

    static class LavadripPathNavigation extends GroundPathNavigation
    {
        LavadripPathNavigation(LavadripEntity lavadripEntity, Level level) {
            super(lavadripEntity, level);
        }

        protected @NotNull PathFinder createPathFinder(int nuNodes) {
            // A fresh walk evaluator that can pass doors. It is stored in the inherited field so
            // the navigation and the path finder share one evaluator.
            this.nodeEvaluator = new WalkNodeEvaluator();
            this.nodeEvaluator.setCanPassDoors(true);
            return new PathFinder(this.nodeEvaluator, nuNodes);
        }

        @Override
        protected boolean hasValidPathType(PathType pathType)
        {
            // Lava and fire cells are accepted as valid path nodes on top of whatever the ground
            // navigation already accepts.
            return pathType == PathType.LAVA || pathType == PathType.DAMAGE_FIRE || pathType == PathType.DANGER_FIRE || super.hasValidPathType(pathType);
        }

        @Override
        public boolean isStableDestination(@NotNull BlockPos blockPos) {
            // A lava block is always a valid place to end a path, and other blocks fall back to
            // the normal ground check.
            return this.level.getFluidState(blockPos).is(FluidTags.LAVA) || super.isStableDestination(blockPos);
        }
    }
}
