// Stand-in for Minecraft 1.21.1's EntityModelSet: plain, not the real code.
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.model.HorseModel;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public class EntityModelSet {
    // Every known layer definition: the vanilla ones the mod bakes, plus those registered through
    // EntityRenderersEvent.RegisterLayerDefinitions.
    private static final Map<ModelLayerLocation, LayerDefinition> LAYERS = new HashMap<>();

    static {
        LAYERS.put(ModelLayers.HORSE, HorseModel.createBodyLayer(CubeDeformation.NONE));
        LAYERS.put(ModelLayers.HORSE_ARMOR, HorseModel.createBodyLayer(new CubeDeformation(0.1F)));
    }

    // Stand-in only: keeps a layer definition for later baking.
    public static void register(ModelLayerLocation location, LayerDefinition definition) {
        LAYERS.put(location, definition);
    }

    public ModelPart bakeLayer(ModelLayerLocation location) {
        LayerDefinition definition = LAYERS.get(location);
        if (definition == null) {
            throw new IllegalArgumentException("No model for layer " + location);
        }
        return definition.bakeRoot();
    }
}
