// Stand-in for Minecraft 1.21.1's HorseModel: plain, not the real code.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.animal.horse.AbstractHorse;

// Placeholder horse geometry: body, head and four legs.
public class HorseModel<T extends AbstractHorse> extends EntityModel<T> {
    private static final String[] LEGS = {"left_hind_leg", "right_hind_leg", "left_front_leg", "right_front_leg"};
    private final ModelPart root;
    private final ModelPart headParts;
    private final ModelPart[] legs = new ModelPart[4];

    public HorseModel(ModelPart root) {
        this.root = root;
        this.headParts = root.getChild("head_parts");
        for (int i = 0; i < 4; i++) {
            legs[i] = root.getChild(LEGS[i]);
        }
    }

    /**
     * Builds only a body, a head group and four legs, while the game's horse layer also has a
     * tail, mane, ears, mouth, saddle and bridle parts.
     */
    public static LayerDefinition createBodyLayer(CubeDeformation deformation) {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        root.addOrReplaceChild("body", CubeListBuilder.create().texOffs(0, 32).addBox(-5.0F, -8.0F, -17.0F, 10.0F, 10.0F, 22.0F, deformation), PartPose.offset(0.0F, 11.0F, 5.0F));
        root.addOrReplaceChild("head_parts", CubeListBuilder.create().texOffs(0, 35).addBox(-2.05F, -6.0F, -2.0F, 4.0F, 12.0F, 7.0F, deformation), PartPose.offsetAndRotation(0.0F, 4.0F, -12.0F, 0.5236F, 0.0F, 0.0F))
                .addOrReplaceChild("head", CubeListBuilder.create().texOffs(0, 13).addBox(-3.0F, -11.0F, -2.0F, 6.0F, 5.0F, 7.0F, deformation), PartPose.ZERO);
        for (int i = 0; i < 4; i++) {
            float x = i % 2 == 0 ? 4.0F : -4.0F;
            float z = i < 2 ? 7.0F : -6.0F;
            root.addOrReplaceChild(LEGS[i], CubeListBuilder.create().texOffs(48, 21).addBox(-2.0F, -1.01F, -2.0F, 4.0F, 11.0F, 4.0F, deformation), PartPose.offset(x, 14.0F, z));
        }
        return LayerDefinition.create(mesh, 64, 64);
    }

    /**
     * The game's horse also rears, eats and swings its tail; here only the head follows the look
     * angles and the legs swing.
     */
    @Override
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        headParts.resetPose();
        headParts.xRot += headPitch * ((float) Math.PI / 180F);
        headParts.yRot = netHeadYaw * ((float) Math.PI / 180F);
        // Diagonal legs swing together.
        float swing = (float) Math.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        for (int i = 0; i < 4; i++) {
            legs[i].xRot = i == 0 || i == 3 ? swing : -swing;
        }
    }

    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, int color) {
        root.render(poseStack, consumer, light, overlay, color);
    }
}
