/*
 * Renders the bolt by pushing a camera rotation and a half scale, writing four corners of a flat
 * quad into a cutout buffer, and popping the pose before the base renderer adds its shared extras,
 * such as the name tag.
 */
package net.zenlemex.mythicmobs.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.zenlemex.mythicmobs.entity.projectile.ShadowBoltEntity;

import org.jetbrains.annotations.NotNull;

/**
 * Draws the shadow bolt as one textured square, half a block across, that always faces the camera.
 */
public class ShadowBoltRenderer extends EntityRenderer<ShadowBoltEntity> {
	private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath(
			"mythicmobs", "textures/entity/shadow_bolt/shadow_bolt.png");

	public ShadowBoltRenderer(EntityRendererProvider.Context context) {
		super(context);
	}

	@Override
	public void render(@NotNull ShadowBoltEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
		// Push and pop bracket the rotation and scale, so they reach neither the base render call
		// nor entities drawn later with the same stack.
		poseStack.pushPose();
		// Turned toward the camera, as a sprite is.
		poseStack.mulPose(this.entityRenderDispatcher.cameraOrientation());
		// Halving the scale makes the unit quad below, which spans -0.5 to 0.5, cover -0.25 to
		// 0.25.
		poseStack.scale(0.5F, 0.5F, 0.5F);

		PoseStack.Pose pose = poseStack.last();
		// No-cull keeps the quad visible from both sides, and cutout drops transparent texels
		// rather than blending them.
		VertexConsumer consumer = buffer.getBuffer(RenderType.entityCutoutNoCull(TEXTURE));
		// Corners run anticlockwise from the lower left; v is 1 at the bottom because texture v
		// grows downward, so the image stands upright.
		vertex(consumer, pose, packedLight, -0.5F, -0.5F, 0.0F, 1.0F);
		vertex(consumer, pose, packedLight, 0.5F, -0.5F, 1.0F, 1.0F);
		vertex(consumer, pose, packedLight, 0.5F, 0.5F, 1.0F, 0.0F);
		vertex(consumer, pose, packedLight, -0.5F, 0.5F, 0.0F, 0.0F);
		poseStack.popPose();

		super.render(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
	}

	/**
	 * Writes one corner in the order the entity vertex format takes its elements: position,
	 * colour, uv, overlay, light and normal.
	 */
	private static void vertex(VertexConsumer consumer, PoseStack.Pose pose, int packedLight, float x, float y, float u, float v) {
		// Colour -1 is opaque white, so the texture shows as it is.
		consumer.addVertex(pose, x, y, 0.0F)
				.setColor(-1)
				.setUv(u, v)
				.setOverlay(OverlayTexture.NO_OVERLAY)
				.setLight(packedLight)
				.setNormal(pose, 0.0F, 1.0F, 0.0F);
	}

	@Override
	public @NotNull ResourceLocation getTextureLocation(@NotNull ShadowBoltEntity entity) {
		return TEXTURE;
	}
}
