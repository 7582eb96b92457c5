// Stand-in for Minecraft 1.21.1's ModelLayers: plain, not the real code.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

/**
 * Only the horse layers are here; the real class lists a layer for every vanilla model.
 */
public final class ModelLayers {
    public static final ModelLayerLocation HORSE = main("horse");
    public static final ModelLayerLocation HORSE_ARMOR = main("horse_armor");

    private ModelLayers() {
    }

    private static ModelLayerLocation main(String path) {
        return new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("minecraft", path), "main");
    }
}
