package net.zenlemex.mythicmobs.block;

import java.util.function.Supplier;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.ItemAbilities;
import net.neoforged.neoforge.common.ItemAbility;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.zenlemex.mythicmobs.item.ModItems;
import net.zenlemex.mythicmobs.worldgen.tree.ModTreeGrowers;

/**
 * Holds the dry forest blocks; each one copies the properties of the vanilla block it is named
 * after and gets a block item under the same id.
 */
public class ModBlocks {
    /**
     * Every block id lands in the mythicmobs namespace, and registerBlock reuses the same name for
     * the item id.
     */
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("mythicmobs");

    /**
     * Logs and wood are pillar blocks, so they keep the axis they were placed along; an axe strips
     * the log and the wood into their stripped blocks.
     */
    public static final DeferredBlock<Block> DRY_LOG = registerBlock("dry_log",
            () -> strippable(Blocks.OAK_LOG, ModBlocks.STRIPPED_DRY_LOG));
    /**
     * STRIPPED_DRY_WOOD is declared further down. The qualified name lets the lambda refer to it
     * ahead of its declaration, and the lambda only runs at registry time, when the field is
     * already set.
     */
    public static final DeferredBlock<Block> DRY_WOOD = registerBlock("dry_wood",
            () -> strippable(Blocks.OAK_WOOD, ModBlocks.STRIPPED_DRY_WOOD));
    /**
     * The stripped blocks have no strippable override, so nothing here adds stripping for them.
     */
    public static final DeferredBlock<Block> STRIPPED_DRY_LOG = registerBlock("stripped_dry_log",
            () -> new RotatedPillarBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.STRIPPED_OAK_LOG)));
    public static final DeferredBlock<Block> STRIPPED_DRY_WOOD = registerBlock("stripped_dry_wood",
            () -> new RotatedPillarBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.STRIPPED_OAK_WOOD)));

    public static final DeferredBlock<Block> DRY_PLANKS = registerBlock("dry_planks",
            () -> new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_PLANKS)));
    /**
     * A full copy of the oak leaves' properties keeps them non-occluding and random-ticking.
     */
    public static final DeferredBlock<Block> DRY_LEAVES = registerBlock("dry_leaves",
            () -> new LeavesBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_LEAVES)));

    /**
     * Grows the tree named by ModTreeGrowers.DRY.
     */
    public static final DeferredBlock<Block> DRY_SAPLING = registerBlock("dry_sapling",
            () -> new SaplingBlock(ModTreeGrowers.DRY, BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_SAPLING)));

    public static final DeferredBlock<Block> DRY_DIRT_BLOCK = registerBlock("dry_dirt_block",
            () -> new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.DIRT)));
    /**
     * As a plain Block it takes only the grass block's properties, not its behaviour: it neither
     * spreads nor turns to dirt.
     */
    public static final DeferredBlock<Block> DRY_GRASS_BLOCK = registerBlock("dry_grass_block",
            () -> new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.GRASS_BLOCK)));

    /**
     * A pillar block copying the given one that an axe strips into the stripped block.
     */
    private static Block strippable(Block copied, Supplier<Block> stripped) {
        // An anonymous subclass gives each log its own stripped target without a named class.
        return new RotatedPillarBlock(BlockBehaviour.Properties.ofFullCopy(copied)) {
            @Override
            public BlockState getToolModifiedState(BlockState state, UseOnContext context, ItemAbility itemAbility, boolean simulate) {
                // Only AXE_STRIP yields a new state; null for any other ability means the tool
                // leaves the block as it is. The simulate flag does not change the result.
                return itemAbility == ItemAbilities.AXE_STRIP ? stripped.get().defaultBlockState() : null;
            }
        };
    }

    /**
     * Registers the block and a BlockItem for it under the same name; the item's supplier runs
     * after the blocks exist, so it can read the block holder.
     */
    private static DeferredBlock<Block> registerBlock(String name, Supplier<Block> block) {
        // A name may appear once in each register; a repeated name fails in both BLOCKS and ITEMS.
        DeferredBlock<Block> deferredBlock = BLOCKS.register(name, block);
        ModItems.ITEMS.register(name, () -> new BlockItem(deferredBlock.get(), new Item.Properties()));
        return deferredBlock;
    }

    public static void register(IEventBus eventBus) {
        // Only the block register is added to the bus here, so ModItems must be registered as
        // well, or the block items are never created.
        BLOCKS.register(eventBus);
    }
}
