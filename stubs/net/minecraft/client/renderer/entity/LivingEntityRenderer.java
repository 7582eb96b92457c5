// Stand-in for Minecraft 1.21.1's LivingEntityRenderer: plain, not the real code.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;

import org.joml.Quaternionf;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T>
        implements RenderLayerParent<T, M> {
    protected M model;
    protected final List<RenderLayer<T, M>> layers = new ArrayList<>();

    // No shadows are drawn, so shadowRadius is not kept.
    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.model = model;
    }

    public final boolean addLayer(RenderLayer<T, M> layer) {
        return layers.add(layer);
    }

    @Override
    public M getModel() {
        return model;
    }

    @Override
    public void render(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.pushPose();
        // Body and head yaw are read as they stand now, while the game interpolates them from the
        // previous tick by partialTick.
        float bodyRot = entity.yBodyRot;
        float netHeadYaw = entity.getYHeadRot() - bodyRot;
        float headPitch = entity.getXRot();
        // Turn to the body's facing, then flip into model space (y down) with the feet on the ground.
        poseStack.mulPose(new Quaternionf().rotationY((180.0F - bodyRot) * ((float) Math.PI / 180F)));
        poseStack.scale(-1.0F, -1.0F, 1.0F);
        scale(entity, poseStack, partialTick);
        poseStack.translate(0.0F, -1.501F, 0.0F);
        float ageInTicks = entity.tickCount + partialTick;
        float limbSwing = 0.0F;
        float limbSwingAmount = 0.0F;
        if (entity.isAlive()) {
            limbSwingAmount = Math.min(entity.walkAnimation.speed(partialTick), 1.0F);
            limbSwing = entity.walkAnimation.position(partialTick);
            if (entity.isBaby()) limbSwing *= 3.0F;
        }
        // Unlike the game, attackTime, riding and young are not set on the model before these
        // calls.
        model.prepareMobModel(entity, limbSwing, limbSwingAmount, partialTick);
        model.setupAnim(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        RenderType type = RenderType.entityCutoutNoCull(getTextureLocation(entity));
        // The game chooses the render type by visibility and glowing and may skip the body, and
        // applies death and sleep rotations first; here the body is always drawn cutout.
        model.renderToBuffer(poseStack, buffer.getBuffer(type), packedLight, getOverlayCoords(entity, 0.0F), -1);
        for (RenderLayer<T, M> layer : layers) {
            layer.render(poseStack, buffer, packedLight, entity, limbSwing, limbSwingAmount, partialTick, ageInTicks, netHeadYaw, headPitch);
        }
        poseStack.popPose();
        super.render(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }

    protected void scale(T entity, PoseStack poseStack, float partialTick) {
    }

    public static int getOverlayCoords(LivingEntity entity, float whiteness) {
        return OverlayTexture.pack(OverlayTexture.u(whiteness), OverlayTexture.v(entity.hurtTime > 0 || entity.deathTime > 0));
    }
}
