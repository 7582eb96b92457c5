/*
 * Draws the lavadrip through its placeholder model, baked from the mod's layer, with a single
 * texture that never varies by entity.
 */
package net.zenlemex.mythicmobs.entity.client;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.zenlemex.mythicmobs.entity.custom.LavadripEntity;
import net.zenlemex.mythicmobs.entity.layer.ModModelLayers;

import org.jetbrains.annotations.NotNull;

/**
 * Renders the lavadrip with one fixed texture and a shadow radius of 0.6.
 */
public class LavadripRenderer extends MobRenderer<LavadripEntity, LavadripModel<LavadripEntity>> {
	/**
	 * Resolves to assets/mythicmobs/textures/entity/lavadrip/lavadrip.png, built once and shared
	 * by every lavadrip.
	 */
	private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("mythicmobs", "textures/entity/lavadrip/lavadrip.png");

	public LavadripRenderer(EntityRendererProvider.Context context) {
		// The baked part tree comes from whatever definition is registered under LAVADRIP_LAYER.
		super(context, new LavadripModel<>(context.bakeLayer(ModModelLayers.LAVADRIP_LAYER)), 0.6f);
	}

	@Override
	public @NotNull ResourceLocation getTextureLocation(@NotNull LavadripEntity entity) {
		return TEXTURE;
	}
}
