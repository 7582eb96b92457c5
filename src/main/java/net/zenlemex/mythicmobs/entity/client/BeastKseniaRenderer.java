/*
 * Renders Beast Ksenia using BeastKseniaModel baked from BK_LAYER, a single fixed texture and a
 * 0.5-block shadow. Every entity looks the same, because getTextureLocation ignores its argument,
 * and render only forwards to MobRenderer, which does the posing, model setup and drawing.
 */
package net.zenlemex.mythicmobs.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.zenlemex.mythicmobs.entity.custom.BeastKseniaEntity;
import net.zenlemex.mythicmobs.entity.layer.ModModelLayers;

import org.jetbrains.annotations.NotNull;

public class BeastKseniaRenderer extends MobRenderer<BeastKseniaEntity, BeastKseniaModel<BeastKseniaEntity>> {
	/**
	 * Resolved within the mythicmobs namespace, so the file must sit under that namespace's
	 * textures folder at this path.
	 */
	private static final ResourceLocation TEXTURE =
			ResourceLocation.fromNamespaceAndPath("mythicmobs", "textures/entity/beast_ksenia/beast_ksenia.png");

	public BeastKseniaRenderer(EntityRendererProvider.Context context) {
		super(context, new BeastKseniaModel<>(context.bakeLayer(ModModelLayers.BK_LAYER)), 0.5f);
	}

	@Override
	public @NotNull ResourceLocation getTextureLocation(@NotNull BeastKseniaEntity beastKseniaEntity) {
		return TEXTURE;
	}

	@Override
	public void render(@NotNull BeastKseniaEntity entity, float entityYaw, float partialTicks,
					   PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
		// A pure pass-through, left in place as the hook for extra per-entity rendering.
		super.render(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
	}
}
