// Stand-in for NeoForge 21.1's BlockStateProvider: plain, not the real code.
package net.neoforged.neoforge.client.model.generators;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import com.google.gson.JsonObject;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

// Writes assets/<modid>/blockstates/<block>.json, models/block/<name>.json and models/item/<name>.json.
public abstract class BlockStateProvider implements DataProvider {
    private final PackOutput output;
    private final String modid;
    private final Map<ResourceLocation, JsonObject> blockStates = new LinkedHashMap<>();
    private final BlockModelProvider blockModels;
    private final BlockModelProvider itemModels;

    /**
     * The file helper is dropped, so nothing checks that a model or texture exists, unlike
     * NeoForge.
     */
    public BlockStateProvider(PackOutput output, String modid, ExistingFileHelper exFileHelper) {
        this.output = output;
        this.modid = modid;
        this.blockModels = new BlockModelProvider(modid, "block");
        this.itemModels = new BlockModelProvider(modid, "item");
    }

    protected abstract void registerStatesAndModels();

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        blockStates.clear();
        blockModels.generatedModels.clear();
        itemModels.generatedModels.clear();
        registerStatesAndModels();
        List<CompletableFuture<?>> writes = new ArrayList<>();
        blockStates.forEach((id, json) -> writes.add(save(cache, json, id.getNamespace(), "blockstates/" + id.getPath())));
        for (BlockModelProvider models : List.of(blockModels, itemModels))
            models.generatedModels.forEach((id, model) -> writes.add(save(cache, model.toJson(), id.getNamespace(), "models/" + id.getPath())));
        return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
    }

    private CompletableFuture<?> save(CachedOutput cache, JsonObject json, String namespace, String path) {
        Path file = output.getOutputFolder().resolve("assets/" + namespace + "/" + path + ".json");
        return DataProvider.saveStable(cache, json, file);
    }

    public BlockModelProvider models() {
        return blockModels;
    }

    public ResourceLocation modLoc(String name) {
        return ResourceLocation.fromNamespaceAndPath(modid, name);
    }

    private static ResourceLocation key(Block block) {
        return BuiltInRegistries.BLOCK.getKey(block);
    }

    public ResourceLocation blockTexture(Block block) {
        ResourceLocation id = key(block);
        return ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "block/" + id.getPath());
    }

    public VariantBlockStateBuilder getVariantBuilder(Block block) {
        // Each call starts a new builder that replaces the block's earlier state; NeoForge returns
        // the builder already made for that block.
        VariantBlockStateBuilder builder = new VariantBlockStateBuilder(block);
        JsonObject json = new JsonObject();
        json.add("variants", builder.variants);
        blockStates.put(key(block), json);
        return builder;
    }

    private void variants(Block block, Map<String, ConfiguredModel> variants) {
        JsonObject json = new JsonObject();
        variants.forEach((key, model) -> json.add(key, model.toJson()));
        JsonObject root = new JsonObject();
        root.add("variants", json);
        blockStates.put(key(block), root);
    }

    public BlockModelBuilder cubeAll(Block block) {
        return models().cubeAll(key(block).getPath(), blockTexture(block));
    }

    public void simpleBlock(Block block, ModelFile model) {
        variants(block, Map.of("", new ConfiguredModel(model)));
    }

    public void simpleBlockItem(Block block, ModelFile model) {
        itemModels.getBuilder(key(block).getPath()).parent(model);
    }

    public void simpleBlockWithItem(Block block, ModelFile model) {
        simpleBlock(block, model);
        simpleBlockItem(block, model);
    }

    // Side texture block/<name>, end texture block/<name>_top.
    public void logBlock(RotatedPillarBlock block) {
        ResourceLocation side = blockTexture(block);
        axisBlock(block, side, ResourceLocation.fromNamespaceAndPath(side.getNamespace(), side.getPath() + "_top"));
    }

    // A column model for axis=y and a horizontal one turned for axis=z and axis=x.
    public void axisBlock(RotatedPillarBlock block, ResourceLocation side, ResourceLocation end) {
        String name = key(block).getPath();
        ModelFile vertical = models().cubeColumn(name, side, end);
        ModelFile horizontal = models().cubeColumnHorizontal(name + "_horizontal", side, end);
        Map<String, ConfiguredModel> variants = new LinkedHashMap<>();
        variants.put("axis=x", new ConfiguredModel(horizontal, 90, 90));
        variants.put("axis=y", new ConfiguredModel(vertical));
        variants.put("axis=z", new ConfiguredModel(horizontal, 90, 0));
        variants(block, variants);
    }
}
