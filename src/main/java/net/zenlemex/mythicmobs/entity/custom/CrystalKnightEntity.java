/*
 * Defines a tameable knight mob whose behaviour is steered by a synced command mode (such as
 * FOLLOW, STAY, WANDER and ATTACK) and a synced variant id, both saved to NBT. Wild knights hunt
 * nearby monsters. A player tames one by right-clicking with an item whose name contains
 * "amethyst", and each try has a one-in-three chance. After taming, applyCommand writes the mode,
 * clears combat state and seats the knight only for STAY. The nested goal subclasses read
 * getCommand() each time the goal selector polls them, so a mode change takes effect on the next
 * AI check.
 */
package net.zenlemex.mythicmobs.entity.custom;

import java.util.Comparator;
import java.util.List;

import net.minecraft.Util;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.PathType;
import net.minecraft.world.phys.AABB;
import net.zenlemex.mythicmobs.entity.command.KnightCommandMode;
import net.zenlemex.mythicmobs.entity.layer.variant.CrystalKnightVariant;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CrystalKnightEntity extends TamableAnimal {

    /**
     * Client-side idle animation. setupAnimationStates starts it on the first client tick because
     * the timeout starts at 0, then counts 80 ticks down and restarts it on the next tick, which
     * gives an 81-tick cycle.
     */
    public final AnimationState idleAnimationState = new AnimationState();
    private int idleAnimationTimeout = 0;

    /**
     * Synced command id. It defaults to FOLLOW's id in defineSynchedData and is decoded through
     * KnightCommandMode.byId.
     */
    private static final EntityDataAccessor<Integer> DATA_COMMAND =
            SynchedEntityData.defineId(CrystalKnightEntity.class, EntityDataSerializers.INT);

    /**
     * Synced variant id. It defaults to 0, and setVariant stores it masked to its low 8 bits.
     */
    private static final EntityDataAccessor<Integer> VARIANT =
            SynchedEntityData.defineId(CrystalKnightEntity.class, EntityDataSerializers.INT);

    public static final String NBT_COMMAND = "CrystalKnightCommand";

    public CrystalKnightEntity(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
        // A zero malus lets the pathfinder route through fire cells at no extra cost, which
        // matches actuallyHurt ignoring fire-tagged damage.
        this.setPathfindingMalus(PathType.DAMAGE_FIRE, 0.0F);
        this.setPathfindingMalus(PathType.DANGER_FIRE, 0.0F);
    }

    /**
     * These defaults equal the non-AMETHYST branch of applyVariantAttributes, so tuning one
     * without the other makes fresh and variant-applied knights differ.
     */
    public static AttributeSupplier.Builder createCrystalKnightAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 75.0D)
                .add(Attributes.ARMOR, 10.0D)
                .add(Attributes.ATTACK_DAMAGE, 6.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.35D)
                .add(Attributes.FOLLOW_RANGE, 30.0D);
    }

    /**
     * Sets base values outright, so switching variants fully replaces the previous stats rather
     * than stacking on them. Every variant other than AMETHYST gets the defaults. Health is then
     * reset to the new maximum, so a wounded knight switched to AMETHYST comes back at 55 of 55.
     */
    public void applyVariantAttributes(CrystalKnightVariant variant) {
        if (variant == CrystalKnightVariant.AMETHYST) {
            // Less health and armor, more damage and speed
            this.getAttribute(Attributes.MAX_HEALTH).setBaseValue(55.0D);
            this.getAttribute(Attributes.ARMOR).setBaseValue(6.0D);
            this.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(7.0D);
            this.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.42D);
        } else {
            // Base values
            this.getAttribute(Attributes.MAX_HEALTH).setBaseValue(75.0D);
            this.getAttribute(Attributes.ARMOR).setBaseValue(10.0D);
            this.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(6.0D);
            this.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.35D);
        }

        // Heal to max after stat change
        this.setHealth(this.getMaxHealth());
    }

    @Nullable
    @Override
    public AgeableMob getBreedOffspring(ServerLevel serverLevel, AgeableMob mob) {
        // Returning null means no offspring object is ever produced for this mob.
        return null;
    }

    @Override
    protected void defineSynchedData(@NotNull SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(VARIANT, 0);
        builder.define(DATA_COMMAND,KnightCommandMode.FOLLOW.id);
    }

    public KnightCommandMode getCommand() {
        // Both client and server can call this because the id is synced. Each Commanded goal and
        // aiStep call it whenever they are polled.
        return KnightCommandMode.byId(this.entityData.get(DATA_COMMAND));
    }

    /**
     * Clearing the target, aggression and current path stops an old chase from carrying over into
     * the new mode. Only STAY seats the knight; any other mode stands it up.
     */
    public void applyCommand(KnightCommandMode mode) {
        this.entityData.set(DATA_COMMAND, mode.id);

        this.setTarget(null);
        this.setAggressive(false);
        this.getNavigation().stop();

        this.setOrderedToSit(mode == KnightCommandMode.STAY);
    }

    /**
     * Does nothing for wild knights and does not change the command mode. The 1.2 is a multiplier
     * on movement speed for a single path toward the owner, and nothing happens if the owner is
     * not available as an entity.
     */
    public void forceFollowNow() {
        if (!this.isTame()) return;

        this.setOrderedToSit(false);
        this.setTarget(null);
        this.setAggressive(false);

        LivingEntity owner = this.getOwner();
        if (owner != null) {
            this.getNavigation().moveTo(owner, 1.2D);
        }
    }

    @Override
    public void addAdditionalSaveData(@NotNull CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putInt(NBT_COMMAND, this.entityData.get(DATA_COMMAND));
        // VARIANT is synced; we'll store it so it persists when unloaded
        tag.putInt("Variant", getTypeVariant());
    }

    @Override
    public void readAdditionalSaveData(@NotNull CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // A tag without the key keeps the FOLLOW default defined in defineSynchedData.
        if (tag.contains(NBT_COMMAND)) {
            this.entityData.set(DATA_COMMAND, tag.getInt(NBT_COMMAND));
        }

        // getInt returns 0 for a missing key, so a tag without "Variant" loads as id 0.
        this.entityData.set(VARIANT, tag.getInt("Variant"));

        // The sit flag is rebuilt from the loaded command, so a STAY knight is seated after reload
        // whatever sit state the superclass read.
        this.setOrderedToSit(getCommand() == KnightCommandMode.STAY);
    }

    /**
     * No item counts as food for this mob.
     */
    public boolean isFood(@NotNull ItemStack stack) {
        return false;
    }

    @Override
    protected void registerGoals() {
        // Lower numbers win when goals compete for the same controls. Sitting (1) outranks melee
        // (2), melee outranks following (3), and following outranks strolling (4).
        this.goalSelector.addGoal(0, new FloatGoal(this));

        this.goalSelector.addGoal(1, new SitWhenOrderedToGoal(this));
        this.goalSelector.addGoal(2, new ConditionalMeleeAttackGoal(this, 1.25D, true));
        this.goalSelector.addGoal(3, new CommandedFollowOwnerGoal(this, 1.15D, 3.0F, 12.0F));

        this.goalSelector.addGoal(4, new CommandedRandomStrollGoal(this, 1.0D));
        this.goalSelector.addGoal(6, new LookAtPlayerGoal(this, Player.class, 10.0F));
        this.goalSelector.addGoal(7, new RandomLookAroundGoal(this));

        // Target order: defend the owner first, then attack what the owner hits, then nearby
        // monsters (only when wild or in ATTACK mode), then retaliate while alerting other
        // knights.
        this.targetSelector.addGoal(1, new CommandedOwnerHurtByTargetGoal(this));
        this.targetSelector.addGoal(2, new CommandedOwnerHurtTargetGoal(this));
        this.targetSelector.addGoal(3, new ConditionalNearestMonsterGoal(this));
        this.targetSelector.addGoal(4, new HurtByTargetGoal(this).setAlertOthers(CrystalKnightEntity.class));
    }

    @Override
    public void aiStep() {
        super.aiStep();

        LivingEntity target = this.getTarget();

        // Target died -> go follow if we're a tamed knight in FOLLOW mode
        if ((target == null || !target.isAlive())
                && this.isTame()
                && this.getCommand() == KnightCommandMode.FOLLOW) {

            forceFollowNow();
        }
    }

    private void setupAnimationStates() {
        if(this.idleAnimationTimeout <= 0) {
            this.idleAnimationTimeout = 80;
            this.idleAnimationState.start(this.tickCount);
        } else {
            --this.idleAnimationTimeout;
        }
    }

    @Override
    public void tick() {
        super.tick();

        // Animation state only matters for rendering, so the timer advances only on the client.
        if(this.level().isClientSide()) {
            setupAnimationStates();
        }
    }

    @Override
    public @NotNull InteractionResult mobInteract(Player player, @NotNull InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);

        // The client only reports success, so the taming roll and the item use happen once, on the
        // server.
        if (this.level().isClientSide()) {
            return InteractionResult.SUCCESS;
        }

        // Right-click with any amethyst item => attempt tame
        if (!this.isTame() && stack.getItem().toString().toLowerCase().contains("amethyst")) {
            // Matching uses the item's lowercased toString, so any item whose text contains
            // "amethyst" qualifies. One item is used on every attempt, hit or miss, unless the
            // player has instabuild.
            if (!player.getAbilities().instabuild) {
                stack.shrink(1);
            }

            // nextInt(3) yields 0, 1 or 2, so one attempt in three tames the knight.
            if (this.random.nextInt(3) == 0) {
                this.tame(player);
                // FOLLOW is set explicitly, which clears any command id the knight held while wild
                // and stands it up.
                this.applyCommand(KnightCommandMode.FOLLOW);
                this.forceFollowNow();

                this.level().broadcastEntityEvent(this, (byte) 7); // hearts
            } else {
                this.level().broadcastEntityEvent(this, (byte) 6); // smoke
            }

            // CONSUME is returned for both outcomes, so the inherited interaction never sees a
            // taming click.
            return InteractionResult.CONSUME;
        }

        // Tamed knights, and clicks with any other item, get the TamableAnimal handling.
        return super.mobInteract(player, hand);
    }

    @Override
    protected void actuallyHurt(@NotNull DamageSource source, float amount) {
        // Any damage tagged as fire is dropped before health changes.
        if(source.is(DamageTypeTags.IS_FIRE)) return;

        super.actuallyHurt(source, amount);

        // A hurt STAY knight stands up but keeps its STAY command. Once it has a living target,
        // ConditionalMeleeAttackGoal lets it fight anyway.
        if (this.getCommand() == KnightCommandMode.STAY) {
            this.setOrderedToSit(false);
        }
    }

    /**
     * A null or dead target falls back to the nearest living monster. If none is found the call
     * changes nothing. The old path is stopped before the knight paths to the target at 1.25 times
     * its speed.
     */
    public void forceAttack(@Nullable LivingEntity target) {
        if (target == null || !target.isAlive()) {
            target = findNearestHostile();
        }
        if (target == null || !target.isAlive()) return;

        this.setOrderedToSit(false);
        this.setTarget(target);
        this.setAggressive(true);

        this.getNavigation().stop();
        this.getNavigation().moveTo(target, 1.25D);
    }

    @Nullable
    private LivingEntity findNearestHostile() {
        // The entity query runs only on the server. On the client this returns null, so
        // forceAttack without a target does nothing there.
        if (this.level().isClientSide) return null;

        // inflate(30) widens each side by 30, so the box spans 60 blocks more than the knight on
        // each axis. Squared distance orders the same as real distance, so the closest monster in
        // the box wins.
        AABB searchBox = this.getBoundingBox().inflate(30.0D);

        List<Monster> monsters = this.level().getEntitiesOfClass(
                Monster.class,
                searchBox,
                m -> m.isAlive()
        );

        if (monsters.isEmpty()) return null;

        return monsters.stream()
                .min(Comparator.comparingDouble(this::distanceToSqr))
                .orElse(null);
    }

    /**
     * Any living target, however it was set, keeps melee active even in STAY. Without one, a tamed
     * STAY knight never starts or continues melee, and every other case defers to MeleeAttackGoal.
     */
    private static class ConditionalMeleeAttackGoal extends MeleeAttackGoal {
        private final CrystalKnightEntity knight;

        public ConditionalMeleeAttackGoal(CrystalKnightEntity knight, double speed, boolean memory) {
            super(knight, speed, memory);
            this.knight = knight;
        }

        @Override
        public boolean canUse() {
            LivingEntity manualTarget = knight.getTarget();
            if (manualTarget != null && manualTarget.isAlive()) return true;

            if (knight.isTame() && knight.getCommand() == KnightCommandMode.STAY) return false;

            return super.canUse();
        }

        @Override
        public boolean canContinueToUse() {
            LivingEntity manualTarget = knight.getTarget();
            if (manualTarget != null && manualTarget.isAlive()) return true;

            if (knight.isTame() && knight.getCommand() == KnightCommandMode.STAY) return false;

            return super.canContinueToUse();
        }
    }

    /**
     * Both checks run on every poll, so leaving FOLLOW ends an active follow. The speed and the 3
     * and 12 distances pass straight to FollowOwnerGoal.
     */
    private static class CommandedFollowOwnerGoal extends FollowOwnerGoal {
        private final CrystalKnightEntity knight;

        public CommandedFollowOwnerGoal(CrystalKnightEntity knight, double speed, float start, float stop) {
            super(knight, speed, start, stop);
            this.knight = knight;
        }

        @Override
        public boolean canUse() {
            return knight.getCommand() == KnightCommandMode.FOLLOW && super.canUse();
        }

        @Override
        public boolean canContinueToUse() {
            return knight.getCommand() == KnightCommandMode.FOLLOW && super.canContinueToUse();
        }
    }

    /**
     * Strolling needs WANDER or ATTACK, no sit order and no target. Because the synced default is
     * FOLLOW, a knight never given another command does not stroll, tame or wild.
     */
    private static class CommandedRandomStrollGoal extends WaterAvoidingRandomStrollGoal {
        private final CrystalKnightEntity knight;

        public CommandedRandomStrollGoal(CrystalKnightEntity knight, double speed) {
            super(knight, speed);
            this.knight = knight;
        }

        @Override
        public boolean canUse() {
            return (knight.getCommand() == KnightCommandMode.WANDER || knight.getCommand() == KnightCommandMode.ATTACK)
                    && !knight.isOrderedToSit()
                    && knight.getTarget() == null
                    && super.canUse();
        }

        @Override
        public boolean canContinueToUse() {
            return (knight.getCommand() == KnightCommandMode.WANDER || knight.getCommand() == KnightCommandMode.ATTACK)
                    && !knight.isOrderedToSit()
                    && knight.getTarget() == null
                    && super.canContinueToUse();
        }
    }

    /**
     * Gated on isTame, so owner-based targeting is never considered for a wild knight.
     */
    private static class CommandedOwnerHurtByTargetGoal extends OwnerHurtByTargetGoal {
        private final CrystalKnightEntity knight;

        public CommandedOwnerHurtByTargetGoal(CrystalKnightEntity knight) {
            super(knight);
            this.knight = knight;
        }

        @Override
        public boolean canUse() { return knight.isTame() && super.canUse(); }

        @Override
        public boolean canContinueToUse() { return knight.isTame() && super.canContinueToUse(); }
    }

    private static class CommandedOwnerHurtTargetGoal extends OwnerHurtTargetGoal {
        private final CrystalKnightEntity knight;

        public CommandedOwnerHurtTargetGoal(CrystalKnightEntity knight) {
            super(knight);
            this.knight = knight;
        }

        @Override
        public boolean canUse() { return knight.isTame() && super.canUse(); }

        @Override
        public boolean canContinueToUse() { return knight.isTame() && super.canContinueToUse(); }
    }

    /**
     * Picks the nearest monster only for wild knights or knights in ATTACK mode; the true flag
     * requires line of sight. A tamed WANDER knight only gets monster targets through owner or
     * retaliation goals.
     */
    private static class ConditionalNearestMonsterGoal extends NearestAttackableTargetGoal<Monster> {
        private final CrystalKnightEntity knight;

        public ConditionalNearestMonsterGoal(CrystalKnightEntity knight) {
            super(knight, Monster.class, true);
            this.knight = knight;
        }

        @Override
        public boolean canUse() {
            return super.canUse() && (knight.getCommand() == KnightCommandMode.ATTACK || !knight.isTame());
        }

        @Override
        public boolean canContinueToUse() {
            return super.canContinueToUse() && (knight.getCommand() == KnightCommandMode.ATTACK || !knight.isTame());
        }
    }

    /**
     * Sounds reuse vanilla events. Steps are played at volume 0.15 so they stay quiet.
     */
    @Override
    protected SoundEvent getAmbientSound() {
        return SoundEvents.ARMOR_STAND_PLACE;
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource source) {
        return SoundEvents.ANVIL_HIT;
    }

    @Override
    protected SoundEvent getDeathSound() {
        return SoundEvents.ANVIL_LAND;
    }

    @Override
    protected void playStepSound(BlockPos pos, BlockState state) {
        this.playSound(SoundEvents.STONE_STEP, 0.15F, 1.0F);
    }

    /**
     * The variant that is kept is decided by height, and each setVariant call already applies that
     * variant's stats and heals. For example, a spawn at Y 12 ends AMETHYST with 55 health, and
     * one at Y 64 ends CRYSTAL with 75.
     */
    @Override
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor pLevel, DifficultyInstance pDifficulty,
                                        MobSpawnType pSpawnType, @Nullable SpawnGroupData pSpawnGroupData) {

        CrystalKnightVariant variant =
                Util.getRandom(CrystalKnightVariant.values(), this.random);

        this.setVariant(variant);

        if (this.blockPosition().getY() <= 30) {
            this.setVariant(CrystalKnightVariant.AMETHYST);
        } else {
            this.setVariant(CrystalKnightVariant.CRYSTAL);
        }

        applyVariantAttributes(this.getVariant());

        // The superclass runs after the stats are set.
        return super.finalizeSpawn(pLevel, pDifficulty, pSpawnType, pSpawnGroupData);
    }

    private int getTypeVariant() {
        return this.entityData.get(VARIANT);
    }

    public CrystalKnightVariant getVariant() {
        // Masking to 0..255 keeps any stored int within the byte range before lookup.
        return CrystalKnightVariant.byId(this.getTypeVariant() & 0xFF);
    }

    /**
     * Every caller gets the id synced plus the matching stats at full health.
     */
    private void setVariant(CrystalKnightVariant variant) {
        this.entityData.set(VARIANT, variant.getId() & 0xFF);
        applyVariantAttributes(variant);
    }


    /**
     * Rejects positions above Y 30 before the standard mob spawn checks run. For example, Y 30
     * passes and Y 31 fails.
     */
    public static boolean canSpawn(EntityType<CrystalKnightEntity> type, ServerLevelAccessor level,
                                   MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        if (pos.getY() > 30) return false; // only spawn at Y <= 30
        return TamableAnimal.checkMobSpawnRules(type, level, spawnType, pos, random);
    }
}
