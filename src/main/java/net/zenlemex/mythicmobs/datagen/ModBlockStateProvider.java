/*
 * Generates blockstate, block model and item model files for the dry wood family. The data
 * generator calls registerStatesAndModels, which uses the base class builders and the private
 * helpers. Several helpers build a block model and then reuse it or refer to it by name for the
 * item model, so item paths must match the names of the block models. Texture locations come from
 * each block's registry path under this mod's namespace, so a texture must exist at block/<path>.
 */
package net.zenlemex.mythicmobs.datagen;

import java.util.Objects;
import java.util.function.Function;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.RedstoneLampBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.neoforged.neoforge.client.model.generators.BlockModelBuilder;
import net.neoforged.neoforge.client.model.generators.BlockStateProvider;
import net.neoforged.neoforge.client.model.generators.ConfiguredModel;
import net.neoforged.neoforge.client.model.generators.ModelFile;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.zenlemex.mythicmobs.block.ModBlocks;

import org.jetbrains.annotations.NotNull;

public class ModBlockStateProvider extends BlockStateProvider {
    public ModBlockStateProvider( PackOutput output, ExistingFileHelper exFileHelper ) {
        super( output, "mythicmobs", exFileHelper );
    }

    @Override
    protected void registerStatesAndModels( ) {
        /// Logs
        logBlock( ( RotatedPillarBlock ) ModBlocks.DRY_LOG.get( ) );
        // Wood uses the log's side texture for both sides and ends, so every face shows bark.
        axisBlock( ( RotatedPillarBlock ) ModBlocks.DRY_WOOD.get( ),
                blockTexture( ModBlocks.DRY_LOG.get( ) ),
                blockTexture( ModBlocks.DRY_LOG.get( ) ) );

        logBlock( ( RotatedPillarBlock ) ModBlocks.STRIPPED_DRY_LOG.get( ) );
        axisBlock( ( RotatedPillarBlock ) ModBlocks.STRIPPED_DRY_WOOD.get( ),
                blockTexture( ModBlocks.STRIPPED_DRY_LOG.get( ) ),
                blockTexture( ModBlocks.STRIPPED_DRY_LOG.get( ) ) );

        /// Blocks
        blockItem( ModBlocks.DRY_LOG );
        // These items point at the block models made above by name without checking that they
        // exist, so the names must match the registry paths logBlock and axisBlock used.
        blockItem( ModBlocks.DRY_WOOD );
        blockItem( ModBlocks.STRIPPED_DRY_LOG );
        blockItem( ModBlocks.STRIPPED_DRY_WOOD );

        blockWithItem( ModBlocks.DRY_PLANKS );
        leavesBlock( ModBlocks.DRY_LEAVES );
        // The sapling gets only a blockstate and a cross model here, with no item model.
        saplingBlock( ModBlocks.DRY_SAPLING );
        blockWithItem( ModBlocks.DRY_DIRT_BLOCK );

        // Dry grass
        simpleGrassLikeBlock( ModBlocks.DRY_GRASS_BLOCK.get( ),
                modLoc( "block/dry_grass_block_top" ),
                modLoc( "block/dry_grass_block_side" ),
                modLoc( "block/dry_grass_block_bottom" ) );
    }

    private void blockWithItem( DeferredBlock<Block> deferredBlock ) {
        simpleBlockWithItem( deferredBlock.get( ), cubeAll( deferredBlock.get( ) ) );
    }

    private void simpleGrassLikeBlock( Block block, ResourceLocation top, ResourceLocation side, ResourceLocation bottom ) {
        // cubeBottomTop takes side, bottom, top, which differs from this helper's parameter order
        // of top, side, bottom, so the arguments are reordered here.
        BlockModelBuilder model = models( ).cubeBottomTop( blockName( block ), side, bottom, top );
        simpleBlock( block, model );
        simpleBlockItem( block, model );
    }

