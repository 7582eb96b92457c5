// Stand-in for Minecraft 1.21.1's Items: plain, not the real code.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

// Only the items the mod and the stand-in name.
public class Items {
    public static final Item AIR = register("air", new Item(new Item.Properties()));
    public static final Item AMETHYST_SHARD = register("amethyst_shard", new Item(new Item.Properties()));
    /**
     * Chicken, cooked chicken, cooked beef and the enchanted golden apple get no food properties
     * here, unlike Minecraft, where all four are food.
     */
    public static final Item CHICKEN = register("chicken", new Item(new Item.Properties()));
    public static final Item COOKED_CHICKEN = register("cooked_chicken", new Item(new Item.Properties()));
    public static final Item COOKED_BEEF = register("cooked_beef", new Item(new Item.Properties()));
    public static final Item ENCHANTED_GOLDEN_APPLE = register("enchanted_golden_apple", new Item(new Item.Properties()));
    public static final Item DIAMOND = register("diamond", new Item(new Item.Properties()));
    public static final Item EMERALD = register("emerald", new Item(new Item.Properties()));
    public static final Item GOLD_INGOT = register("gold_ingot", new Item(new Item.Properties()));
    public static final Item ENDER_PEARL = register("ender_pearl", new Item(new Item.Properties().stacksTo(16)));
    public static final Item REDSTONE = register("redstone", new Item(new Item.Properties()));
    public static final Item BONE_MEAL = register("bone_meal", new BoneMealItem(new Item.Properties()));
    /**
     * The axe gets no tier or attack attributes here, unlike Minecraft's iron axe.
     */
    public static final Item IRON_AXE = register("iron_axe", new AxeItem(new Item.Properties()));
    public static final Item IRON_HORSE_ARMOR = register("iron_horse_armor", new AnimalArmorItem("iron", new Item.Properties().stacksTo(1)));

    private static Item register(String name, Item item) {
        return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(name), item);
    }
}
