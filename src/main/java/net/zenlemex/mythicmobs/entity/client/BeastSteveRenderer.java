/*
 * Renders Beast Steve with BeastSteveModel from BS_LAYER and a 0.8-block shadow. The texture is
 * picked each frame from the entity's enraged state, and the whole model is stretched 25% taller.
 * The two textures are fixed constants, and only the entity's isEnraged result decides which one a
 * given frame uses.
 */
package net.zenlemex.mythicmobs.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.zenlemex.mythicmobs.entity.custom.BeastSteveEntity;
import net.zenlemex.mythicmobs.entity.layer.ModModelLayers;

public class BeastSteveRenderer extends MobRenderer<BeastSteveEntity, BeastSteveModel<BeastSteveEntity>> {
	private static final ResourceLocation NORMAL = ResourceLocation.fromNamespaceAndPath("mythicmobs",
			"textures/entity/beast_steve/beast_steve.png");
	private static final ResourceLocation ENRAGED = ResourceLocation.fromNamespaceAndPath("mythicmobs",
			"textures/entity/beast_steve/beast_steve_rage.png");

	public BeastSteveRenderer(EntityRendererProvider.Context context) {
		super(context, new BeastSteveModel<>(context.bakeLayer(ModModelLayers.BS_LAYER)), 0.8f);
	}

	@Override
	public ResourceLocation getTextureLocation(BeastSteveEntity entity) {
		// This is checked on every render call, so the texture switches on the first frame after
		// the entity's enraged state changes.
		return entity.isEnraged() ? ENRAGED : NORMAL;
	}

	@Override
	protected void scale(BeastSteveEntity entity, PoseStack poseStack, float partialTickTime) {
		// Only Y is stretched, so a part 16 pixels tall draws as 20 while width and depth stay the
		// same. This is a drawing change alone and does not alter the entity's hitbox. It is
		// applied before MobRenderer's own scale step.
		poseStack.scale(1.0f, 1.25f, 1.0f);  // vertical scale only
		super.scale(entity, poseStack, partialTickTime);
	}
}
