/*
 * Draws the gloom shaman with the model baked from GLOOM_SHAMAN_LAYER and one fixed texture,
 * whatever the entity's state. The render override passes every argument to MobRenderer unchanged,
 * so drawing, layers and the setupAnim call all follow the base path.
 */
package net.zenlemex.mythicmobs.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.zenlemex.mythicmobs.entity.custom.GloomShamanEntity;
import net.zenlemex.mythicmobs.entity.layer.ModModelLayers;

import org.jetbrains.annotations.NotNull;

public class GloomShamanRenderer extends MobRenderer<GloomShamanEntity, GloomShamanModel<GloomShamanEntity>> {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath(
            "mythicmobs", "textures/entity/gloom_shaman/gloom_shaman.png");

    public GloomShamanRenderer(EntityRendererProvider.Context pContext) {
        // The 0.6f argument is the shadow radius that MobRenderer draws under the mob.
        super(pContext, new GloomShamanModel<>(pContext.bakeLayer(ModModelLayers.GLOOM_SHAMAN_LAYER)), 0.6f);
    }

    @Override
    public @NotNull ResourceLocation getTextureLocation(@NotNull GloomShamanEntity gloomShamanEntity) {
        return TEXTURE;
    }

    @Override
    public void render(@NotNull GloomShamanEntity pEntity, float pEntityYaw, float pPartialTicks, @NotNull PoseStack pPoseStack, MultiBufferSource pBuffer, int pPackedLight) {
        super.render(pEntity, pEntityYaw, pPartialTicks, pPoseStack, pBuffer, pPackedLight);
    }
}
