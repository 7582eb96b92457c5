// Stand-in for NeoForge 21.1's BlockTagsProvider: plain, not the real code.
package net.neoforged.neoforge.common.data;

import java.util.concurrent.CompletableFuture;

import javax.annotation.Nullable;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.TagsProvider;
import net.minecraft.world.level.block.Block;

/**
 * Parent is TagsProvider; NeoForge's is IntrinsicHolderTagsProvider, which adds blocks directly.
 */
public abstract class BlockTagsProvider extends TagsProvider<Block> {
    public BlockTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, String modId,
                             @Nullable ExistingFileHelper existingFileHelper) {
        super(output, Registries.BLOCK, lookupProvider, modId, existingFileHelper);
    }
}
