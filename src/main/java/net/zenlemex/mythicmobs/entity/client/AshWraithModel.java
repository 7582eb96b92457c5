/*
 * Defines the Ash Wraith's geometry and poses it each frame. createBodyLayer builds a
 * 128×128-textured mesh of five root children. They are a head with ten boxes and four rotated
 * child plates, a torso, two arms and a fog block in place of legs. The constructor looks up those
 * same five parts by name from the baked root. setupAnim clears the last frame's pose, aims the
 * head, then layers the fly and idle keyframe animations. renderToBuffer draws the parts.
 */
package net.zenlemex.mythicmobs.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;
import net.zenlemex.mythicmobs.entity.animations.AshWraithAnimations;
import net.zenlemex.mythicmobs.entity.custom.AshWraithEntity;

public class AshWraithModel<T extends AshWraithEntity> extends HierarchicalModel<T> {
	private final ModelPart head;
	private final ModelPart root;
	private final ModelPart torso;
	private final ModelPart leftarm;
	private final ModelPart rightarm;
	private final ModelPart legsfog;

	/**
	 * The names passed to getChild must match those used in createBodyLayer, or the baked root has
	 * no such part to return.
	 */
	public AshWraithModel(ModelPart root) {
		this.root = root;
		this.head = root.getChild("head");
		this.torso = root.getChild("torso");
		this.leftarm = root.getChild("leftarm");
		this.rightarm = root.getChild("rightarm");
		this.legsfog = root.getChild("legsfog");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.getRoot();

		// Numbers are in model pixels, 1/16 of a block. The head pivot sits 13.35 pixels above the
		// root, so its boxes use negative Y to extend upward from it. Boxes with 0 depth are flat
		// planes with a single face pair.
		PartDefinition head = partdefinition.addOrReplaceChild("head", CubeListBuilder.create().texOffs(38, 61).addBox(-4.15F, -8.65F, -4.5F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
				.texOffs(80, 25).addBox(-4.65F, -8.9F, -5.0F, 9.0F, 6.0F, 2.0F, new CubeDeformation(0.0F))
				.texOffs(86, 58).addBox(-2.65F, -3.4F, -4.75F, 5.0F, 3.0F, 2.0F, new CubeDeformation(0.0F))
				.texOffs(42, 37).addBox(-5.15F, -10.65F, -5.5F, 10.0F, 2.0F, 10.0F, new CubeDeformation(0.0F))
				.texOffs(80, 50).addBox(-1.15F, -8.65F, 4.5F, 7.0F, 8.0F, 0.0F, new CubeDeformation(0.0F))
				.texOffs(76, 83).addBox(-6.15F, -8.65F, 4.5F, 7.0F, 8.0F, 0.0F, new CubeDeformation(0.0F))
				.texOffs(80, 21).addBox(-7.15F, -6.4F, 4.5F, 14.0F, 4.0F, 0.0F, new CubeDeformation(0.0F))
				.texOffs(56, 12).addBox(-5.15F, -0.65F, -3.5F, 10.0F, 1.0F, 8.0F, new CubeDeformation(0.0F))
				.texOffs(82, 33).addBox(-6.15F, -8.35F, -5.25F, 2.0F, 15.0F, 2.0F, new CubeDeformation(0.0F))
				.texOffs(68, 83).addBox(3.85F, -8.35F, -5.25F, 2.0F, 15.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(0.15F, -13.35F, 0.5F));

		// The four cube_r children are the head's only rotated pieces, each tilted about Z in
		// radians. For example, 0.7418 rad is about 42.5°, and -2.0508 rad is about -117.5°.
		// Because they are children of the head, they follow its yaw and pitch.
		head.addOrReplaceChild("cube_r1", CubeListBuilder.create().texOffs(42, 77).addBox(-5.0F, -2.0F, -3.0F, 5.0F, 2.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-5.1F, 0.4F, -0.5F, 0.0F, 0.0F, 0.7418F));

		head.addOrReplaceChild("cube_r2", CubeListBuilder.create().texOffs(16, 77).addBox(-5.0F, -2.0F, -3.0F, 5.0F, 2.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(8.5F, -3.0F, -0.5F, 0.0F, 0.0F, -0.7418F));

		head.addOrReplaceChild("cube_r3", CubeListBuilder.create().texOffs(0, 51).addBox(-4.0F, -2.0F, -5.0F, 9.0F, 2.0F, 10.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(7.15F, -6.25F, -0.5F, 0.0F, 0.0F, -2.0508F));

		head.addOrReplaceChild("cube_r4", CubeListBuilder.create().texOffs(42, 49).addBox(-4.0F, -2.0F, -5.0F, 9.0F, 2.0F, 10.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-5.5F, -5.25F, -0.5F, 0.0F, 0.0F, -1.1345F));

		partdefinition.addOrReplaceChild("torso", CubeListBuilder.create().texOffs(0, 63).addBox(-4.7F, -9.1F, -3.55F, 10.0F, 6.0F, 7.0F, new CubeDeformation(0.0F))
				.texOffs(56, 0).addBox(-5.2F, -3.1F, -4.1F, 11.0F, 4.0F, 8.0F, new CubeDeformation(0.0F))
				.texOffs(42, 22).addBox(-5.2F, -16.1F, -4.3F, 11.0F, 7.0F, 8.0F, new CubeDeformation(0.0F))
				.texOffs(0, 0).addBox(-9.2F, -16.6F, -4.55F, 19.0F, 13.0F, 9.0F, new CubeDeformation(0.0F)), PartPose.offset(-0.3F, 3.1F, 0.3F));

		// Each arm hangs 18 pixels down from a pivot 5 pixels either side of centre. The left
		// arm's box starts at -4 and the right arm's at 0, so both extend outward from the body.
		partdefinition.addOrReplaceChild("leftarm", CubeListBuilder.create().texOffs(70, 61).addBox(-4.0F, -2.0F, -3.0F, 4.0F, 18.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.offset(-5.0F, -9.0F, 1.0F));

		partdefinition.addOrReplaceChild("rightarm", CubeListBuilder.create().texOffs(0, 76).addBox(0.0F, -2.0F, -3.0F, 4.0F, 18.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.offset(5.0F, -9.0F, 1.0F));

		partdefinition.addOrReplaceChild("legsfog", CubeListBuilder.create().texOffs(0, 22).addBox(-6.0F, 0.0F, -4.0F, 12.0F, 20.0F, 9.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 4.0F, -0.25F));

		// The 128×128 size has to match the texture's pixel size, so the texOffs values line up
		// with it.
		return LayerDefinition.create(meshdefinition, 128, 128);
	}

	@Override
	public void setupAnim(AshWraithEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// Poses persist on ModelPart between frames. Without this reset, rotations and keyframe
		// offsets from the previous frame would build up.
		this.root().getAllParts().forEach(ModelPart::resetPose);

		// Apply head rotation
		applyHeadRotation(netHeadYaw, headPitch);

		// In animateWalk, limbSwing drives the fly clip's time and limbSwingAmount × 4, capped at
		// 1, drives its strength. An amount of 0.1 plays the clip at 40%, and 0.25 or more plays
		// it in full.
		this.animateWalk(AshWraithAnimations.fly, limbSwing, limbSwingAmount, 1f, 4f);

		// Idle animation applied after the fly cycle
		this.animate(entity.idleAnimationState, AshWraithAnimations.idle, ageInTicks, 1f);
	}

	private void applyHeadRotation(float netHeadYaw, float headPitch) {
		// Clamp rotation values to realistic limits
		netHeadYaw = Mth.clamp(netHeadYaw, -30.0F, 30f);
		headPitch = Mth.clamp(headPitch, -25.0F, 45.0F);

		// Convert degrees to radians for the rotation
		this.head.yRot = netHeadYaw * ((float)Math.PI / 180F);
		this.head.xRot = headPitch * ((float)Math.PI / 180F);
	}

	@Override
	public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, int color) {
		// Each part gets the same pose stack, light, overlay and packed colour.
		head.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
		root.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
		torso.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
		leftarm.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
		rightarm.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
		legsfog.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
	}

	@Override
	public ModelPart root() {
		return root;
	}
}
