/*
 * Draws the mob class TheIndividualEntity on the client with a model baked from
 * THE_INDIVIDUAL_LAYER, a 0.5 shadow radius and one fixed texture.
 */
package net.zenlemex.mythicmobs.entity.client;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.zenlemex.mythicmobs.entity.custom.TheIndividualEntity;
import net.zenlemex.mythicmobs.entity.layer.ModModelLayers;

import org.jetbrains.annotations.NotNull;

public class TheIndividualRenderer extends MobRenderer<TheIndividualEntity, TheIndividualModel<TheIndividualEntity>> {

    /**
     * Built once and shared by every renderer instance; getTextureLocation returns it whatever the
     * entity's state, so nothing is allocated per frame.
     */
    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("mythicmobs",
                    "textures/entity/the_individual/the_individual.png");

    public TheIndividualRenderer(EntityRendererProvider.Context context) {
        super(
                context,
                new TheIndividualModel<>(
                        context.bakeLayer(ModModelLayers.THE_INDIVIDUAL_LAYER)
                ),
                0.5F
        );
    }

    @Override
    public @NotNull ResourceLocation getTextureLocation(TheIndividualEntity entity) {
        return TEXTURE;
    }
}
