// Stand-in for NeoForge 21.1's BlockModelBuilder: plain, not the real code.
package net.neoforged.neoforge.client.model.generators;

import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;

// One model file: a parent, textures by key and an optional render type.
public class BlockModelBuilder extends ModelFile {
    private ModelFile parent;
    private final Map<String, String> textures = new LinkedHashMap<>();
    private ResourceLocation renderType;

    public BlockModelBuilder(ResourceLocation location) {
        super(location);
    }

    public BlockModelBuilder parent(ModelFile parent) {
        this.parent = parent;
        return this;
    }

    public BlockModelBuilder texture(String key, ResourceLocation texture) {
        // Any texture is taken here, unlike NeoForge, which checks through ExistingFileHelper that
        // the texture exists and throws if not.
        textures.put(key, texture.toString());
        return this;
    }

    // "cutout" means minecraft:cutout.
    public BlockModelBuilder renderType(String renderType) {
        this.renderType = ResourceLocation.parse(renderType);
        return this;
    }

    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        if (parent != null)
            json.addProperty("parent", parent.getLocation().toString());
        if (renderType != null)
            json.addProperty("render_type", renderType.toString());
        if (!textures.isEmpty()) {
            JsonObject tex = new JsonObject();
            textures.forEach(tex::addProperty);
            json.add("textures", tex);
        }
        return json;
    }
}
