// Stand-in for NeoForge 21.1's BlockModelProvider: plain, not the real code.
package net.neoforged.neoforge.client.model.generators;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

// The models a BlockStateProvider makes, under models/<folder>/; the item models reuse it with folder "item".
public class BlockModelProvider {
    private final String modid;
    private final String folder;
    final Map<ResourceLocation, BlockModelBuilder> generatedModels = new LinkedHashMap<>();

    public BlockModelProvider(String modid, String folder) {
        this.modid = modid;
        this.folder = folder;
    }

    // "name" becomes <modid>:<folder>/name.
    public BlockModelBuilder getBuilder(String path) {
        // Always yields <modid>:<folder>/path; NeoForge keeps a namespace written as ns:path and
        // adds no folder to a path with a slash.
        return generatedModels.computeIfAbsent(ResourceLocation.fromNamespaceAndPath(modid, folder + "/" + path), BlockModelBuilder::new);
    }

    public BlockModelBuilder withExistingParent(String name, ResourceLocation parent) {
        // NeoForge throws if the parent model doesn't exist; here any parent is taken.
        return getBuilder(name).parent(new ModelFile.UncheckedModelFile(parent));
    }

    public BlockModelBuilder singleTexture(String name, ResourceLocation parent, String textureKey, ResourceLocation texture) {
        return withExistingParent(name, parent).texture(textureKey, texture);
    }

    public BlockModelBuilder cubeAll(String name, ResourceLocation texture) {
        return singleTexture(name, mcBlock("cube_all"), "all", texture);
    }

    public BlockModelBuilder cubeBottomTop(String name, ResourceLocation side, ResourceLocation bottom, ResourceLocation top) {
        return withExistingParent(name, mcBlock("cube_bottom_top")).texture("side", side).texture("bottom", bottom).texture("top", top);
    }

    public BlockModelBuilder cubeColumn(String name, ResourceLocation side, ResourceLocation end) {
        return withExistingParent(name, mcBlock("cube_column")).texture("side", side).texture("end", end);
    }

    public BlockModelBuilder cubeColumnHorizontal(String name, ResourceLocation side, ResourceLocation end) {
        return withExistingParent(name, mcBlock("cube_column_horizontal")).texture("side", side).texture("end", end);
    }

    public BlockModelBuilder cross(String name, ResourceLocation cross) {
        return singleTexture(name, mcBlock("cross"), "cross", cross);
    }

    public BlockModelBuilder crop(String name, ResourceLocation crop) {
        return singleTexture(name, mcBlock("crop"), "crop", crop);
    }

    private static ResourceLocation mcBlock(String name) {
        return ResourceLocation.withDefaultNamespace("block/" + name);
    }
}
