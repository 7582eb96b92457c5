/*
 * Draws the cherry dragon through CherryDragonModel, baked from CHERRY_DRAGON_LAYER, with a single
 * fixed texture and a 0.5-block shadow radius. Texture lookup ignores the entity, so every dragon
 * looks the same. The render override only forwards to MobRenderer, which poses, animates and
 * draws the model.
 */
package net.zenlemex.mythicmobs.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.zenlemex.mythicmobs.entity.custom.CherryDragonEntity;
import net.zenlemex.mythicmobs.entity.layer.ModModelLayers;

import org.jetbrains.annotations.NotNull;

public class CherryDragonRenderer extends MobRenderer<CherryDragonEntity, CherryDragonModel<CherryDragonEntity>>  {
	/**
	 * The texture is built once from the mythicmobs namespace and this path, and is shared by
	 * every instance.
	 */
	private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("mythicmobs", "textures/entity/cherry_dragon/cherry_dragon.png");

	public CherryDragonRenderer(EntityRendererProvider.Context context) {
		// 0.5F is the radius of the shadow drawn under the entity, in blocks.
		super(context, new CherryDragonModel<>(context.bakeLayer(ModModelLayers.CHERRY_DRAGON_LAYER)), 0.5F);
	}

	@Override
	public @NotNull ResourceLocation getTextureLocation(@NotNull CherryDragonEntity cherryDragonEntity) {
		return TEXTURE;
	}

	@Override
	public void render(@NotNull CherryDragonEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
		// Forwards unchanged. Per-entity render tweaks would go before or after this call.
		super.render(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
	}
}
