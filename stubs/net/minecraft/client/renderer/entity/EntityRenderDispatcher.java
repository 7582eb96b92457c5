// Stand-in for Minecraft 1.21.1's EntityRenderDispatcher: plain, not the real code.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

import org.joml.Quaternionf;

public class EntityRenderDispatcher {
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
    private final EntityRendererProvider.Context context;
    // The stand-in camera never turns: it looks along -z.
    private final Quaternionf cameraOrientation = new Quaternionf();

    public EntityRenderDispatcher(ItemRenderer itemRenderer, EntityModelSet modelSet) {
        this.context = new EntityRendererProvider.Context(this, itemRenderer, modelSet);
    }

    public Quaternionf cameraOrientation() {
        return cameraOrientation;
    }

    // Built on first use from the provider registered for the entity's type.
    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> getRenderer(T entity) {
        // Unlike the game, which builds every renderer when resources reload, this stub builds one
        // only on first request and throws for a type with no provider.
        return (EntityRenderer<? super T>) renderers.computeIfAbsent(entity.getType(), type -> {
            EntityRendererProvider<?> provider = EntityRenderers.providers().get(type);
            if (provider == null) {
                throw new IllegalStateException("No renderer registered for " + type);
            }
            return provider.create(context);
        });
    }

    public <E extends Entity> void render(E entity, double x, double y, double z, float yaw, float partialTick,
                                          PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        EntityRenderer<? super E> renderer = getRenderer(entity);
        poseStack.pushPose();
        // The game also adds the renderer's render offset and draws shadow, fire and hitboxes
        // here; this stub only translates.
        poseStack.translate((float) x, (float) y, (float) z);
        renderer.render(entity, yaw, partialTick, poseStack, buffer, packedLight);
        poseStack.popPose();
    }
}
