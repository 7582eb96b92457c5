/*
 * Builds and animates the gloom shaman's geometry. createBodyLayer describes every part as a named
 * tree on a 256 by 256 texture, and once that tree is baked the constructor looks up the same
 * names and keeps handles to the parts. On each frame setupAnim resets every part, turns the head
 * toward the look direction within fixed limits, then applies the flying and idle keyframe
 * animations. renderToBuffer draws the parts with the light, overlay and colour the renderer
 * supplies.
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
import net.zenlemex.mythicmobs.entity.animations.GloomShamanAnimations;
import net.zenlemex.mythicmobs.entity.custom.GloomShamanEntity;

public class GloomShamanModel<T extends GloomShamanEntity> extends HierarchicalModel<T> {
	/**
	 * These are handles into the baked tree. They are resolved once in the constructor, so
	 * per-frame code does not search by name.
	 */
	private final ModelPart root;
	private final ModelPart torso;
	private final ModelPart flamehead2;
	private final ModelPart flamehead;
	private final ModelPart backflame;
	private final ModelPart backflame2;
	private final ModelPart coat;
	private final ModelPart rightarm;
	private final ModelPart rightlowerarm;
	private final ModelPart flame1;
	private final ModelPart leftarm;
	private final ModelPart leftlowerarm2;
	private final ModelPart leftlowerarm;
	private final ModelPart flame2;
	private final ModelPart staff;
	/**
	 * head is the only part whose rotation is set directly in this class, by applyHeadRotation.
	 */
	private final ModelPart head;

	/**
	 * Expects the root of a tree baked from createBodyLayer. Each getChild name, and the parent it
	 * is looked up under, must match that definition, so renaming or re-parenting a part there
	 * needs the same change here. Nested parts are reached through their parents; for example,
	 * flame2 is found via leftarm, then leftlowerarm2, then leftlowerarm.
	 */
	public GloomShamanModel(ModelPart root) {
		this.root = root;
		this.torso = root.getChild("torso");
		this.flamehead2 = root.getChild("flamehead2");
		this.flamehead = root.getChild("flamehead");
		this.backflame = root.getChild("backflame");
		this.backflame2 = root.getChild("backflame2");
		this.coat = root.getChild("coat");
		this.rightarm = root.getChild("rightarm");
		this.rightlowerarm = this.rightarm.getChild("rightlowerarm");
		this.flame1 = this.rightlowerarm.getChild("flame1");
		this.leftarm = root.getChild("leftarm");
		this.leftlowerarm2 = this.leftarm.getChild("leftlowerarm2");
		this.leftlowerarm = this.leftlowerarm2.getChild("leftlowerarm");
		this.flame2 = this.leftlowerarm.getChild("flame2");
		this.staff = this.leftlowerarm2.getChild("staff");
		this.head = root.getChild("head");
	}

	/**
	 * Coordinates are in model pixels with y growing downward, which is why parts that sit high,
	 * such as the head at y -19.5, have negative offsets. Each box's texOffs plus its unfolded
	 * size must fit inside the 256 by 256 texture size given at the end.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.getRoot();

		// The torso's boxes are placed relative to its pivot at (0, -17, -0.25). Moving this pivot
		// moves all of the boxes and every cube_r child together.
		PartDefinition torso = partdefinition.addOrReplaceChild("torso", CubeListBuilder.create().texOffs(128, 0).addBox(-5.0F, 5.0F, -3.5F, 10.0F, 4.0F, 8.0F, new CubeDeformation(0.0F))
		.texOffs(128, 12).addBox(-5.0F, 13.0F, -3.5F, 10.0F, 4.0F, 8.0F, new CubeDeformation(0.0F))
		.texOffs(66, 34).addBox(-7.0F, 15.0F, -4.5F, 14.0F, 2.0F, 11.0F, new CubeDeformation(0.0F))
		.texOffs(116, 34).addBox(-6.0F, 14.0F, -4.0F, 12.0F, 2.0F, 9.0F, new CubeDeformation(0.0F))
		.texOffs(138, 77).addBox(-4.0F, 9.0F, -3.0F, 8.0F, 4.0F, 7.0F, new CubeDeformation(0.0F))
		.texOffs(154, 114).addBox(-3.0F, 14.0F, -5.75F, 6.0F, 4.0F, 2.0F, new CubeDeformation(0.0F))
		.texOffs(66, 24).addBox(-2.0F, 18.0F, -5.75F, 4.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
		.texOffs(154, 120).addBox(3.0F, -3.5F, -5.75F, 6.0F, 4.0F, 2.0F, new CubeDeformation(0.0F))
		.texOffs(66, 28).addBox(4.0F, 0.5F, -5.75F, 4.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
		.texOffs(0, 138).addBox(-13.0F, -4.0F, -3.55F, 7.0F, 5.0F, 8.0F, new CubeDeformation(0.0F))
		.texOffs(30, 138).addBox(6.0F, -4.0F, -3.55F, 7.0F, 5.0F, 8.0F, new CubeDeformation(0.0F))
		.texOffs(122, 103).addBox(-5.0F, -14.5F, -4.25F, 10.0F, 1.0F, 10.0F, new CubeDeformation(0.0F))
		.texOffs(0, 122).addBox(-6.0F, -2.0F, -4.0F, 12.0F, 7.0F, 9.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, -17.0F, -0.25F));

		// Each cube_r child exists to give its boxes a rotation. The angles are in radians, so
		// 1.5708 turns this plate 90 degrees about y and 0.1309 tilts it about 7.5 degrees about
		// z.
		torso.addOrReplaceChild("cube_r1", CubeListBuilder.create().texOffs(150, 130).addBox(-6.0F, -11.0F, 0.0F, 10.0F, 11.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-5.75F, -3.25F, 1.75F, 0.0F, -1.5708F, 0.1309F));

		torso.addOrReplaceChild("cube_r2", CubeListBuilder.create().texOffs(144, 148).addBox(-6.0F, -11.0F, 0.0F, 10.0F, 11.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(6.75F, -3.5F, 1.75F, 0.0F, -1.5708F, -0.1309F));

		torso.addOrReplaceChild("cube_r3", CubeListBuilder.create().texOffs(40, 151).addBox(-6.0F, -3.0F, 0.0F, 11.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(5.0F, -1.5F, 1.25F, 0.0F, -1.5708F, 0.6109F));

		torso.addOrReplaceChild("cube_r4", CubeListBuilder.create().texOffs(150, 142).addBox(-6.0F, -3.0F, 0.0F, 11.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-4.0F, -2.0F, 1.25F, 0.0F, -1.5708F, -0.6981F));

		torso.addOrReplaceChild("cube_r5", CubeListBuilder.create().texOffs(128, 24).addBox(-6.0F, -10.0F, 0.0F, 11.0F, 7.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(42, 134).addBox(-6.5F, -3.0F, 0.0F, 12.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.5F, -4.25F, 5.75F, 0.0873F, 0.0F, 0.0F));

		torso.addOrReplaceChild("cube_r6", CubeListBuilder.create().texOffs(66, 51).addBox(-6.0F, -3.0F, 0.0F, 12.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, -2.0F, 4.25F, -0.5672F, 0.0F, 0.0F));

		// A box with zero width, as here, is a flat 4 by 14 sheet with no thickness.
		partdefinition.addOrReplaceChild("flamehead2", CubeListBuilder.create().texOffs(122, 130).addBox(1.0F, -2.0F, 0.0F, 0.0F, 4.0F, 14.0F, new CubeDeformation(0.0F)), PartPose.offset(4.75F, -30.0F, -1.0F));

		partdefinition.addOrReplaceChild("flamehead", CubeListBuilder.create().texOffs(132, 45).addBox(0.0F, -2.0F, 0.0F, 0.0F, 4.0F, 14.0F, new CubeDeformation(0.0F)), PartPose.offset(-5.75F, -30.0F, -1.0F));

		// backflame has no boxes of its own and serves as a pivot. Its geometry lives in cube_r7,
		// tilted 0.2182 radians (about 12.5 degrees) about x, so rotating backflame swings the
		// whole plane.
		PartDefinition backflame = partdefinition.addOrReplaceChild("backflame", CubeListBuilder.create(), PartPose.offset(-5.5F, -18.0F, 4.75F));

		backflame.addOrReplaceChild("cube_r7", CubeListBuilder.create().texOffs(68, 114).addBox(-4.5F, -0.7458F, 0.0714F, 8.0F, 43.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 0.0F, 0.0F, 0.2182F, 0.0F, 0.0F));

		// backflame2 mirrors backflame at x 5.5 instead of -5.5 and reuses texture offset (68,
		// 114), so both planes show the same image.
		PartDefinition backflame2 = partdefinition.addOrReplaceChild("backflame2", CubeListBuilder.create(), PartPose.offset(5.5F, -18.0F, 4.75F));

		backflame2.addOrReplaceChild("cube_r8", CubeListBuilder.create().texOffs(68, 114).addBox(-4.5F, -0.7458F, 0.0714F, 8.0F, 43.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 0.0F, 0.0F, 0.2182F, 0.0F, 0.0F));

		PartDefinition coat = partdefinition.addOrReplaceChild("coat", CubeListBuilder.create().texOffs(0, 57).addBox(-7.5F, -0.5F, -5.0F, 15.0F, 24.0F, 10.0F, new CubeDeformation(0.0F))
		.texOffs(68, 91).addBox(-7.0F, -1.0F, 2.0F, 15.0F, 19.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 0.5F, 1.0F));

		coat.addOrReplaceChild("cube_r9", CubeListBuilder.create().texOffs(0, 91).addBox(-1.0F, -2.0F, -5.0F, 5.0F, 19.0F, 12.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-6.75F, 0.5F, -1.0F, 0.0F, 0.0F, 0.2182F));

		coat.addOrReplaceChild("cube_r10", CubeListBuilder.create().texOffs(34, 91).addBox(-1.0F, -2.0F, -5.0F, 5.0F, 19.0F, 12.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(4.0F, 1.25F, -1.0F, 0.0F, 0.0F, -0.2182F));

		// rightarm carries the upper-arm box itself. leftarm below is an empty pivot, and its
		// upper arm lives in leftlowerarm2 at a zero offset. Rotating either arm part moves its
		// whole subtree.
		PartDefinition rightarm = partdefinition.addOrReplaceChild("rightarm", CubeListBuilder.create().texOffs(84, 134).addBox(-0.5F, -2.0F, -2.25F, 5.0F, 15.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.offset(6.5F, -16.0F, 0.0F));

		rightarm.addOrReplaceChild("cube_r11", CubeListBuilder.create().texOffs(124, 148).addBox(-1.0F, -2.0F, -4.0F, 5.0F, 15.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.5F, 0.0F, 2.75F, 0.2618F, 0.0F, 0.0F));

		// A child's offset is added to its parent's pivot, so rightlowerarm's (6, 12, 1) is
		// measured from rightarm at (6.5, -16, 0), and flame1 then follows both.
		PartDefinition rightlowerarm = rightarm.addOrReplaceChild("rightlowerarm", CubeListBuilder.create().texOffs(106, 75).addBox(-7.0F, 0.0F, -4.0F, 6.0F, 18.0F, 10.0F, new CubeDeformation(0.0F))
		.texOffs(20, 151).addBox(-6.5F, 18.0F, -3.25F, 5.0F, 4.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.offset(6.0F, 12.0F, 1.0F));

		rightlowerarm.addOrReplaceChild("flame1", CubeListBuilder.create().texOffs(50, 57).addBox(-1.0F, -4.0F, 0.0F, 0.0F, 9.0F, 25.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 13.0F, -2.0F));

		PartDefinition leftarm = partdefinition.addOrReplaceChild("leftarm", CubeListBuilder.create(), PartPose.offset(-6.5F, -16.0F, 0.0F));

		PartDefinition leftlowerarm2 = leftarm.addOrReplaceChild("leftlowerarm2", CubeListBuilder.create().texOffs(84, 114).addBox(-4.5F, -2.0F, -2.25F, 5.0F, 15.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 0.0F, 0.0F));

		leftlowerarm2.addOrReplaceChild("cube_r12", CubeListBuilder.create().texOffs(104, 148).addBox(-1.0F, -2.0F, -4.0F, 5.0F, 15.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-3.5F, 0.0F, 2.75F, 0.2618F, 0.0F, 0.0F));

		PartDefinition leftlowerarm = leftlowerarm2.addOrReplaceChild("leftlowerarm", CubeListBuilder.create().texOffs(0, 151).addBox(-2.5F, 18.0F, -2.25F, 5.0F, 4.0F, 5.0F, new CubeDeformation(0.0F))
		.texOffs(100, 47).addBox(-3.0F, 0.0F, -3.0F, 6.0F, 18.0F, 10.0F, new CubeDeformation(0.0F)), PartPose.offset(-2.0F, 12.0F, 0.0F));

		leftlowerarm.addOrReplaceChild("flame2", CubeListBuilder.create().texOffs(78, 0).addBox(0.0F, -4.0F, 0.0F, 0.0F, 9.0F, 25.0F, new CubeDeformation(0.0F)), PartPose.offset(-3.0F, 13.0F, -1.0F));

		// staff hangs from leftlowerarm2, not from leftlowerarm, so it follows that part rather
		// than the lower part that carries flame2. Its -1.5708 rotation turns it 90 degrees about
		// z.
		leftlowerarm2.addOrReplaceChild("staff", CubeListBuilder.create().texOffs(42, 122).addBox(-3.0F, -4.0F, -23.75F, 6.0F, 6.0F, 6.0F, new CubeDeformation(0.0F))
		.texOffs(138, 88).addBox(5.0F, -2.0F, -26.0F, 3.0F, 2.0F, 11.0F, new CubeDeformation(0.0F))
		.texOffs(84, 154).addBox(-2.0F, -2.0F, -28.0F, 8.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
		.texOffs(154, 126).addBox(-3.0F, -2.0F, -13.0F, 6.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
		.texOffs(66, 47).addBox(-6.0F, -2.0F, -15.0F, 13.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
		.texOffs(138, 63).addBox(-0.5F, -1.5F, 18.0F, 1.0F, 1.0F, 13.0F, new CubeDeformation(0.0F))
		.texOffs(0, 24).addBox(-1.0F, -2.0F, -13.0F, 2.0F, 2.0F, 31.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-0.5F, 32.0F, -4.0F, 0.0F, 0.0F, -1.5708F));

		partdefinition.addOrReplaceChild("head", CubeListBuilder.create().texOffs(122, 114).addBox(-4.0F, -10.5F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
		.texOffs(152, 24).addBox(-4.0F, -10.0F, -5.0F, 8.0F, 6.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(40, 155).addBox(-2.0F, -4.0F, -5.0F, 4.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, -19.5F, 0.0F));

		return LayerDefinition.create(meshdefinition, 256, 256);
	}

	/**
	 * resetPose must run first: it restores every part to its baked pose so that rotations and
	 * keyframe offsets from the previous frame do not pile up. The head turn and both animations
	 * are then applied to that clean pose.
	 */
	@Override
	public void setupAnim(GloomShamanEntity pEntity, float pLimbSwing, float pLimbSwingAmount, float pAgeInTicks, float pNetHeadYaw, float pHeadPitch) {
		this.root().getAllParts().forEach(ModelPart::resetPose);
		this.applyHeadRotation(pNetHeadYaw, pHeadPitch);

		// animateWalk multiplies the limb-swing amount by 3 and caps the result at 1. An amount of
		// about 0.33 or more plays the flying animation at full strength, and 0 plays none of it.
		// The 1f sets how fast limb swing advances through the animation.
		this.animateWalk(GloomShamanAnimations.flying, pLimbSwing, pLimbSwingAmount, 1f, 3f);
		// The idle animation is driven by the entity's idleAnimationState and its age in ticks, at
		// normal speed. It plays only while that state is started on the entity.
		this.animate(pEntity.idleAnimationState, GloomShamanAnimations.idle, pAgeInTicks, 1f);
	}


	/**
	 * Clamps the look angles in degrees, then converts them to radians for the head. For example,
	 * a yaw of 50 clamps to 30 and becomes about 0.5236, and a pitch of -40 clamps to -25 and
	 * becomes about -0.4363.
	 */
	private void applyHeadRotation(float pNetHeadYaw, float pHeadPitch)
	{
		pNetHeadYaw = Mth.clamp(pNetHeadYaw, -30.0F, 30.0F);
		pHeadPitch = Mth.clamp(pHeadPitch, -25.0F, 45.0F);

		this.head.yRot = pNetHeadYaw * ((float)Math.PI / 180F);
		this.head.xRot = pHeadPitch * ((float)Math.PI / 180F);
	}

	@Override
	public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, int color) {
		root.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
		torso.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
		flamehead2.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
		flamehead.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
		backflame.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
		backflame2.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
		coat.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
		rightarm.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
		leftarm.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
		head.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
	}

	/**
	 * HierarchicalModel uses this root for getAllParts in setupAnim and to find parts by name when
	 * keyframe animations are applied.
	 */
	@Override
	public ModelPart root() {
		return root;
	}
}
