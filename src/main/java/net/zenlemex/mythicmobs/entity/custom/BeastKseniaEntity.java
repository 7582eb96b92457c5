/*
 * A large hostile beast whose rage rises while she has a target and falls without one; rage speeds
 * her up and sets off roars. Raw or cooked chicken stuns her, whether a player hands it over or it
 * lies on the ground close by. aiStep drives everything: it first tries a ground chicken, then
 * holds her still while stunned, and otherwise runs normal AI followed by the bite timer,
 * cooldowns, rage and roar. Rage, stun and attacking are synced for the client's animations. She
 * never despawns for distance, and natural or spawner spawns are refused while another one lives
 * nearby.
 */
package net.zenlemex.mythicmobs.entity.custom;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.zenlemex.mythicmobs.entity.ai.BKAttackGoal;
import net.zenlemex.mythicmobs.sounds.ModSounds;

import org.jetbrains.annotations.NotNull;

public class BeastKseniaEntity extends Monster {

    /**
     * Synced rage level, kept between 0 and 100 by increaseRage and decreaseRage; a stun resets it
     * to 0.
     */
    private static final EntityDataAccessor<Integer> RAGE =
            SynchedEntityData.defineId(BeastKseniaEntity.class, EntityDataSerializers.INT);

    private static final EntityDataAccessor<Boolean> STUNNED =
            SynchedEntityData.defineId(BeastKseniaEntity.class, EntityDataSerializers.BOOLEAN);

    /**
     * Synced flag set by doHurtTarget and cleared by the timer in aiStep; it drives the attack
     * animation.
     */
    private static final EntityDataAccessor<Boolean> ATTACKING =
            SynchedEntityData.defineId(BeastKseniaEntity.class, EntityDataSerializers.BOOLEAN);

    // Stun duration counter (ticks)
    private int stunTicks = 0;

    /**
     * Rage at or above 70 counts as raged for roaring; from calm she needs 70 ticks with a target,
     * or fewer when hits add 10 each.
     */
    private static final int ROAR_RAGE_THRESHOLD = 70;
    /**
     * Raged state from the previous aiStep, used to roar once on the rising edge.
     */
    private boolean wasRaged = false;
    private int roarCooldownTicks = 0;

    /**
     * Set to 60 after she eats a ground chicken. It only counts down while she is not stunned, so
     * it runs for 60 ticks after the 80-tick stun ends.
     */
    private int chickenStunCooldownTicks = 0;
    /**
     * Horizontal growth of the search box; the 1.5-block distance check in
     * tryConsumeGroundChickenToStun decides what she can actually reach.
     */
    private static final int GROUND_CHICKEN_RADIUS = 2;

    // Animation
    public final AnimationState idleAnimationState = new AnimationState();
    private int idleAnimationTimeout = 0;

    public final AnimationState attackAnimationState = new AnimationState();
    /**
     * Counts down the bite flag in aiStep; 0 means the next hit starts a fresh 10-tick countdown.
     */
    public int attackAnimationTimeout = 0;

