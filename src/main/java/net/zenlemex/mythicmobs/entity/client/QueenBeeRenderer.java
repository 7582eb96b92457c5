/*
 * Draws the queen bee mob on the client with a model built from the baked QUEEN_BEE_LAYER and a
 * 0.6 shadow radius. The texture is chosen from the entity's angry state, and the pose is enlarged
 * before the model is drawn.
 */
package net.zenlemex.mythicmobs.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.zenlemex.mythicmobs.entity.custom.QueenBeeEntity;
import net.zenlemex.mythicmobs.entity.layer.ModModelLayers;

public class QueenBeeRenderer extends MobRenderer<QueenBeeEntity, QueenBeeModel<QueenBeeEntity>> {

    public QueenBeeRenderer(EntityRendererProvider.Context context) {
        super(context,
                new QueenBeeModel<>(
                        context.bakeLayer(ModModelLayers.QUEEN_BEE_LAYER)
                ),
                0.6f
        );
    }

    /**
     * Picks between two textures in the mythicmobs namespace each time it is asked, so the angry
     * texture shows as soon as isAngry() returns true, with no other state to reset.
     */
    @Override
    public ResourceLocation getTextureLocation(QueenBeeEntity entity) {
        return entity.isAngry()
                ? ResourceLocation.fromNamespaceAndPath(
                "mythicmobs",
                "textures/entity/queen_bee/queen_bee_angry.png"
        )
                : ResourceLocation.fromNamespaceAndPath(
                "mythicmobs",
                "textures/entity/queen_bee/queen_bee.png"
        );
    }

    @Override
    public void render(
            QueenBeeEntity entity,
            float entityYaw,
            float partialTicks,
            PoseStack poseStack,
            MultiBufferSource buffer,
            int packedLight
    ) {
        super.render(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    /**
     * Scales the pose by 1.35 on every axis before the model is drawn, so a model part one block
     * tall is drawn 1.35 blocks tall.
     */
    @Override
    protected void scale(QueenBeeEntity entity, PoseStack poseStack, float partialTickTime) {
        float scale = 1.35F;
        poseStack.scale(scale, scale, scale);
    }
}
