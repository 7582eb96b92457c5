// Stand-in for Minecraft 1.21.1's MultiBufferSource: plain, not the real code.
package net.minecraft.client.renderer;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.resources.ResourceLocation;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType type);

    // Counts, per texture, the vertices drawn with it; nothing is kept back for a later flush.
    class BufferSource implements MultiBufferSource {
        private final Map<ResourceLocation, Integer> vertices = new LinkedHashMap<>();

        @Override
        public VertexConsumer getBuffer(RenderType type) {
            ResourceLocation texture = type.texture();
            return new VertexConsumer() {
                @Override
                public VertexConsumer addVertex(float x, float y, float z) {
                    vertices.merge(texture, 1, Integer::sum);
                    return this;
                }

                // Colour, UV, overlay, light and normal are thrown away; Minecraft writes them
                // into the buffer.
                @Override
                public VertexConsumer setColor(int red, int green, int blue, int alpha) {
                    return this;
                }

                @Override
                public VertexConsumer setUv(float u, float v) {
                    return this;
                }

                @Override
                public VertexConsumer setOverlay(int overlay) {
                    return this;
                }

                @Override
                public VertexConsumer setLight(int light) {
                    return this;
                }

                @Override
                public VertexConsumer setNormal(float x, float y, float z) {
                    return this;
                }
            };
        }

        // Vertices are counted as they come, so there is nothing left to flush.
        public void endBatch() {
        }

        // Stand-in only: vertices drawn with a texture so far.
        public int vertexCount(ResourceLocation texture) {
            return vertices.getOrDefault(texture, 0);
        }

        // Stand-in only: every texture drawn with so far, in first-drawn order.
        public Set<ResourceLocation> texturesDrawn() {
            return vertices.keySet();
        }
    }
}
