/*
 * Generates item tag files that mirror the block tags for the item forms of the dry wood blocks
 * and add the planks to the vanilla planks tag. Each entry is added by hand, so a block added to a
 * block tag needs its item added here as well.
 */
package net.zenlemex.mythicmobs.datagen;

import java.util.concurrent.CompletableFuture;

import javax.annotation.Nullable;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.ItemTagsProvider;
import net.minecraft.data.tags.TagsProvider;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.zenlemex.mythicmobs.block.ModBlocks;

public class ModItemTagProvider extends ItemTagsProvider {
    /**
     * The base class is given the block tag lookup, but this class adds every item tag directly.
     */
    public ModItemTagProvider( PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, CompletableFuture<TagsProvider.TagLookup<Block>> blockTags,
                               @Nullable ExistingFileHelper existingFileHelper ) {
        super( output, lookupProvider, blockTags, "mythicmobs", existingFileHelper );
    }

    @Override
    protected void addTags( HolderLookup.Provider provider ) {
        // The item forms join the burnable-logs item tag, which vanilla recipes such as charcoal
        // smelting accept.
        tag( ItemTags.LOGS_THAT_BURN )
                .add( ModBlocks.DRY_LOG.get(  ).asItem(  ) )
                .add( ModBlocks.DRY_WOOD.get(  ).asItem(  ) )
                .add( ModBlocks.STRIPPED_DRY_LOG.get(  ).asItem(  ) )
                .add( ModBlocks.STRIPPED_DRY_WOOD.get(  ).asItem(  ) );

        // Vanilla recipes that take any plank, such as sticks and crafting tables, use this tag.
        tag( ItemTags.PLANKS )
                .add( ModBlocks.DRY_PLANKS.get(  ).asItem(  ) );

        // The deferred holder is itself item-like, so asItem() gives the same block item as
        // get().asItem() above.
        tag( ItemTags.DIRT )
                .add( ModBlocks.DRY_GRASS_BLOCK.asItem(  ) )
                .add( ModBlocks.DRY_DIRT_BLOCK.asItem(  ) );

    }
}