    private void leavesBlock( DeferredBlock<Block> deferredBlock ) {
        // Parents vanilla leaves and fills its "all" texture; the cutout render type lets
        // transparent pixels show through.
        simpleBlockWithItem( deferredBlock.get( ), models( ).singleTexture(
                        BuiltInRegistries.BLOCK.getKey( deferredBlock.get( ) ).getPath( ),
                        ResourceLocation.parse( "minecraft:block/leaves" ), "all", blockTexture( deferredBlock.get( ) )
                )
                .renderType( "cutout" )
        );
    }

    private void saplingBlock( DeferredBlock<Block> deferredBlock ) {
        // A cross model draws the texture as two crossing planes; cutout keeps its transparent
        // parts see-through.
        simpleBlock( deferredBlock.get( ), models( ).cross(
                        BuiltInRegistries.BLOCK.getKey( deferredBlock.get( ) ).getPath( ), blockTexture( deferredBlock.get( ) )
                )
                .renderType( "cutout" )
        );
    }

    private void blockItem( DeferredBlock<Block> deferredBlock ) {
        simpleBlockItem( deferredBlock.get( ), new ModelFile.UncheckedModelFile(
                "mythicmobs:block/" + deferredBlock.getId( ).getPath( )
        ) );
    }

    /**
     * The appendix is added to the path, e.g. block dry_log with "_inventory" points at
     * mythicmobs:block/dry_log_inventory.
     */
    private void blockItem( DeferredBlock<Block> deferredBlock, String appendix ) {
        simpleBlockItem( deferredBlock.get( ), new ModelFile.UncheckedModelFile(
                "mythicmobs:block/" + deferredBlock.getId( ).getPath( ) + appendix
        ) );
    }

    private void customLamp( DeferredBlock<? extends Block> lampBlock ) {
        // Throws NullPointerException right away if the holder has no id.
        String blockName = Objects.requireNonNull( lampBlock.getId( ) ).getPath( );

        /// ON / OFF
        getVariantBuilder( lampBlock.get( ) )
                .forAllStates( state -> {
                            // The block must have the LIT property; getValue throws
                            // IllegalArgumentException for a property the state lacks.
                            boolean isOn = state.getValue( RedstoneLampBlock.LIT );
                            // For a block path such as x_lamp, the two states use models and
                            // textures named x_lamp_turned_on and x_lamp_turned_off.
                            String textureName = blockName + ( isOn ? "_turned_on" : "_turned_off" );

                            return new ConfiguredModel[]{ new ConfiguredModel(
                                    models( ).cubeAll(
                                            textureName, ResourceLocation.fromNamespaceAndPath(
                                            "mythicmobs", "block/" + textureName
                                            ) )
                            ) };
                        }
                );

        // The item always shows the lit texture.
        String itemTexture = blockName + "_turned_on";
        simpleBlockItem( lampBlock.get( ), models( ).cubeAll(
                itemTexture, ResourceLocation.fromNamespaceAndPath(
                        "mythicmobs", "block/" + itemTexture
                )
        ) );
    }

    public void makeCrop( CropBlock block, IntegerProperty ageProperty, String modelName, String textureName ) {
        Function<BlockState, ConfiguredModel[]> function = state -> {
            // One model per age value: at age 3, the model is modelName + "3", textured from
            // block/textureName + "3".
            int age = state.getValue( ageProperty );
            return new ConfiguredModel[]{ new ConfiguredModel(
                    models( ).crop( modelName + age, ResourceLocation.fromNamespaceAndPath(
                            "mythicmobs", "block/" + textureName + age ) ).renderType( "cutout" ) ) };
        };

        // forAllStates calls the function for every combination of properties; states that differ
        // only in other properties get the same age model name.
        getVariantBuilder( block ).forAllStates( function );
    }

    private String blockName( Block block ) {
        return BuiltInRegistries.BLOCK.getKey( block ).getPath( );
    }

    /**
     * Uses the block's registry path under this mod's namespace, e.g. dry_log gives
     * mythicmobs:block/dry_log.
     */
    public @NotNull ResourceLocation blockTexture( Block block ) {
        return modLoc( "block/" + blockName( block ) );
    }

}
