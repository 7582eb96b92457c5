/*
 * Generates block tag files that put the dry logs and wood in the vanilla burnable-logs tag and
 * the dry grass and dirt blocks in the vanilla dirt tag. The entries are added to the vanilla
 * tags, so they join the vanilla behaviour that reads those tags.
 */
package net.zenlemex.mythicmobs.datagen;

import java.util.concurrent.CompletableFuture;

import javax.annotation.Nullable;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.tags.BlockTags;
import net.neoforged.neoforge.common.data.BlockTagsProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.zenlemex.mythicmobs.block.ModBlocks;

import org.jetbrains.annotations.NotNull;

public class ModBlockTagProvider extends BlockTagsProvider {
    public ModBlockTagProvider( PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider,
                                @Nullable ExistingFileHelper existingFileHelper ) {
        super( output, lookupProvider, "mythicmobs", existingFileHelper );
    }

    @Override
    protected void addTags( HolderLookup.@NotNull Provider provider ) {
        // All four log and wood blocks share one builder, so they land in the same tag file.
        tag( BlockTags.LOGS_THAT_BURN )
                .add( ModBlocks.DRY_LOG.get( ) )
                .add( ModBlocks.DRY_WOOD.get( ) )
                .add( ModBlocks.STRIPPED_DRY_LOG.get( ) )
                .add( ModBlocks.STRIPPED_DRY_WOOD.get( ) );

        // Vanilla plant placement checks the dirt tag, so saplings and similar plants can be
        // placed on these blocks.
        tag( BlockTags.DIRT )
                .add( ModBlocks.DRY_GRASS_BLOCK.get( ) )
                .add( ModBlocks.DRY_DIRT_BLOCK.get( ) );
    }
}
