// Stand-in for Minecraft 1.21.1's Mob: plain, not the real code.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.pathfinder.PathType;
import net.minecraft.world.phys.AABB;

// A living entity with AI: goals, a target, navigation and move/look controls.
public abstract class Mob extends LivingEntity {
    public final GoalSelector goalSelector = new GoalSelector();
    public final GoalSelector targetSelector = new GoalSelector();
    protected LookControl lookControl;
    protected MoveControl moveControl;
    protected PathNavigation navigation;
    @Nullable
    private LivingEntity target;
    protected int xpReward;
    private boolean aggressive, noAi, persistenceRequired;
    private int ambientSoundDelay;
    private final Map<PathType, Float> pathfindingMalus = new EnumMap<>(PathType.class);

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.lookControl = new LookControl(this);
        this.moveControl = new MoveControl(this);
        this.navigation = createNavigation(level);
        this.ambientSoundDelay = random.nextInt(240);
        if (!level.isClientSide) registerGoals();
    }

    public static AttributeSupplier.Builder createMobAttributes() {
        return LivingEntity.createLivingAttributes().add(Attributes.FOLLOW_RANGE, 16.0);
    }

    protected void registerGoals() {
    }

    protected PathNavigation createNavigation(Level level) {
        return new GroundPathNavigation(this, level);
    }

    public PathNavigation getNavigation() {
        return navigation;
    }

    public MoveControl getMoveControl() {
        return moveControl;
    }

    public LookControl getLookControl() {
        return lookControl;
    }

    @Override
    public boolean isEffectiveAi() {
        return super.isEffectiveAi() && !noAi;
    }

    @Override
    protected void serverAiStep() {
        targetSelector.tick();
        goalSelector.tick();
        navigation.tick();
        moveControl.tick();
        lookControl.tick();
    }

    // The ambient sound plays at random intervals of 4 to 16 seconds.
    @Override
    public void baseTick() {
        super.baseTick();
        // Minecraft instead plays the sound with chance counter/1000 each tick, where the counter
        // rises by one a tick and drops to -80 after a sound.
        if (!level().isClientSide && isAlive() && --ambientSoundDelay <= 0) {
            ambientSoundDelay = 80 + random.nextInt(240);
            SoundEvent sound = getAmbientSound();
            if (sound != null) playSound(sound, getSoundVolume(), getVoicePitch());
        }
    }

    @Nullable
    protected SoundEvent getAmbientSound() {
        return null;
    }

    @Nullable
    public LivingEntity getTarget() {
        return target;
    }

    public void setTarget(@Nullable LivingEntity target) {
        this.target = target;
    }

    public void setAggressive(boolean aggressive) {
        this.aggressive = aggressive;
    }

    public boolean isNoAi() {
        return noAi;
    }

    public void setNoAi(boolean noAi) {
        this.noAi = noAi;
    }

    public void setPersistenceRequired() {
        persistenceRequired = true;
    }

    // Despawning hooks; the stand-in never despawns mobs.
    public boolean requiresCustomPersistence() {
        return false;
    }

    public boolean removeWhenFarAway(double distanceToClosestPlayer) {
        return true;
    }

    public float getPathfindingMalus(PathType pathType) {
        Float malus = pathfindingMalus.get(pathType);
        return malus != null ? malus : pathType.getMalus();
    }

    public void setPathfindingMalus(PathType pathType, float malus) {
        pathfindingMalus.put(pathType, malus);
    }

    @Nullable
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType,
                                        @Nullable SpawnGroupData spawnGroupData) {
        // Minecraft's version also adds a random bonus to follow range and may make the mob
        // left-handed; here nothing changes.
        return spawnGroupData;
    }

    public boolean checkSpawnRules(LevelAccessor level, MobSpawnType spawnType) {
        return true;
    }

    // Spawners may place anywhere; otherwise the block below must be solid.
    public static boolean checkMobSpawnRules(EntityType<? extends Mob> type, LevelAccessor level, MobSpawnType spawnType,
                                             BlockPos pos, RandomSource random) {
        // Minecraft asks the block below whether it is a valid spawn for this type, not just
        // whether it is solid.
        return spawnType == MobSpawnType.SPAWNER || level.getBlockState(pos.below()).isSolid();
    }

    @Override
    public final InteractionResult interact(Player player, InteractionHand hand) {
        return isAlive() ? mobInteract(player, hand) : InteractionResult.PASS;
    }

    protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    // Hits with ATTACK_DAMAGE as a mob attack.
    public boolean doHurtTarget(Entity target) {
        // No weapon enchantments, attack knockback or fire aspect apply here, unlike Minecraft.
        boolean hurt = target.hurt(damageSources().mobAttack(this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE));
        if (hurt) setLastHurtMob(target);
        return hurt;
    }

    // Reach: this box grown by about 0.83 blocks sideways must touch the target's box.
    public boolean isWithinMeleeAttackRange(LivingEntity target) {
        AABB reach = getBoundingBox().inflate(0.828, 0.0, 0.828);
        return reach.intersects(target.getBoundingBox());
    }

    public ItemStack getBodyArmorItem() {
        return getItemBySlot(EquipmentSlot.BODY);
    }

    public void setBodyArmorItem(ItemStack stack) {
        setItemSlot(EquipmentSlot.BODY, stack);
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putBoolean("NoAI", noAi);
        tag.putBoolean("PersistenceRequired", persistenceRequired);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        noAi = tag.getBoolean("NoAI");
        persistenceRequired = tag.getBoolean("PersistenceRequired");
    }
}
