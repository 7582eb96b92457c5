// Stand-in for Minecraft 1.21.1's ItemRenderer: plain, not the real code.
package net.minecraft.client.renderer.entity;

import java.io.InputStreamReader;

import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

// Draws an item as one flat, one-block quad with the layer0 texture of its item model.
public class ItemRenderer {
    /**
     * The game's renderStatic also takes a display context, level and seed and draws the baked
     * item model; this stub takes neither.
     */
    public void renderStatic(ItemStack stack, int packedLight, int packedOverlay, PoseStack poseStack, MultiBufferSource buffer) {
        if (stack.isEmpty()) return;
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        VertexConsumer consumer = buffer.getBuffer(RenderType.entityCutoutNoCull(textureOf(id)));
        PoseStack.Pose pose = poseStack.last();
        float[][] corners = {{-0.5F, -0.5F, 0, 1}, {0.5F, -0.5F, 1, 1}, {0.5F, 0.5F, 1, 0}, {-0.5F, 0.5F, 0, 0}};
        for (float[] c : corners) {
            consumer.addVertex(pose, c[0], c[1], 0.0F).setColor(-1).setUv(c[2], c[3])
                    .setOverlay(packedOverlay).setLight(packedLight).setNormal(pose, 0.0F, 0.0F, 1.0F);
        }
    }

    // Reads assets/<ns>/models/item/<path>.json from the classpath; "ns:path" names ns:textures/path.png.
    public static ResourceLocation textureOf(ResourceLocation itemId) {
        String model = "/assets/" + itemId.getNamespace() + "/models/item/" + itemId.getPath() + ".json";
        ResourceLocation layer0 = ResourceLocation.parse(JsonParser.parseReader(new InputStreamReader(ItemRenderer.class.getResourceAsStream(model)))
                .getAsJsonObject().getAsJsonObject("textures").get("layer0").getAsString());
        return ResourceLocation.fromNamespaceAndPath(layer0.getNamespace(), "textures/" + layer0.getPath() + ".png");
    }

}
