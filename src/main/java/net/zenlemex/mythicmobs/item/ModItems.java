/*
 * Declares the mod's items through one deferred item register for the mythicmobs namespace: plain
 * items, custom-class items with their stack limits, and spawn eggs for the entity types in
 * ModEntities. The fields hold DeferredItem handles, not items. The items themselves are built
 * when the register fires on the mod bus after register is called, and other code, such as the
 * creative tabs, reaches them through get. The spawn eggs take entity holders from ModEntities, so
 * the entity register has to be attached to the same bus.
 */
package net.zenlemex.mythicmobs.item;

import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.DeferredSpawnEggItem;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.zenlemex.mythicmobs.entity.ModEntities;
import net.zenlemex.mythicmobs.item.custom.CrystalStaffItem;
import net.zenlemex.mythicmobs.item.custom.GoldenEggItem;
import net.zenlemex.mythicmobs.item.custom.LavaJarItem;
import net.zenlemex.mythicmobs.item.custom.ShamanStaffItem;

public class ModItems {
    /**
     * createItems returns the item-specific register that provides the registerItem helpers. Every
     * name below becomes mythicmobs:<name> and must be unique, since a duplicate name is rejected
     * at registration.
     */
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("mythicmobs");

    // Register items while defining any special properties/instances they have
    public static final DeferredItem<Item> LAVA_TEAR = ITEMS.registerItem("lava_tear", Item::new,
            new Item.Properties().fireResistant());

    /**
     * Caps a stack at 16 instead of the default 64. The jar and the golden egg get their behaviour
     * from their own item classes.
     */
    public static final DeferredItem<Item> LAVA_JAR = ITEMS.registerItem("lava_jar",
            LavaJarItem::new, new Item.Properties().stacksTo(16));

    public static final DeferredItem<Item> GOLDEN_EGG = ITEMS.registerItem("golden_egg",
            GoldenEggItem::new, new Item.Properties().stacksTo(16));

    /**
     * register with a supplier builds the custom staff class directly. A stack size of 1 keeps
     * each staff in its own slot.
     */
    public static final DeferredItem<Item> CRYSTAL_STAFF = ITEMS.register("crystal_staff",
            () -> new CrystalStaffItem(new Item.Properties()
                    .stacksTo(1)));

    /**
     * durability(2500) gives the staff a damage bar with a maximum damage of 2500. Damageable
     * items cannot stack, so stacksTo(1) agrees with that rule.
     */
    public static final DeferredItem<Item> SHAMAN_STAFF = ITEMS.register("shaman_staff",
            () -> new ShamanStaffItem(new Item.Properties()
                    .stacksTo(1).durability(2500)));

    /**
     * DeferredSpawnEggItem takes the entity holder rather than the resolved type, because entity
     * types may not exist yet when items are built. The two hex ints are the egg's base colour and
     * spot colour, written as 0xRRGGBB.
     */
    public static final DeferredItem<Item> LAVADRIP_SPAWN_EGG = ITEMS.register("lavadrip_spawn_egg",
            () -> new DeferredSpawnEggItem(ModEntities.LAVADRIP, 0x1A0F0A, 0xFF5A1F, new Item.Properties()));

    public static final DeferredItem<Item> BK_SPAWN_EGG = ITEMS.register("bk_spawn_egg",
            () -> new DeferredSpawnEggItem(ModEntities.BEAST_KSENIA, 0x6B3F2D, 0xB01B2E, new Item.Properties()));

    public static final DeferredItem<Item> BS_SPAWN_EGG = ITEMS.register("bs_spawn_egg",
            () -> new DeferredSpawnEggItem(ModEntities.BEAST_STEVE, 0x2B3A72, 0x7A0F18, new Item.Properties()));

    public static final DeferredItem<Item> ASH_WRAITH_SPAWN_EGG = ITEMS.register("ash_wraith_spawn_egg",
            () -> new DeferredSpawnEggItem(ModEntities.ASH_WRAITH, 0x1C1C1C, 0xFF4A1C, new Item.Properties()));

    public static final DeferredItem<Item> FERAL_WOLF_SPAWN_EGG = ITEMS.register("feral_wolf_spawn_egg",
            () -> new DeferredSpawnEggItem(ModEntities.FERAL_WOLF, 0x3B3B3B, 0xFF0000, new Item.Properties()));

    public static final DeferredItem<Item> THE_INDIVIDUAL_SPAWN_EGG = ITEMS.register("the_individual_spawn_egg",
            () -> new DeferredSpawnEggItem(ModEntities.THE_INDIVIDUAL, 0x0B0B0B, 0xF2F2F2, new Item.Properties()));

    public static final DeferredItem<Item> GLOOM_SHAMAN_SPAWN_EGG = ITEMS.register("gloom_shaman_spawn_egg",
            () -> new DeferredSpawnEggItem(ModEntities.GLOOM_SHAMAN, 0x141018, 0x7A3FF2, new Item.Properties()));

    public static final DeferredItem<Item> GOLDEN_DUCK_SPAWN_EGG = ITEMS.register("golden_duck_spawn_egg",
            () -> new DeferredSpawnEggItem(ModEntities.GOLDEN_DUCK, 0xD4AF37, 0xFFF1A8, new Item.Properties()));

    public static final DeferredItem<Item> CHERRY_DRAGON_SPAWN_EGG = ITEMS.register("cherry_dragon_spawn_egg",
            () -> new DeferredSpawnEggItem(ModEntities.CHERRY_DRAGON, 0xF59ACB, 0xFFF1C9, new Item.Properties()));

    public static final DeferredItem<Item> QUEEN_BEE_SPAWN_EGG = ITEMS.register("queen_bee_spawn_egg",
            () -> new DeferredSpawnEggItem(ModEntities.QUEEN_BEE, 0xF2C94C, 0xD4AF37, new Item.Properties()));

    public static final DeferredItem<Item> RAM_SPAWN_EGG = ITEMS.register("ram_spawn_egg",
            () -> new DeferredSpawnEggItem(ModEntities.RAM, 0xE8D8C3, 0x8B6F4E, new Item.Properties()));

    public static final DeferredItem<Item> FLAME_HORSE_SPAWN_EGG = ITEMS.register("flame_horse_spawn_egg",
            () -> new DeferredSpawnEggItem(ModEntities.FLAME_HORSE, 0x141414, 0xFF2E00, new Item.Properties()));

    public static final DeferredItem<Item> CRYSTAL_KNIGHT_SPAWN_EGG = ITEMS.register("crystal_knight_spawn_egg",
            () -> new DeferredSpawnEggItem(ModEntities.CRYSTAL_KNIGHT, 0x3A3A3A, 0x6FE6FF, new Item.Properties()));


    /**
     * Must be called with the mod event bus before registration begins. Until then the
     * DeferredItem fields are unbound, and calling get on them fails.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
