/*
 * Draws the Ash Wraith with AshWraithModel, baked from the ASH_WRAITH_LAYER model layer, a fixed
 * texture and a shadow radius of 0.5 blocks. getTextureLocation always returns the same texture,
 * and the render override passes straight to MobRenderer, which handles posing, animation and
 * drawing.
 */
package net.zenlemex.mythicmobs.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.zenlemex.mythicmobs.entity.custom.AshWraithEntity;
import net.zenlemex.mythicmobs.entity.layer.ModModelLayers;

import org.jetbrains.annotations.NotNull;

public class AshWraithRenderer extends MobRenderer<AshWraithEntity, AshWraithModel<AshWraithEntity>> {
	/**
	 * The texture path is resolved inside the mythicmobs namespace, under that namespace's
	 * textures folder.
	 */
	private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("mythicmobs", "textures/entity/ash_wraith/ash_wraith.png");

	public AshWraithRenderer(EntityRendererProvider.Context context) {
		super(context, new AshWraithModel<>(context.bakeLayer(ModModelLayers.ASH_WRAITH_LAYER)), 0.5f);
	}

	@Override
	public @NotNull ResourceLocation getTextureLocation(@NotNull AshWraithEntity ashWraithEntity) {
		return TEXTURE;
	}
	@Override
	public void render(@NotNull AshWraithEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
		// Only delegates, so any per-entity render changes would go here.
		super.render(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
	}
}
