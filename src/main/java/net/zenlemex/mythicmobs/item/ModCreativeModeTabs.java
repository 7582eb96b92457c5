/*
 * Declares three creative inventory tabs through a deferred register under the mythicmobs
 * namespace: one for items, one for blocks and one for spawn eggs. Each tab is built lazily by its
 * supplier, with a translated title, an icon and a displayItems callback that fills the tab in a
 * fixed order. The tabs exist only after register is called with the mod event bus. Their contents
 * refer to ModItems and ModBlocks holders, so those registers must also be attached to the same
 * bus.
 */
package net.zenlemex.mythicmobs.item;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.zenlemex.mythicmobs.block.ModBlocks;

public class ModCreativeModeTabs {
    /**
     * Entries go into the vanilla creative tab registry with ids of the form mythicmobs:<name>,
     * which is how the withTabsBefore calls below refer to sibling tabs.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "mythicmobs");

    /**
     * The title is a translation key looked up in the language files. The icon is wrapped in a
     * supplier so the item holder is resolved only when the tab is drawn, after items are
     * registered.
     */
    public static final Supplier<CreativeModeTab> MYTHICMOBS_ITEMS_TAB = CREATIVE_MODE_TABS.register("mythicmobs_items_tab",
            () -> CreativeModeTab.builder().title(Component.translatable("itemGroup.mythicmobs.mythicmobs_items_tab"))
                    .icon(() -> new ItemStack(ModItems.LAVA_JAR.get())).displayItems(((pParameters, pOutput) -> {
                        // The callback runs whenever the tab contents are built, and the order of
                        // the accept calls is the order shown in the tab.
                        pOutput.accept(ModItems.LAVA_JAR);
                        pOutput.accept(ModItems.LAVA_TEAR);
                        pOutput.accept(ModItems.GOLDEN_EGG);
                        pOutput.accept(ModItems.CRYSTAL_STAFF);
                        pOutput.accept(ModItems.SHAMAN_STAFF);
                    })).build());

    /**
     * withTabsBefore places this tab after the items tab. The id is a separate string and not a
     * reference to the holder, so it must match the name used to register that tab.
     */
    public static final Supplier<CreativeModeTab> MYTHICMOBS_BLOCKS_TAB = CREATIVE_MODE_TABS.register("mythicmobs_blocks_tab",
            () -> CreativeModeTab.builder().title(Component.translatable("itemGroup.mythicmobs.mythicmobs_blocks_tab"))
                    .icon(() -> new ItemStack(ModItems.LAVA_JAR.get()))
                    .icon(() -> new ItemStack(ModBlocks.DRY_GRASS_BLOCK.get()))
                    .withTabsBefore(ResourceLocation.fromNamespaceAndPath("mythicmobs", "mythicmobs_items_tab"))
                    .displayItems(((pParameters, pOutput) -> {
                        // Blocks are passed as their holders; accept takes item-like values, so
                        // each block is added through its item form.
                        pOutput.accept(ModBlocks.DRY_DIRT_BLOCK);
                        pOutput.accept(ModBlocks.DRY_GRASS_BLOCK);
                        pOutput.accept(ModBlocks.DRY_LEAVES);
                        pOutput.accept(ModBlocks.DRY_PLANKS);

                        pOutput.accept(ModBlocks.STRIPPED_DRY_LOG);
                        pOutput.accept(ModBlocks.STRIPPED_DRY_WOOD);

                        pOutput.accept(ModBlocks.DRY_WOOD);
                        pOutput.accept(ModBlocks.DRY_LOG);

                        pOutput.accept(ModBlocks.DRY_SAPLING);
                    })).build());

    /**
     * This tab is chained after the blocks tab by id, giving the menu order items, blocks,
     * entities. It lists all thirteen spawn eggs that ModItems registers.
     */
    public static final Supplier<CreativeModeTab> MYTHICMOBS_ENTITIES_TAB = CREATIVE_MODE_TABS.register("mythicmobs_entities_tab",
            () -> CreativeModeTab.builder().title(Component.translatable("itemGroup.mythicmobs.mythicmobs_entities_tab"))
                    .icon(() -> new ItemStack(ModItems.LAVADRIP_SPAWN_EGG.get()))
                    .withTabsBefore(ResourceLocation.fromNamespaceAndPath("mythicmobs", "mythicmobs_blocks_tab"))
                    .displayItems(((pParameters, pOutput) -> {
                        pOutput.accept(ModItems.LAVADRIP_SPAWN_EGG);
                        pOutput.accept(ModItems.BK_SPAWN_EGG);
                        pOutput.accept(ModItems.BS_SPAWN_EGG);
                        pOutput.accept(ModItems.FERAL_WOLF_SPAWN_EGG);
                        pOutput.accept(ModItems.ASH_WRAITH_SPAWN_EGG);
                        pOutput.accept(ModItems.THE_INDIVIDUAL_SPAWN_EGG);
                        pOutput.accept(ModItems.GLOOM_SHAMAN_SPAWN_EGG);
                        pOutput.accept(ModItems.GOLDEN_DUCK_SPAWN_EGG);
                        pOutput.accept(ModItems.CHERRY_DRAGON_SPAWN_EGG);
                        pOutput.accept(ModItems.QUEEN_BEE_SPAWN_EGG);
                        pOutput.accept(ModItems.RAM_SPAWN_EGG);
                        pOutput.accept(ModItems.FLAME_HORSE_SPAWN_EGG);
                        pOutput.accept(ModItems.CRYSTAL_KNIGHT_SPAWN_EGG);
                    })).build());

    /**
     * Attaches the deferred register to the given bus. Without this call no tab is created, and
     * the suppliers above stay unbound.
     */
    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
