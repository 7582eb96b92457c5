package net.zenlemex.mythicmobs.entity.custom;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.zenlemex.mythicmobs.entity.ai.DarkEmpowermentSpellGoal;
import net.zenlemex.mythicmobs.entity.ai.GloomShamanKeepDistanceGoal;
import net.zenlemex.mythicmobs.entity.ai.ShadowBoltSpellGoal;

/**
 * Spellcaster that keeps away from its target, firing shadow bolts at it and strengthening the
 * monsters around it.
 */
public class GloomShamanEntity extends Monster {

    /**
     * Synced so every spell goal, and clients, see that a spell is in progress; only one runs at a
     * time.
     */
    private static final EntityDataAccessor<Boolean> CASTING =
            SynchedEntityData.defineId(GloomShamanEntity.class, EntityDataSerializers.BOOLEAN);

    /**
     * Public so the client model can play it; only client ticks move it forward.
     */
    public final AnimationState idleAnimationState = new AnimationState();
    /**
     * Counts down by one each client tick; when it reaches 0, the idle animation restarts.
     */
    private int idleAnimationTimeout = 0;

    public GloomShamanEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        // Experience dropped when the shaman is killed by a player.
        this.xpReward = 15;
    }

    /**
     * Attack damage is what each shadow bolt deals.
     */
    public static AttributeSupplier.Builder createGloomShamanAttributes() {
        // Follow range 24 bounds how far the target goals search for a target and keep it.
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 30.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.25D)
                .add(Attributes.ATTACK_DAMAGE, 5.0D)
                .add(Attributes.FOLLOW_RANGE, 24.0D);
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        // Both spells hold MOVE and LOOK, so they outrank strolling and looking around. The
        // keep-distance goal has no flags and backs away beside whichever goal is running.
        this.goalSelector.addGoal(1, new DarkEmpowermentSpellGoal(this));
        this.goalSelector.addGoal(2, new ShadowBoltSpellGoal(this));
        this.goalSelector.addGoal(3, new GloomShamanKeepDistanceGoal(this, 1.2D));
        // Strolling speed is a multiplier: 0.8 x 0.25 gives 0.2.
        this.goalSelector.addGoal(4, new WaterAvoidingRandomStrollGoal(this, 0.8D));
        this.goalSelector.addGoal(5, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.goalSelector.addGoal(6, new RandomLookAroundGoal(this));

        // Being hurt takes precedence: whoever hit the shaman becomes its target before any
        // nearest player is sought.
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        // The true flag means a player is only picked when the shaman can see them.
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        // The flag starts false, and no save method here writes it, so a shaman that is loaded
        // again has no spell running.
        builder.define(CASTING, false);
    }

    public boolean isCastingSpell() {
        return this.entityData.get(CASTING);
    }

    public void setCastingSpell(boolean casting) {
        // Synced entity data carries a change made on the server over to clients.
        this.entityData.set(CASTING, casting);
    }

    private void setupAnimationStates() {
        // Restarts the idle animation every 81 ticks, as in the wraith.
        if (this.idleAnimationTimeout <= 0) {
            // The countdown of 80 plus the tick that reads 0 gives the 81-tick period; at 20 ticks
            // a second, that is just over 4 seconds.
            this.idleAnimationTimeout = 80;
            this.idleAnimationState.start(this.tickCount);
        } else {
            this.idleAnimationTimeout--;
        }
    }

    @Override
    public void tick() {
        super.tick();
        // Animation states are only read by the client's model.
        if (this.level().isClientSide) {
            setupAnimationStates();
        }
    }

    @Override
    protected SoundEvent getAmbientSound() {
        // The ambient, hurt and death sounds reuse the vanilla evoker's.
        return SoundEvents.EVOKER_AMBIENT;
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource source) {
        return SoundEvents.EVOKER_HURT;
    }

    @Override
    protected SoundEvent getDeathSound() {
        return SoundEvents.EVOKER_DEATH;
    }
}
