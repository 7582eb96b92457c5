// Stand-in for Minecraft 1.21.1's ThrowableProjectile: plain, not the real code.
package net.minecraft.world.entity.projectile;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

// A thrown thing: each tick it flies its motion, hitting the first entity or block on the way,
// then slows a little and falls by its gravity.
public abstract class ThrowableProjectile extends Projectile {
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) {
        super(type, level);
    }

    // Starts just below the shooter's eyes.
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, LivingEntity shooter, Level level) {
        this(type, level);
        setPos(shooter.getX(), shooter.getEyeY() - 0.1, shooter.getZ());
        setOwner(shooter);
    }

    @Override
    protected double getDefaultGravity() {
        return 0.03;
    }

    @Override
    public void tick() {
        super.tick();
        Vec3 start = position();
        Vec3 end = start.add(getDeltaMovement());
        HitResult hit = findHit(start, end);
        if (hit != null) onHit(hit);
        if (isRemoved()) return;
        setPos(end.x, end.y, end.z);
        Vec3 d = getDeltaMovement().scale(isInWater() ? 0.8 : 0.99);
        setDeltaMovement(d.x, d.y - getGravity(), d.z);
    }

    // The nearer of the first non-air, non-liquid block and the first hittable entity on start->end.
    @Nullable
    private HitResult findHit(Vec3 start, Vec3 end) {
        Vec3 step = end.subtract(start);
        double length = step.length();
        BlockHitResult blockHit = null;
        // Minecraft ray-traces collision shapes; this stub samples points every 0.05 blocks.
        int n = Math.max(1, (int) Math.ceil(length / 0.05));
        BlockPos last = BlockPos.containing(start);
        for (int i = 1; i <= n && blockHit == null; i++) {
            Vec3 p = start.add(step.scale(i / (double) n));
            BlockPos pos = BlockPos.containing(p);
            if (pos.equals(last)) continue;
            BlockState state = level().getBlockState(pos);
            // Any non-air, non-liquid block counts as a full-cube hit here, even tall grass,
            // unlike Minecraft.
            if (!state.isAir() && !(state.getBlock() instanceof LiquidBlock))
                blockHit = new BlockHitResult(p, enteredFace(last, pos), pos, false);
            last = pos;
        }
        Vec3 limit = blockHit != null ? blockHit.getLocation() : end;
        EntityHitResult entityHit = null;
        double best = Double.MAX_VALUE;
        for (LivingEntity e : level().getEntitiesOfClass(LivingEntity.class, getBoundingBox().expandTowards(step).inflate(1.0), this::canHitEntity)) {
            Vec3 at = e.getBoundingBox().inflate(0.3).clip(start, limit).orElse(null);
            if (at != null && start.distanceToSqr(at) < best) {
                best = start.distanceToSqr(at);
                entityHit = new EntityHitResult(e, at);
            }
        }
        return entityHit != null ? entityHit : blockHit;
    }

    // The face of pos that was crossed coming from the neighbouring block from.
    private static Direction enteredFace(BlockPos from, BlockPos pos) {
        if (from.getX() != pos.getX()) return from.getX() < pos.getX() ? Direction.WEST : Direction.EAST;
        if (from.getY() != pos.getY()) return from.getY() < pos.getY() ? Direction.DOWN : Direction.UP;
        return from.getZ() < pos.getZ() ? Direction.NORTH : Direction.SOUTH;
    }
}
