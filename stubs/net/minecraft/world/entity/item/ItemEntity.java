// Stand-in for Minecraft 1.21.1's ItemEntity: plain, not the real code.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

// A dropped stack: it falls, slides to a stop and vanishes after 5 minutes.
public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.EMPTY;
    private int age;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        this(EntityType.ITEM, level);
        setPos(x, y, z);
        setItem(item);
    }

    public ItemStack getItem() {
        return item;
    }

    public void setItem(ItemStack item) {
        this.item = item;
    }

    @Override
    public void tick() {
        super.tick();
        if (!isNoGravity()) setDeltaMovement(getDeltaMovement().add(0.0, -0.04, 0.0));
        move(MoverType.SELF, getDeltaMovement());
        Vec3 d = getDeltaMovement();
        // Uses 0.6 friction for any ground, unlike Minecraft, where the block underneath sets it,
        // so items slide farther on ice.
        double friction = onGround() ? 0.6 * 0.98 : 0.98;
        setDeltaMovement(d.x * friction, d.y * 0.98, d.z * friction);
        if (!level().isClientSide && (++age >= 6000 || item.isEmpty())) discard();
    }
}
