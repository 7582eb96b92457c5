/*
 * Builds the golden duck's renderer from its baked model layer and answers every texture lookup
 * with the same location, whatever the duck is doing.
 */
package net.zenlemex.mythicmobs.entity.client;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.zenlemex.mythicmobs.entity.custom.GoldenDuckEntity;
import net.zenlemex.mythicmobs.entity.layer.ModModelLayers;

import org.jetbrains.annotations.NotNull;

/**
 * Renders the golden duck with one fixed texture and a shadow radius of 0.4.
 */
public class GoldenDuckRenderer extends MobRenderer<GoldenDuckEntity, GoldenDuckModel<GoldenDuckEntity>> {
	/**
	 * Resolves under the mod's namespace to the path
	 * assets/mythicmobs/textures/entity/golden_duck/golden_duck.png in the resources.
	 */
	private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("mythicmobs", "textures/entity/golden_duck/golden_duck.png");

	public GoldenDuckRenderer(EntityRendererProvider.Context context) {
		// bakeLayer turns the definition registered under GOLDEN_DUCK_LAYER into the part tree
		// that the model keeps as its root.
		super(context, new GoldenDuckModel<>(context.bakeLayer(ModModelLayers.GOLDEN_DUCK_LAYER)), 0.4f);
	}

	@Override
	public @NotNull ResourceLocation getTextureLocation(@NotNull GoldenDuckEntity entity) {
		return TEXTURE;
	}
}
