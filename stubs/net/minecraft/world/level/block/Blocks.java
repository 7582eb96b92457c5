// Stand-in for Minecraft 1.21.1's Blocks: plain, not the real code.
package net.minecraft.world.level.block;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.Fluids;

// Only the blocks the mod and the stand-in name; only the tag something asks about is bound.
public class Blocks {
    public static final Block AIR = register("air", new Block(Properties.of().noCollission().air()));
    public static final Block STONE = register("stone", new Block(Properties.of()));
    /**
     * Grass block, oak sapling, bee nest and beehive are plain blocks here, without Minecraft's
     * own block classes, so none spreads, grows or holds bees.
     */
    public static final Block GRASS_BLOCK = register("grass_block", new Block(Properties.of()));
    public static final Block DIRT = register("dirt", new Block(Properties.of()));
    public static final Block OAK_PLANKS = register("oak_planks", new Block(Properties.of()));
    public static final Block OAK_SAPLING = register("oak_sapling", new Block(Properties.of().noCollission()));
    public static final Block WATER = register("water", new LiquidBlock(Fluids.WATER, Properties.of().noCollission()));
    public static final Block LAVA = register("lava", new LiquidBlock(Fluids.LAVA, Properties.of().noCollission()));
    public static final Block OAK_LOG = register("oak_log", new RotatedPillarBlock(Properties.of()));
    public static final Block STRIPPED_OAK_LOG = register("stripped_oak_log", new RotatedPillarBlock(Properties.of()));
    public static final Block OAK_WOOD = register("oak_wood", new RotatedPillarBlock(Properties.of()));
    public static final Block STRIPPED_OAK_WOOD = register("stripped_oak_wood", new RotatedPillarBlock(Properties.of()));
    public static final Block OAK_LEAVES = register("oak_leaves", new LeavesBlock(Properties.of()));
    public static final Block BEE_NEST = register("bee_nest", new Block(Properties.of()));
    public static final Block BEEHIVE = register("beehive", new Block(Properties.of()));

    static {
        ((MappedRegistry<Block>) BuiltInRegistries.BLOCK).bindTag(BlockTags.ANIMALS_SPAWNABLE_ON, GRASS_BLOCK);
    }

    private static Block register(String name, Block block) {
        return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace(name), block);
    }
}
