/*
 * Draws the flame horse with the vanilla horse model and layer, one fixed texture and an extra
 * armor layer. Babies are shrunk by scaling the pose stack before the base render runs.
 */
package net.zenlemex.mythicmobs.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HorseModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.zenlemex.mythicmobs.entity.custom.FlameHorseEntity;
import net.zenlemex.mythicmobs.entity.layer.custom.FlameHorseArmorLayer;

import org.jetbrains.annotations.NotNull;

public class FlameHorseRenderer extends MobRenderer<FlameHorseEntity, HorseModel<FlameHorseEntity>> {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("mythicmobs",
            "textures/entity/flame_horse/flame_horse.png");

    public FlameHorseRenderer(EntityRendererProvider.Context pContext) {
        super(pContext, new HorseModel<>(pContext.bakeLayer(ModelLayers.HORSE)), 1.1f);
        // The base render draws added layers after the body on the same pose stack, so the armor
        // shares the horse's pose and scale.
        this.addLayer(new FlameHorseArmorLayer(this, pContext.getModelSet())); // Add armor layer
    }

    @Override
    public @NotNull ResourceLocation getTextureLocation(@NotNull FlameHorseEntity flameHorseEntity) {
        return TEXTURE;
    }

    @Override
    public void render(FlameHorseEntity pEntity, float pEntityYaw, float pPartialTicks, PoseStack pPoseStack, MultiBufferSource pBuffer, int pPackedLight) {
        // The 0.45 factor scales all three axes before super.render, so the model and its armor
        // layer come out at 45 percent of adult size. Adults get no extra scaling.
        if(pEntity.isBaby()) {
            pPoseStack.scale(0.45f, 0.45f, 0.45f);
        }

        super.render(pEntity, pEntityYaw, pPartialTicks, pPoseStack, pBuffer, pPackedLight);
    }
}
