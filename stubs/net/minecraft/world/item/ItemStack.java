// Stand-in for Minecraft 1.21.1's ItemStack: plain, not the real code.
package net.minecraft.world.item;

import javax.annotation.Nullable;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((Void) null);
    @Nullable
    private final Item item;
    private int count;
    private int damage;

    private ItemStack(Void unused) {
        this.item = null;
    }

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item.asItem();
        this.count = count;
    }

    public boolean isEmpty() {
        return item == null || item == Items.AIR || count <= 0;
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public boolean is(Item other) {
        return getItem() == other;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void grow(int amount) {
        setCount(count + amount);
    }

    public void shrink(int amount) {
        grow(-amount);
    }

    public boolean isDamageableItem() {
        return getItem().maxDamage > 0;
    }

    public int getMaxDamage() {
        return getItem().maxDamage;
    }

    public int getDamageValue() {
        return damage;
    }

    // Wears the item by amount on the server; it breaks (one is used up) at its max damage.
    // Players with instabuild (creative) do not wear items.
    public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) {
        if (!isDamageableItem() || entity.level().isClientSide()
                || entity instanceof Player player && player.getAbilities().instabuild)
            return;
        // Every point of amount counts here. In Minecraft the Unbreaking enchantment can cancel
        // some of it.
        int newDamage = damage + amount;
        if (newDamage >= getMaxDamage()) {
            shrink(1);
            damage = 0;
        } else {
            damage = newDamage;
        }
    }

    public ItemStack copy() {
        if (isEmpty()) return EMPTY;
        ItemStack copy = new ItemStack(item, count);
        copy.damage = damage;
        return copy;
    }

    public ItemStack copyWithCount(int count) {
        ItemStack copy = copy();
        if (!copy.isEmpty()) copy.setCount(count);
        return copy;
    }

    @Override
    public String toString() {
        return getCount() + " " + getItem();
    }
}
