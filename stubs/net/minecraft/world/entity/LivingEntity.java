// Stand-in for Minecraft 1.21.1's LivingEntity: plain, not the real code.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;

// An entity with health, attributes, effects, hands and walking.
public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private float health;
    private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new HashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    public final WalkAnimationState walkAnimation = new WalkAnimationState();
    public float yHeadRot, yBodyRot;
    // The movement input a move control gives: up and forward, in blocks a tick.
    public float yya, zza;
    public int hurtTime, deathTime, invulnerableTime;
    protected float lastHurt;
    protected boolean dead;
    @Nullable
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    @Nullable
    private LivingEntity lastHurtMob;
    private int lastHurtMobTimestamp;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new AttributeMap(DefaultAttributes.getSupplier(type));
        this.health = getMaxHealth();
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.KNOCKBACK_RESISTANCE)
                .add(Attributes.MOVEMENT_SPEED).add(Attributes.ARMOR);
    }

    @Nullable
    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        return attributes.getInstance(attribute);
    }

    // The base value, changed by strength/weakness (damage) and speed/slowness (movement) effects.
    public double getAttributeValue(Holder<Attribute> attribute) {
        double value = attributes.getValue(attribute);
        if (attribute == Attributes.ATTACK_DAMAGE)
            value += 3 * effectLevel(MobEffects.DAMAGE_BOOST) - 4 * effectLevel(MobEffects.WEAKNESS);
        else if (attribute == Attributes.MOVEMENT_SPEED)
            value *= 1.0 + 0.2 * effectLevel(MobEffects.MOVEMENT_SPEED) - 0.15 * effectLevel(MobEffects.MOVEMENT_SLOWDOWN);
        return attribute.value().sanitizeValue(value);
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0.0F, Math.min(getMaxHealth(), health));
    }

    public float getMaxHealth() {
        return (float) getAttributeValue(Attributes.MAX_HEALTH);
    }

    public void heal(float amount) {
        if (health > 0.0F) setHealth(health + amount);
    }

    public boolean isDeadOrDying() {
        return health <= 0.0F;
    }

    @Override
    public boolean isAlive() {
        return !isRemoved() && health > 0.0F;
    }

    public boolean isBaby() {
        return false;
    }

    @Override
    public void tick() {
        super.tick();
        aiStep();
        double dx = getX() - xo, dz = getZ() - zo;
        walkAnimation.update(Math.min((float) Math.sqrt(dx * dx + dz * dz) * 4.0F, 1.0F), 0.4F);
        yBodyRot = getYRot();
    }

    @Override
    public void baseTick() {
        super.baseTick();
        if (hurtTime > 0) hurtTime--;
        if (invulnerableTime > 0) invulnerableTime--;
        // Minecraft does this only on the server and removes the entity with the killed reason
        // after sending the death-particle event; here discard() runs on either side.
        if (isDeadOrDying() && ++deathTime >= 20 && !isRemoved()) discard();
        tickEffects();
    }

    // Runs the AI (server side), then travels by the movement input and pushes neighbours.
    public void aiStep() {
        if (!isEffectiveAi()) return;
        if (!isDeadOrDying()) serverAiStep();
        travel(isDeadOrDying() ? Vec3.ZERO : new Vec3(0.0, yya, zza));
        pushEntities();
    }

    protected void serverAiStep() {
    }

    // Adds the input times (1 - drag) to the motion, so the input's length is the steady speed, moves
    // by the motion, then applies drag and gravity; without gravity (flying) drag is the same upward.
    public void travel(Vec3 input) {
        boolean inFluid = isInWater() || isInLava();
        // Minecraft takes ground drag from the block's slipperiness and scales the push by the
        // movement speed attribute; here ground drag is fixed at 0.546 and the speed comes from
        // the input alone.
        float drag = inFluid ? 0.8F : onGround() ? 0.546F : 0.91F;
        moveRelative(1.0F - drag, input);
        move(MoverType.SELF, getDeltaMovement());
        Vec3 d = getDeltaMovement();
        double gravity = getGravity() * (inFluid ? 0.25 : 1.0);
        setDeltaMovement(d.x * drag, (d.y - gravity) * (inFluid || gravity == 0.0 ? drag : 0.98), d.z * drag);
    }

    // Adds input (turned by yRot, capped at length 1) times amount to the motion.
    public void moveRelative(float amount, Vec3 input) {
        double lengthSqr = input.lengthSqr();
        if (lengthSqr < 1.0E-7) return;
        Vec3 v = (lengthSqr > 1.0 ? input.normalize() : input).scale(amount);
        double sin = Math.sin(Math.toRadians(getYRot())), cos = Math.cos(Math.toRadians(getYRot()));
        setDeltaMovement(getDeltaMovement().add(v.x * cos - v.z * sin, v.y, v.z * cos + v.x * sin));
    }

    @Override
    protected double getDefaultGravity() {
        return 0.08;
    }

    protected void pushEntities() {
        for (LivingEntity other : level().getEntitiesOfClass(LivingEntity.class, getBoundingBox(), e -> e != this && e.isPushable()))
            push(other);
    }

    @Override
    public boolean isPushable() {
        return isAlive() && !isSpectator();
    }

    public boolean canStandOnFluid(FluidState fluidState) {
        return false;
    }

    @Override
    public boolean causeFallDamage(float fallDistance, float multiplier, DamageSource source) {
        int damage = (int) Math.ceil((fallDistance - 3.0F) * multiplier);
        if (damage <= 0) return false;
        hurt(source, damage);
        return true;
    }

    @Override
    public float getYHeadRot() {
        return yHeadRot;
    }

    @Override
    public void setYHeadRot(float yHeadRot) {
        this.yHeadRot = yHeadRot;
    }

    // True when no solid block lies on the line between the two entities' eyes (up to 128 blocks).
    public boolean hasLineOfSight(Entity other) {
        if (other.level() != level()) return false;
        Vec3 from = getEyePosition(), to = other.getEyePosition();
        double dist = from.distanceTo(to);
        if (dist > 128.0) return false;
        // This samples points a quarter block apart and tests isSolid, where Minecraft ray-traces
        // the blocks' collision shapes, so thin or partial blocks can give a different answer.
        int steps = (int) Math.ceil(dist * 4.0);
        for (int i = 1; i < steps; i++) {
            Vec3 p = from.add(to.subtract(from).scale(i / (double) steps));
            if (level().getBlockState(BlockPos.containing(p)).isSolid()) return false;
        }
        return true;
    }

    // Ten ticks of invulnerability follow a hit; a bigger hit in them deals only the difference.
    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (isInvulnerableTo(source) || level().isClientSide || isDeadOrDying()) return false;
        if (invulnerableTime > 10) {
            if (amount <= lastHurt) return false;
            actuallyHurt(source, amount - lastHurt);
            lastHurt = amount;
        } else {
            lastHurt = amount;
            invulnerableTime = 20;
            actuallyHurt(source, amount);
            hurtTime = 10;
        }
        // No knockback or shield blocking happens here, unlike Minecraft.
        if (source.getEntity() instanceof LivingEntity attacker && attacker != this) setLastHurtByMob(attacker);
        if (isDeadOrDying()) {
            SoundEvent sound = getDeathSound();
            if (sound != null) playSound(sound, getSoundVolume(), getVoicePitch());
            die(source);
        } else {
            SoundEvent sound = getHurtSound(source);
            if (sound != null) playSound(sound, getSoundVolume(), getVoicePitch());
        }
        return true;
    }

    // Armor (up to 20 points, 4% each) softens blows from entities.
    protected void actuallyHurt(DamageSource source, float amount) {
        if (isInvulnerableTo(source)) return;
        AttributeInstance armor = getAttribute(Attributes.ARMOR);
        // Minecraft's armor also weighs toughness and the size of the hit, and it applies to every
        // source not tagged to bypass armor; here it is a flat cut, only for hits that have an
        // entity.
        if (armor != null && source.getEntity() != null) amount *= 1.0F - (float) Math.min(20.0, armor.getValue()) / 25.0F;
        setHealth(getHealth() - amount);
    }

    public void die(DamageSource source) {
        if (isRemoved() || dead) return;
        dead = true;
        // Minecraft also drops loot-table items, equipment and experience on death; here only this
        // hook runs.
        if (level() instanceof ServerLevel serverLevel) dropCustomDeathLoot(serverLevel, source, source.getEntity() instanceof Player);
        level().broadcastEntityEvent(this, (byte) 3);
    }

    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean recentlyHit) {
    }

    @Nullable
    protected SoundEvent getHurtSound(DamageSource source) {
        return null;
    }

    @Nullable
    protected SoundEvent getDeathSound() {
        return null;
    }

    protected float getSoundVolume() {
        return 1.0F;
    }

    public float getVoicePitch() {
        return (isBaby() ? 1.5F : 1.0F) + (random.nextFloat() - random.nextFloat()) * 0.2F;
    }

    @Nullable
    public LivingEntity getLastHurtByMob() {
        return lastHurtByMob;
    }

    public void setLastHurtByMob(@Nullable LivingEntity mob) {
        lastHurtByMob = mob;
        lastHurtByMobTimestamp = tickCount;
    }

    public int getLastHurtByMobTimestamp() {
        return lastHurtByMobTimestamp;
    }

    @Nullable
    public LivingEntity getLastHurtMob() {
        return lastHurtMob;
    }

    public void setLastHurtMob(Entity entity) {
        if (entity instanceof LivingEntity living) lastHurtMob = living;
        lastHurtMobTimestamp = tickCount;
    }

    public int getLastHurtMobTimestamp() {
        return lastHurtMobTimestamp;
    }

    // A weaker or shorter copy of an active effect is refused.
    public boolean addEffect(MobEffectInstance effect) {
        MobEffectInstance old = activeEffects.get(effect.getEffect());
        // Minecraft merges a weaker but longer effect into the old one as a hidden effect that
        // resumes later; here it is refused.
        if (old != null && (old.getAmplifier() > effect.getAmplifier()
                || old.getAmplifier() == effect.getAmplifier() && old.getDuration() >= effect.getDuration())) return false;
        activeEffects.put(effect.getEffect(), effect);
        return true;
    }

    public boolean hasEffect(Holder<MobEffect> effect) {
        return activeEffects.containsKey(effect);
    }

    @Nullable
    public MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return activeEffects.get(effect);
    }

    private int effectLevel(Holder<MobEffect> effect) {
        MobEffectInstance instance = activeEffects.get(effect);
        return instance == null ? 0 : instance.getAmplifier() + 1;
    }

    // Counts effects down; poison deals 1 damage every 25 ticks (halved per amplifier) while health is above 1.
    private void tickEffects() {
        if (level().isClientSide) return;
        Iterator<MobEffectInstance> it = activeEffects.values().iterator();
        while (it.hasNext()) {
            MobEffectInstance effect = it.next();
            if (effect.getEffect() == MobEffects.POISON && getHealth() > 1.0F
                    && effect.getDuration() % Math.max(1, 25 >> effect.getAmplifier()) == 0)
                hurt(damageSources().magic(), 1.0F);
            if (!effect.tick(this, () -> {})) it.remove();
        }
    }

    public static EquipmentSlot getSlotForHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND;
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return getItemBySlot(getSlotForHand(hand));
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        setItemSlot(getSlotForHand(hand), stack);
    }

    public void swing(InteractionHand hand) {
        swing(hand, false);
    }

    // The arm swing is only drawn, and no stand-in model draws it.
    public void swing(InteractionHand hand, boolean updateSelf) {
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        // Active effects and the hurt and death timers are not saved here, unlike Minecraft.
        tag.put("attributes", attributes.save());
        tag.putFloat("Health", health);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        // Base values first, so the health is held to the saved maximum.
        if (tag.contains("attributes") && !level().isClientSide) attributes.load(tag.getCompound("attributes"));
        if (tag.contains("Health")) setHealth(tag.getFloat("Health"));
    }
}
