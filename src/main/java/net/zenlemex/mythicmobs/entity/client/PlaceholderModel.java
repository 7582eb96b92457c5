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
import net.minecraft.world.entity.Entity;

/**
 * Base of the models whose geometry is still to come: the real geometry is art, so the root holds
 * a single body box, and the pose is only reset because these mobs have no animations yet.
 */
public abstract class PlaceholderModel<T extends Entity> extends HierarchicalModel<T> {
	/**
	 * The baked root; both setupAnim and renderToBuffer work through it.
	 */
	private final ModelPart root;

	protected PlaceholderModel(ModelPart root) {
		this.root = root;
	}

	/**
	 * One box of the given size; the pivot sits 24 units down, at the feet, so the box stands on
	 * the ground.
	 */
	protected static LayerDefinition bodyLayer(float width, float height, float depth) {
		MeshDefinition meshdefinition = new MeshDefinition();
		// For 8 x 24 x 6 the box spans x -4 to 4, y -24 to 0 and z -3 to 3 around the pivot. Its
		// bottom face therefore lies on the pivot at y 24. A deformation of 0 leaves the box
		// uninflated.
		meshdefinition.getRoot().addOrReplaceChild("body", CubeListBuilder.create().texOffs(0, 0).addBox(-width / 2.0F, -height, -depth / 2.0F, width, height, depth, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 24.0F, 0.0F));

		// With texOffs(0, 0), an 8 x 24 x 6 box unfolds to 28 x 30 texels, which fits inside this
		// 64 x 32 texture.
		return LayerDefinition.create(meshdefinition, 64, 32);
	}

	@Override
	public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		this.root().getAllParts().forEach(ModelPart::resetPose);
	}

	@Override
	public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, int color) {
		// Rendering the root also draws its body child.
		root.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
	}

	@Override
	public ModelPart root() {
		return root;
	}
}
