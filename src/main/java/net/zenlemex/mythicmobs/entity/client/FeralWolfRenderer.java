/*
 * Draws the feral wolf with its own baked model and picks one of two textures on each call from
 * the entity's rage flag. The render override passes every argument straight to MobRenderer, so
 * layers, animation and drawing follow the base path.
 */
package net.zenlemex.mythicmobs.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.zenlemex.mythicmobs.entity.custom.FeralWolfEntity;
import net.zenlemex.mythicmobs.entity.layer.ModModelLayers;

import org.jetbrains.annotations.NotNull;

public class FeralWolfRenderer extends MobRenderer<FeralWolfEntity, FeralWolfModel<FeralWolfEntity>> {
    /**
     * getTextureLocation chooses between these two textures, so changing a path changes the look
     * of only that state.
     */
    private static final ResourceLocation NORMAL_TEXTURE = ResourceLocation.fromNamespaceAndPath("mythicmobs", "textures/entity/feral_wolf/feral_wolf.png");
    private static final ResourceLocation RAGE_TEXTURE = ResourceLocation.fromNamespaceAndPath("mythicmobs", "textures/entity/feral_wolf/feral_wolf_rage.png");

    public FeralWolfRenderer(EntityRendererProvider.Context pContext) {
        // The model is baked from the layer registered as FERAL_WOLF_LAYER, and 0.6f is the shadow
        // radius passed to MobRenderer.
        super(pContext, new FeralWolfModel<>(pContext.bakeLayer(ModModelLayers.FERAL_WOLF_LAYER)), 0.6f);
    }

    @Override
    public @NotNull ResourceLocation getTextureLocation(FeralWolfEntity pEntity) {
        // Switch texture based on rage state
        return pEntity.isRaging() ? RAGE_TEXTURE : NORMAL_TEXTURE;
    }

    @Override
    public void render(FeralWolfEntity pEntity, float pEntityYaw, float pPartialTick, PoseStack pPoseStack, MultiBufferSource pBuffer, int pPackedLight) {
        super.render(pEntity, pEntityYaw, pPartialTick, pPoseStack, pBuffer, pPackedLight);
    }
}
