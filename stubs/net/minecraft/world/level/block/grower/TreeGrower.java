// Stand-in for Minecraft 1.21.1's TreeGrower: plain, not the real code.
package net.minecraft.world.level.block.grower;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.Optional;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

// Names the features a sapling grows into; only the tree is kept and grown.
public final class TreeGrower {
    private final Optional<ResourceKey<ConfiguredFeature<?, ?>>> tree;

    public TreeGrower(String name, Optional<ResourceKey<ConfiguredFeature<?, ?>>> megaTree,
                      Optional<ResourceKey<ConfiguredFeature<?, ?>>> tree, Optional<ResourceKey<ConfiguredFeature<?, ?>>> flowers) {
        // megaTree and flowers are dropped; Minecraft's TreeGrower also grows mega trees and
        // flower variants.
        this.tree = tree;
    }

    // Stand-in accessor.
    public Optional<ResourceKey<ConfiguredFeature<?, ?>>> tree() {
        return tree;
    }

    // Stand-in signature. Grows the tree from the sapling at pos as its configured feature
    // (data/<ns>/worldgen/configured_feature/<path>.json) says: the dirt provider's block under it, a
    // straight trunk of the trunk provider's block (base height plus the random parts), and on top a
    // blob of the foliage provider's block (radius and height; corners left out) where there is air.
    public void growTree(LevelAccessor level, BlockPos pos) {
        // With no tree key this throws, whereas Minecraft's growTree returns false and places
        // nothing.
        ResourceLocation id = tree.orElseThrow().location();
        JsonObject config;
        try (Reader r = new InputStreamReader(TreeGrower.class.getResourceAsStream(
                "/data/" + id.getNamespace() + "/worldgen/configured_feature/" + id.getPath() + ".json"))) {
            config = JsonParser.parseReader(r).getAsJsonObject().getAsJsonObject("config");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        JsonObject trunk = config.getAsJsonObject("trunk_placer"), foliage = config.getAsJsonObject("foliage_placer");
        RandomSource random = level.getRandom();
        int height = trunk.get("base_height").getAsInt() + random.nextInt(trunk.get("height_rand_a").getAsInt() + 1)
                + random.nextInt(trunk.get("height_rand_b").getAsInt() + 1);
        level.setBlock(pos.below(), state(config, "dirt_provider"), 3);
        for (int y = 0; y < height; y++)
            level.setBlock(pos.above(y), state(config, "trunk_provider"), 3);
        int radius = foliage.get("radius").getAsInt();
        for (BlockPos p : BlockPos.betweenClosed(pos.offset(-radius, height - foliage.get("height").getAsInt() + 1, -radius), pos.offset(radius, height, radius)))
            if (level.isEmptyBlock(p) && (Math.abs(p.getX() - pos.getX()) < radius || Math.abs(p.getZ() - pos.getZ()) < radius))
                level.setBlock(p, state(config, "foliage_provider"), 3);
    }

    // A simple state provider's block, by its id in BuiltInRegistries.BLOCK.
    private static BlockState state(JsonObject config, String provider) {
        String name = config.getAsJsonObject(provider).getAsJsonObject("state").get("Name").getAsString();
        return BuiltInRegistries.BLOCK.get(ResourceLocation.parse(name)).defaultBlockState();
    }
}
