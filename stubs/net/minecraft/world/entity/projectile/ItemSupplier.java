// Stand-in for Minecraft 1.21.1's ItemSupplier: plain, not the real code.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.item.ItemStack;

// An entity drawn as an item.
public interface ItemSupplier {
    ItemStack getItem();
}
