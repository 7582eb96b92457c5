/*
 * Holds constant model-layer keys for the mod's entities. Each key pairs an id in the "mythicmobs"
 * namespace with the layer name "main". A layer definition registered under a key and a renderer
 * that bakes that key must use the same instance or an equal one, because two locations match only
 * when both the id and the layer name are equal.
 */
package net.zenlemex.mythicmobs.entity.layer;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.ResourceLocation;

public class ModModelLayers {
    /**
     * Every key in this class uses "main" as its layer name, so keys differ only by the id path.
     */
    public static final ModelLayerLocation LAVADRIP_LAYER = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("mythicmobs", "lavadrip_layer"),"main");

    public static final ModelLayerLocation BK_LAYER = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("mythicmobs", "bk_layer"), "main");

    /**
     * The path is "feralwolf_layer" with no underscore between the words, so a lookup must spell
     * it exactly like this.
     */
    public static final ModelLayerLocation FERAL_WOLF_LAYER = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("mythicmobs", "feralwolf_layer"), "main");

    public static final ModelLayerLocation BS_LAYER = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("mythicmobs", "bs_layer"), "main");

    /**
     * The path is plain "ash_wraith", without the "_layer" suffix that the other keys use; any
     * registration or lookup must use this exact id.
     */
    public static final ModelLayerLocation ASH_WRAITH_LAYER = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("mythicmobs", "ash_wraith"), "main");

    public static final ModelLayerLocation THE_INDIVIDUAL_LAYER = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("mythicmobs", "the_individual_layer"), "main");

    public static final ModelLayerLocation GLOOM_SHAMAN_LAYER = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("mythicmobs", "gloom_shaman_layer"), "main");

    public static final ModelLayerLocation GOLDEN_DUCK_LAYER = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("mythicmobs", "golden_duck_layer"), "main");

    public static final ModelLayerLocation CHERRY_DRAGON_LAYER = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("mythicmobs", "cherry_dragon_layer"), "main");

    public static final ModelLayerLocation QUEEN_BEE_LAYER = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("mythicmobs", "queen_bee_layer"), "main");

    public static final ModelLayerLocation RAM_LAYER = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("mythicmobs", "ram_layer"), "main");

    /**
     * All twelve keys follow the same pattern, so a new entity layer needs one more constant built
     * the same way.
     */
    public static final ModelLayerLocation CRYSTAL_KNIGHT_LAYER = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("mythicmobs", "crystal_knight_layer"), "main");
}