    public BeastKseniaEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.xpReward = 40;
    }

    // ----------------- ATTRIBUTES -----------------
    public static AttributeSupplier.Builder createBKAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 120.0D)
                .add(Attributes.ATTACK_DAMAGE, 10.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.35D)
                .add(Attributes.FOLLOW_RANGE, 40.0D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.6D);
    }

    // ----------------- DATA -----------------
    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(RAGE, 0);
        builder.define(STUNNED, false);
        builder.define(ATTACKING, false);
    }

    // ----------------- GOALS -----------------
    @Override
    protected void registerGoals() {
        // FloatGoal at priority 0 keeps her afloat in water ahead of every other goal.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new BKAttackGoal(this, 1.2D, false));
        this.goalSelector.addGoal(2, new RandomStrollGoal(this, 0.8D));
        this.goalSelector.addGoal(3, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.goalSelector.addGoal(4, new RandomLookAroundGoal(this));

        // Targets in order: whoever hurt her, then players, then any Animal or QueenBeeEntity, the
        // last two sharing priority 3.
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
        this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, Animal.class, true));
        this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, QueenBeeEntity.class, true));
    }

    // ----------------- MAIN LOOP -----------------
    @Override
    public void aiStep() {
        // Chicken lying on the ground nearby => stun (even without hand)
        if (tryConsumeGroundChickenToStun()) return;

        // No movement or attacking while stunned
        if (isStunned()) {
            // While stunned, super.aiStep is skipped and the target is cleared every tick.
            // Vertical velocity is kept and she still travels, so she falls.
            this.getNavigation().stop();
            this.setTarget(null);
            this.setDeltaMovement(0, this.getDeltaMovement().y, 0);

            // The countdown runs only on the server, and the client sees the stun end through
            // STUNNED. stun(80) clears after 80 later stunned aiSteps.
            if (!this.level().isClientSide) {
                stunTicks--;
                if (stunTicks <= 0) this.setStunned(false);
            }
            this.travel(Vec3.ZERO);
            return;
        }

        super.aiStep();

        // Handle bite animation timer
        if (isAttacking()) {
            // The bite flag lasts 11 aiSteps: the first step that sees it sets 10, ten more steps
            // bring it to 0, and that step clears it. A new hit in between only sets the flag
            // again and does not extend it.
            if (attackAnimationTimeout <= 0) attackAnimationTimeout = 10;
            else attackAnimationTimeout--;

            if (attackAnimationTimeout <= 0) setAttacking(false);
        }

        // roar cooldown tick
        if (roarCooldownTicks > 0) roarCooldownTicks--;

        // ground chicken cooldown tick
        if (chickenStunCooldownTicks > 0) chickenStunCooldownTicks--;

        // One point per aiStep while she has a target, so she goes from 0 to the cap of 100 in 100
        // ticks and cools at the same rate.
        if (this.getTarget() != null) increaseRage(1);
        else decreaseRage(1);

        applyRageEffects();
        handleRageRoar();
    }

    private void increaseRage(int amount) {
        setRage(Math.min(getRage() + amount, 100));
    }

    private void decreaseRage(int amount) {
        setRage(Math.max(getRage() - amount, 0));
    }

    /**
     * Rewrites the base speed from a fixed 0.35 every step, so other changes to the base value are
     * overwritten; rage 100 gives 0.35 + 0.2 = 0.55.
     */
    private void applyRageEffects() {
        double baseSpeed = 0.35D;
        double bonus = getRage() * 0.002D;

        if (this.getAttribute(Attributes.MOVEMENT_SPEED) != null) {
            this.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(baseSpeed + bonus);
        }
    }

    public int getRage() {
        return entityData.get(RAGE);
    }

    public void setRage(int rage) {
        this.entityData.set(RAGE, rage);
    }

    public boolean isStunned() {
        return this.entityData.get(STUNNED);
    }

    public void setStunned(boolean stunned) {
        this.entityData.set(STUNNED, stunned);
    }

    /**
     * Dropping rage to 0 also resets the roar edge, so when rage next crosses 70 she roars on the
     * first raged step.
     */
    private void stun(int ticks) {
        setStunned(true);
        stunTicks = ticks;
        setRage(0);
    }

    @Override
    public void tick() {
        super.tick();
        setupAnimations();
    }

    /**
     * Runs on both sides each tick. Idle plays only while she stands still (walk speed 0.15 or
     * less) and is not biting, and the attack state follows ATTACKING, so the two never play
     * together.
     */
    private void setupAnimations() {
        boolean isMoving = this.walkAnimation.speed() > 0.15f;

        if (!isMoving && !isAttacking()) {
            if (!this.idleAnimationState.isStarted()) {
                this.idleAnimationState.start(this.tickCount);
            }
        } else {
            this.idleAnimationState.stop();
        }

        if (this.isAttacking()) {
            if (!this.attackAnimationState.isStarted()) {
                this.attackAnimationState.start(this.tickCount);
            }
        } else {
            this.attackAnimationState.stop();
        }
    }

    // ----------------- INTERACTION -----------------
    @Override
    public @NotNull InteractionResult mobInteract(Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);

        // Either chicken item stuns her for 80 ticks and clears her target. The stun and the sound
        // happen only on the server, while the item is used up on both sides unless the player has
        // instant-build ability.
        if (stack.is(Items.CHICKEN) || stack.is(Items.COOKED_CHICKEN)) {
            if (!this.level().isClientSide) {
                stun(80); // 4 seconds
                setTarget(null);
                level().playSound(null, blockPosition(), SoundEvents.CHICKEN_AMBIENT, SoundSource.HOSTILE, 1f, 0.8f);
            }

            if (!player.getAbilities().instabuild) stack.shrink(1);
            return InteractionResult.sidedSuccess(this.level().isClientSide);
        }

        return super.mobInteract(player, hand);
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Adds 10 rage only when the damage actually lands and she is not stunned, so hits during
        // a stun leave rage at the 0 that stun set.
        boolean result = super.hurt(source, amount);
        if (result && !isStunned()) increaseRage(10);
        return result;
    }

    @Override
    public boolean doHurtTarget(Entity target) {
        // The flag is set before the base attack, so it is set even if the hit does not land.
        this.entityData.set(ATTACKING, true);
        return super.doHurtTarget(target);
    }

    public boolean isAttacking() {
        return this.entityData.get(ATTACKING);
    }

    public void setAttacking(boolean attacking) {
        this.entityData.set(ATTACKING, attacking);
    }

    @Override
    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean recentlyHit) {
        super.dropCustomDeathLoot(level, source, recentlyHit);

        // Half of all deaths also drop one enchanted golden apple on top of the normal loot.
        RandomSource random = this.getRandom();
        if (random.nextFloat() < 0.5f) {
            spawnAtLocation(new ItemStack(Items.ENCHANTED_GOLDEN_APPLE));
        }
    }

    /**
     * Roars on the step rage first reaches 70 and starts a 120-tick cooldown. While rage stays at
     * or above 70 and the cooldown has run out, each step has a 10% chance of another roar.
     */
    private void handleRageRoar() {
        if (this.level().isClientSide) return;

        boolean isRagedNow = this.getRage() >= ROAR_RAGE_THRESHOLD;

        if (isRagedNow && !wasRaged) {
            roar();
            this.roarCooldownTicks = 120;
        }

        if (isRagedNow && this.roarCooldownTicks <= 0 && this.random.nextFloat() < 0.1f) {
            roar();
            this.roarCooldownTicks = 120;
        }

        wasRaged = isRagedNow;
    }

    /**
     * Volume 2.0 carries the roar farther than a default-volume sound, and the null player means
     * every nearby player hears it.
     */
    private void roar() {
        this.level().playSound(
                null,
                this.blockPosition(),
                ModSounds.BK_ROAR.get(),
                SoundSource.HOSTILE,
                2.0f,
                1.0f
        );
    }

    // ----------------- SOUNDS -----------------
    @Override
    protected @NotNull SoundEvent getAmbientSound() {
        return ModSounds.BK_AMBIENT.get();
    }

    @Override
    protected @NotNull SoundEvent getHurtSound(@NotNull DamageSource damageSource) {
        return ModSounds.BK_HURT.get();
    }

    @Override
    protected @NotNull SoundEvent getDeathSound() {
        return ModSounds.BK_DEATH.get();
    }

    @Override
    protected void playStepSound(@NotNull BlockPos pos, @NotNull BlockState state) {
        this.playSound(SoundEvents.RAVAGER_STEP, 0.6f, 0.8f);
    }

    // ----------------- DESPAWN -----------------
    @Override
    public boolean removeWhenFarAway(double distance) {
        return false;
    }

    @Override
    public boolean requiresCustomPersistence() {
        return true;
    }

    // ----------------- CHICKEN LOGIC -----------------
    private static boolean isChicken(ItemStack stack) {
        return stack.is(Items.CHICKEN) || stack.is(Items.COOKED_CHICKEN);
    }

    /**
     * Consume one chicken item near the ground => stun.
     * Also ensures we do NOT keep attacking/chasing while she tries to eat it.
     */
    private boolean tryConsumeGroundChickenToStun() {
        // On the client this returns false, so aiStep goes on to its own stun check and normal AI
        // there.
        if (this.level().isClientSide) return false;
        if (isStunned()) return false;       // don't multi-trigger while already stunned
        if (chickenStunCooldownTicks > 0) return false;

        // The box reaches 2 blocks out horizontally and 1 block up and down past her hitbox. Only
        // items within 1.5 blocks of her position (squared distance 2.25) count, and she eats one
        // item from the first such stack.
        AABB box = this.getBoundingBox().inflate(GROUND_CHICKEN_RADIUS, 1.0, GROUND_CHICKEN_RADIUS);

        for (ItemEntity itemEntity : this.level().getEntitiesOfClass(
                ItemEntity.class,
                box,
                e -> e.isAlive() && isChicken(e.getItem()))) {

            if (this.distanceToSqr(itemEntity) > 1.5D * 1.5D) {
                continue;
            }

            ItemStack ground = itemEntity.getItem();
            if (ground.isEmpty()) continue;

            // A stack of one is used up and its item entity discarded; a larger stack loses one
            // and stays on the ground.
            ground.shrink(1);
            if (ground.isEmpty()) itemEntity.discard();
            else itemEntity.setItem(ground);

            // The same 80-tick stun as feeding by hand; aiStep returns right after, so this tick
            // runs no normal AI.
            stun(80);

            this.setTarget(null);
            this.getNavigation().stop();

            level().playSound(null, blockPosition(), SoundEvents.CHICKEN_AMBIENT, SoundSource.HOSTILE, 1f, 0.8f);
            chickenStunCooldownTicks = 60;
            return true;
        }

        return false;
    }

    // ----------------- NATURAL SPAWN -----------------
    @Override
    public boolean checkSpawnRules(LevelAccessor level, MobSpawnType reason) {
        // Only block natural/spawner spawns if another one exists within radius.
        // Spawn eggs / commands are allowed.
        if (level instanceof ServerLevel serverLevel) {
            // Only natural and spawner spawns are limited: any living one inside a 512-block cube
            // centred on the spawn block, vertical included, blocks the spawn.
            if (reason == MobSpawnType.NATURAL || reason == MobSpawnType.SPAWNER) {
                int radius = 256;

                AABB box = new AABB(this.blockPosition()).inflate(radius);

                boolean nearbyExists = !serverLevel.getEntitiesOfClass(
                        BeastKseniaEntity.class,
                        box,
                        e -> e.isAlive()
                ).isEmpty();

                if (nearbyExists) return false;
            }
        }

        return super.checkSpawnRules(level, reason);
    }
}
