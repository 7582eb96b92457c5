// Stand-in for Minecraft 1.21.1's HierarchicalModel: plain, not the real code.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;

public abstract class HierarchicalModel<E extends Entity> extends EntityModel<E> {
    public abstract ModelPart root();

    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, int color) {
        root().render(poseStack, consumer, light, overlay, color);
    }

    // Stand-in animation definitions have no keyframe channels, so no part moves: only the state's
    // clock advances.
    protected void animate(AnimationState state, AnimationDefinition definition, float ageInTicks, float speed) {
        state.updateTime(ageInTicks, speed);
    }

    // As animate: with no channels the parts stay in the pose setupAnim left them in.
    protected void animateWalk(AnimationDefinition definition, float limbSwing, float limbSwingAmount,
                               float maxAnimationSpeed, float animationScaleFactor) {
    }
}
