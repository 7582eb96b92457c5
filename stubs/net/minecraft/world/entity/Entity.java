// Stand-in for Minecraft 1.21.1's Entity: plain, not the real code.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;

// Anything in a level: position, motion with gravity and block collision, fire, fluids, synced data, NBT.
public class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

    private final EntityType<?> type;
    private final Level level;
    private final int id = ENTITY_COUNTER.incrementAndGet();
    protected UUID uuid;
    protected final RandomSource random;
    protected final SynchedEntityData entityData;
    private Vec3 position = Vec3.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private AABB bb;
    public double xo, yo, zo;
    private float yRot, xRot;
    private boolean onGround;
    public boolean horizontalCollision;
    public boolean hasImpulse;
    // The game sends a marked player's motion to its client; the stand-in has no client to send to.
    public boolean hurtMarked;
    public float fallDistance;
    public int tickCount;
    private int remainingFireTicks;
    private boolean removed;
    private boolean noGravity, silent, invulnerable, shiftKeyDown;
    private final Map<TagKey<Fluid>, Double> fluidHeight = new HashMap<>();
    private double walkDist;
    private int nextStep = 1;
    @Nullable
    private Entity vehicle, passenger;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        // Drawn from the level's random so seeding the level seeds its entities.
        this.random = RandomSource.create(level.random.nextLong());
        // Raw random bits; Minecraft's Mth.createInsecureUUID also sets the UUID version and
        // variant bits.
        this.uuid = new UUID(random.nextLong(), random.nextLong());
        this.bb = type.getDimensions().makeBoundingBox(0, 0, 0);
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder(this);
        defineSynchedData(builder);
        this.entityData = builder.build();
    }

    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    public int getId() {
        return id;
    }

    public UUID getUUID() {
        return uuid;
    }

    public EntityType<?> getType() {
        return type;
    }

    public Level level() {
        return level;
    }

    public RandomSource getRandom() {
        return random;
    }

    public Component getName() {
        // Minecraft returns the custom name if one is set, else the type's translatable
        // description, not a literal.
        return Component.literal(type.toString());
    }

    public DamageSources damageSources() {
        return level.damageSources();
    }

    public void tick() {
        baseTick();
    }

    public void baseTick() {
        xo = getX();
        yo = getY();
        zo = getZ();
        tickCount++;
        // A fixed depth; Minecraft uses the level's minimum build height minus 64, which varies by
        // dimension.
        if (getY() < -128.0) discard();
        updateFluidHeightAndDoFluidPushing(FluidTags.WATER, 0.014);
        updateFluidHeightAndDoFluidPushing(FluidTags.LAVA, 0.007);
        if (isInLava()) {
            if (!fireImmune()) {
                igniteForSeconds(15.0F);
                hurt(damageSources().lava(), 4.0F);
            }
            fallDistance *= 0.5F;
        }
        if (isInWaterRainOrBubble()) clearFire();
        if (remainingFireTicks > 0) {
            if (fireImmune()) {
                remainingFireTicks = Math.max(0, remainingFireTicks - 4);
            } else {
                if (remainingFireTicks % 20 == 0 && !isInLava()) hurt(damageSources().onFire(), 1.0F);
                remainingFireTicks--;
            }
        }
    }

    public boolean isEffectiveAi() {
        return !level.isClientSide;
    }

    public double getX() {
        return position.x;
    }

    public double getY() {
        return position.y;
    }

    public double getZ() {
        return position.z;
    }

    public Vec3 position() {
        return position;
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(position);
    }

    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
        // Sized from the type's fixed dimensions; Minecraft uses the entity's current dimensions,
        // which change with pose and scale.
        bb = type.getDimensions().makeBoundingBox(x, y, z);
    }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        xo = x;
        yo = y;
        zo = z;
        setYRot(yRot);
        setXRot(xRot);
    }

    public void teleportTo(double x, double y, double z) {
        moveTo(x, y, z, getYRot(), getXRot());
    }

    public float getYRot() {
        return yRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public void setXRot(float xRot) {
        this.xRot = xRot;
    }

    // Plain entities look where their body faces; living ones use their head.
    public float getYHeadRot() {
        // Minecraft's base Entity returns 0 here, and its view vector reads the body's yRot
        // instead.
        return getYRot();
    }

    public void setYHeadRot(float yHeadRot) {
    }

    public AABB getBoundingBox() {
        return bb;
    }

    public float getBbWidth() {
        return type.getWidth();
    }

    public double getEyeY() {
        return getY() + type.getDimensions().eyeHeight();
    }

    public Vec3 getEyePosition() {
        return new Vec3(getX(), getEyeY(), getZ());
    }

    public Vec3 getEyePosition(float partialTick) {
        // partialTick is ignored; Minecraft interpolates from the previous position (xo, yo, zo)
        // to the current one.
        return getEyePosition();
    }

    // Unit vector from pitch (xRot, + is down) and yaw (head yRot, 0 is +z, 90 is -x), in degrees.
    public Vec3 getViewVector(float partialTick) {
        // partialTick is ignored; Minecraft interpolates the rotation between ticks when
        // partialTick is below 1.
        double pitch = Math.toRadians(getXRot()), yaw = Math.toRadians(getYHeadRot());
        return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public Vec3 getLookAngle() {
        return getViewVector(1.0F);
    }

    public float distanceTo(Entity other) {
        return (float) Math.sqrt(distanceToSqr(other));
    }

    public double distanceToSqr(Entity other) {
        return distanceToSqr(other.getX(), other.getY(), other.getZ());
    }

    public double distanceToSqr(double x, double y, double z) {
        double dx = getX() - x, dy = getY() - y, dz = getZ() - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 deltaMovement) {
        this.deltaMovement = deltaMovement;
    }

    public void setDeltaMovement(double x, double y, double z) {
        setDeltaMovement(new Vec3(x, y, z));
    }

    public void push(double x, double y, double z) {
        setDeltaMovement(deltaMovement.add(x, y, z));
        hasImpulse = true;
    }

    // Pushes this and other apart horizontally, gently.
    public void push(Entity other) {
        // Where dist is used here, Minecraft uses the square root of the larger of |dx| and |dz|,
        // and it pushes no entity that carries a rider.
        double dx = other.getX() - getX(), dz = other.getZ() - getZ();
        double dist = Math.sqrt(dx * dx + dz * dz);
        if (dist < 0.01) return;
        double strength = 0.05 * Math.min(1.0, 1.0 / dist) / dist;
        if (isPushable()) push(-dx * strength, 0.0, -dz * strength);
        if (other.isPushable()) other.push(dx * strength, 0.0, dz * strength);
    }

    public boolean isPushable() {
        return false;
    }

    public boolean canBeCollidedWith() {
        return false;
    }

    public boolean onGround() {
        return onGround;
    }

    public void setOnGround(boolean onGround) {
        this.onGround = onGround;
    }

    public boolean isNoGravity() {
        return noGravity;
    }

    public void setNoGravity(boolean noGravity) {
        this.noGravity = noGravity;
    }

    protected double getDefaultGravity() {
        return 0.0;
    }

    public final double getGravity() {
        return isNoGravity() ? 0.0 : getDefaultGravity();
    }

    // Moves by the given amount, stopped by solid blocks (full cubes) and, for a mob that stands on a
    // fluid, its surface shape once above it, one axis at a time: y, x, z. A rider sits on its vehicle instead.
    public void move(MoverType type, Vec3 movement) {
        if (vehicle != null) {
            setPos(vehicle.getX(), vehicle.getBoundingBox().maxY, vehicle.getZ());
            setDeltaMovement(Vec3.ZERO);
            return;
        }
        AABB box = getBoundingBox();
        AABB reach = box.expandTowards(movement);
        List<AABB> solids = new ArrayList<>();
        for (BlockPos pos : BlockPos.betweenClosed(BlockPos.containing(reach.minX, reach.minY - 1, reach.minZ),
                BlockPos.containing(reach.maxX, reach.maxY, reach.maxZ))) {
            BlockState state = level.getBlockState(pos);
            if (state.isSolid()) solids.add(new AABB(pos));
            else if (this instanceof LivingEntity living && living.canStandOnFluid(state.getFluidState())
                    && CollisionContext.of(this).isAbove(LiquidBlock.STABLE_SHAPE, pos, true))
                solids.add(LiquidBlock.STABLE_SHAPE.bounds().move(pos.getX(), pos.getY(), pos.getZ()));
        }
        // Minecraft moves along z before x when |z| exceeds |x|, collides with each block's own
        // shape, and lets entities step up low ledges; none of that happens here.
        double dy = clip(solids, box, 1, movement.y);
        box = box.move(0, dy, 0);
        double dx = clip(solids, box, 0, movement.x);
        box = box.move(dx, 0, 0);
        double dz = clip(solids, box, 2, movement.z);
        boolean verticalCollision = dy != movement.y;
        horizontalCollision = dx != movement.x || dz != movement.z;
        onGround = verticalCollision && movement.y < 0;
        setPos(getX() + dx, getY() + dy, getZ() + dz);
        setDeltaMovement(dx != movement.x ? 0 : deltaMovement.x, verticalCollision ? 0 : deltaMovement.y, dz != movement.z ? 0 : deltaMovement.z);
        BlockPos below = BlockPos.containing(getX(), getY() - 0.2, getZ());
        BlockState belowState = level.getBlockState(below);
        checkFallDamage(dy, onGround, belowState, below);
        // Minecraft scales this distance by 0.6, so its step sounds come about every 1.67 blocks
        // walked, not every block.
        walkDist += Math.sqrt(dx * dx + dz * dz);
        if (onGround && walkDist > nextStep) {
            nextStep = (int) walkDist + 1;
            if (!belowState.isAir()) playStepSound(below, belowState);
        }
    }

    // How far box may travel along axis (0 x, 1 y, 2 z) before touching one of the solids.
    private static double clip(List<AABB> solids, AABB box, int axis, double d) {
        for (AABB s : solids) {
            if (axis != 0 && (s.maxX <= box.minX || s.minX >= box.maxX)) continue;
            if (axis != 1 && (s.maxY <= box.minY || s.minY >= box.maxY)) continue;
            if (axis != 2 && (s.maxZ <= box.minZ || s.minZ >= box.maxZ)) continue;
            double boxMin = axis == 0 ? box.minX : axis == 1 ? box.minY : box.minZ;
            double boxMax = axis == 0 ? box.maxX : axis == 1 ? box.maxY : box.maxZ;
            double sMin = axis == 0 ? s.minX : axis == 1 ? s.minY : s.minZ;
            double sMax = axis == 0 ? s.maxX : axis == 1 ? s.maxY : s.maxZ;
            if (d > 0 && boxMax <= sMin + 1.0E-7) d = Math.min(d, sMin - boxMax);
            else if (d < 0 && boxMin >= sMax - 1.0E-7) d = Math.max(d, sMax - boxMin);
        }
        return d;
    }

    // Counts the fall while airborne; on landing, takes fall damage and resets it.
    protected void checkFallDamage(double y, boolean onGround, BlockState state, BlockPos pos) {
        if (onGround) {
            // Called directly with multiplier 1; Minecraft goes through the landed-on block's
            // fallOn, so a hay bale or slime block changes the damage.
            if (fallDistance > 0.0F) causeFallDamage(fallDistance, 1.0F, damageSources().fall());
            resetFallDistance();
        } else if (y < 0.0 && !isNoGravity()) {
            fallDistance -= (float) y;
        }
    }

    public boolean causeFallDamage(float fallDistance, float multiplier, DamageSource source) {
        return false;
    }

    public void resetFallDistance() {
        fallDistance = 0.0F;
    }

    protected void playStepSound(BlockPos pos, BlockState state) {
    }

    // Records how deep this stands in the tagged fluid (blocks of it count as full). No current pushes here.
    public boolean updateFluidHeightAndDoFluidPushing(TagKey<Fluid> fluidTag, double motionScale) {
        AABB box = getBoundingBox();
        double height = 0.0;
        for (BlockPos pos : BlockPos.betweenClosed(BlockPos.containing(box.minX, box.minY, box.minZ),
                BlockPos.containing(box.maxX, box.maxY, box.maxZ))) {
            FluidState fluid = level.getFluidState(pos);
            if (fluid.is(fluidTag)) height = Math.max(height, pos.getY() + 1.0 - box.minY);
        }
        fluidHeight.put(fluidTag, height);
        return height > 0.0;
    }

    public double getFluidHeight(TagKey<Fluid> fluidTag) {
        return fluidHeight.getOrDefault(fluidTag, 0.0);
    }

    public boolean isPushedByFluid() {
        return true;
    }

    public boolean isInWater() {
        return getFluidHeight(FluidTags.WATER) > 0.0;
    }

    public boolean isInLava() {
        return getFluidHeight(FluidTags.LAVA) > 0.0;
    }

    public boolean isInWaterRainOrBubble() {
        // Bubble columns are not checked; Minecraft counts them too.
        return isInWater() || level.isRainingAt(blockPosition()) || level.isRainingAt(BlockPos.containing(getX(), getBoundingBox().maxY, getZ()));
    }

    public boolean fireImmune() {
        return type.fireImmune();
    }

    public void setRemainingFireTicks(int ticks) {
        remainingFireTicks = ticks;
    }

    public void igniteForSeconds(float seconds) {
        remainingFireTicks = Math.max(remainingFireTicks, (int) (seconds * 20.0F));
    }

    public void clearFire() {
        remainingFireTicks = 0;
    }

    public boolean isOnFire() {
        return !fireImmune() && remainingFireTicks > 0;
    }

    public boolean hurt(DamageSource source, float amount) {
        return false;
    }

    public boolean isInvulnerableTo(DamageSource source) {
        // invulnerable blocks every source here; Minecraft still lets through sources tagged
        // bypasses_invulnerability and creative-mode players.
        return isRemoved() || invulnerable || source.is(DamageTypeTags.IS_FIRE) && fireImmune();
    }

    public void setInvulnerable(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public void discard() {
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }

    public boolean isAlive() {
        return !removed;
    }

    public InteractionResult interact(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    // One rider a vehicle.
    public boolean startRiding(Entity vehicle) {
        if (vehicle.passenger != null) return false;
        this.vehicle = vehicle;
        vehicle.passenger = this;
        return true;
    }

    public void stopRiding() {
        if (vehicle != null) vehicle.passenger = null;
        vehicle = null;
    }

    @Nullable
    public Entity getFirstPassenger() {
        return passenger;
    }

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    public boolean isSpectator() {
        return false;
    }

    public SoundSource getSoundSource() {
        return SoundSource.NEUTRAL;
    }

    public void playSound(SoundEvent sound, float volume, float pitch) {
        if (!silent) level.playSound(null, getX(), getY(), getZ(), sound, getSoundSource(), volume, pitch);
    }

    public boolean isSilent() {
        return silent;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    @Nullable
    public ItemEntity spawnAtLocation(ItemLike item) {
        return spawnAtLocation(new ItemStack(item));
    }

    // Drops the stack as an item entity where this stands (server only).
    @Nullable
    public ItemEntity spawnAtLocation(ItemStack stack) {
        if (stack.isEmpty() || level.isClientSide) return null;
        // No pickup delay is set; Minecraft gives a dropped item its default 10-tick delay.
        ItemEntity item = new ItemEntity(level, getX(), getY(), getZ(), stack);
        level.addFreshEntity(item);
        return item;
    }

    // Saves position, rotation, fire and UUID, then the subclass data.
    public CompoundTag saveWithoutId(CompoundTag tag) {
        // Minecraft stores Pos, Motion and Rotation lists plus fall distance, air and flags
        // instead; motion and fall distance are not saved here, so a loaded entity starts still.
        tag.putDouble("X", getX());
        tag.putDouble("Y", getY());
        tag.putDouble("Z", getZ());
        tag.putFloat("YRot", getYRot());
        tag.putFloat("XRot", getXRot());
        tag.putInt("Fire", remainingFireTicks);
        tag.putUUID("UUID", uuid);
        addAdditionalSaveData(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        moveTo(tag.getDouble("X"), tag.getDouble("Y"), tag.getDouble("Z"), tag.getFloat("YRot"), tag.getFloat("XRot"));
        remainingFireTicks = tag.getInt("Fire");
        if (tag.hasUUID("UUID")) uuid = tag.getUUID("UUID");
        readAdditionalSaveData(tag);
    }

    protected void addAdditionalSaveData(CompoundTag tag) {
    }

    protected void readAdditionalSaveData(CompoundTag tag) {
    }
}
