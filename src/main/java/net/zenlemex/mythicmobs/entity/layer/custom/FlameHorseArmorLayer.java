/*
 * On each frame, render reads the horse's body armor stack and acts only when it holds an animal
 * armor item. It then copies state from the parent horse model into a separate armor model, baked
 * once in the constructor. Next it re-poses that model with the same animation inputs and draws it
 * with the item's texture.
 */
package net.zenlemex.mythicmobs.entity.layer.custom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.HorseModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.item.AnimalArmorItem;
import net.minecraft.world.item.ItemStack;
import net.zenlemex.mythicmobs.entity.custom.FlameHorseEntity;

/**
 * Draws the horse armor the flame horse wears with the vanilla horse-armor model, and nothing when
 * it wears none.
 */
public class FlameHorseArmorLayer extends RenderLayer<FlameHorseEntity, HorseModel<FlameHorseEntity>> {
    /**
     * Kept apart from the parent model so the armor mesh can be posed and drawn without disturbing
     * the body's.
     */
    private final HorseModel<FlameHorseEntity> model;

    public FlameHorseArmorLayer(RenderLayerParent<FlameHorseEntity, HorseModel<FlameHorseEntity>> renderer, EntityModelSet modelSet) {
        super(renderer);
        this.model = new HorseModel<>(modelSet.bakeLayer(ModelLayers.HORSE_ARMOR));
    }

    @Override
    public void render(PoseStack poseStack, MultiBufferSource buffer, int packedLight, FlameHorseEntity entity,
                       float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        ItemStack stack = entity.getBodyArmorItem();
        // An empty slot or any non-armor item ends the layer here, so nothing is drawn.
        if (!(stack.getItem() instanceof AnimalArmorItem armorItem)) return;

        // The armor model takes the body's pose, so it moves with the horse.
        this.getParentModel().copyPropertiesTo(this.model);
        // Both posing steps get the inputs the body model got, so legs, head and tail line up with
        // it.
        this.model.prepareMobModel(entity, limbSwing, limbSwingAmount, partialTick);
        this.model.setupAnim(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        VertexConsumer consumer = buffer.getBuffer(RenderType.entityCutoutNoCull(armorItem.getTexture()));
        // NO_OVERLAY draws the armor without the red hurt tint.
        this.model.renderToBuffer(poseStack, consumer, packedLight, OverlayTexture.NO_OVERLAY);
    }
}
