// Stand-in for Minecraft 1.21.1's ModelPart: plain, not the real code.
package net.minecraft.client.model.geom;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.stream.Stream;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import org.joml.Quaternionf;

public final class ModelPart {
    public float x;
    public float y;
    public float z;
    public float xRot;
    public float yRot;
    public float zRot;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;
    private PartPose initialPose = PartPose.ZERO;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }

    public ModelPart getChild(String name) {
        ModelPart child = children.get(name);
        if (child == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return child;
    }

    // This part, then every part below it.
    public Stream<ModelPart> getAllParts() {
        return Stream.concat(Stream.of(this), children.values().stream().flatMap(ModelPart::getAllParts));
    }

    public void setInitialPose(PartPose pose) {
        initialPose = pose;
    }

    public void loadPose(PartPose pose) {
        x = pose.x();
        y = pose.y();
        z = pose.z();
        xRot = pose.xRot();
        yRot = pose.yRot();
        zRot = pose.zRot();
    }

    public void resetPose() {
        loadPose(initialPose);
    }

    /**
     * Unlike the game's ModelPart, this one has no visible or skipDraw flag, so each part and its
     * cubes are always drawn.
     */
    public void render(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, int color) {
        poseStack.pushPose();
        translateAndRotate(poseStack);
        for (Cube cube : cubes) {
            cube.compile(poseStack.last(), consumer, light, overlay, color);
        }
        for (ModelPart child : children.values()) {
            child.render(poseStack, consumer, light, overlay, color);
        }
        poseStack.popPose();
    }

    // Offsets are in sixteenths of a block; rotations in radians, applied z, then y, then x.
    public void translateAndRotate(PoseStack poseStack) {
        // The game's version also applies per-part x, y and z scale factors, which this stub does
        // not have.
        poseStack.translate(x / 16.0F, y / 16.0F, z / 16.0F);
        if (xRot != 0 || yRot != 0 || zRot != 0) {
            poseStack.mulPose(new Quaternionf().rotationZYX(zRot, yRot, xRot));
        }
    }

    public static final class Cube {
        // Corners are numbered by bits: 1 = max x, 2 = max y, 4 = max z.
        private static final int[][] FACES = {{5, 4, 0, 1}, {3, 2, 6, 7}, {0, 4, 6, 2}, {1, 0, 2, 3}, {5, 1, 3, 7}, {4, 5, 7, 6}};
        private static final float[][] NORMALS = {{0, -1, 0}, {0, 1, 0}, {-1, 0, 0}, {0, 0, -1}, {1, 0, 0}, {0, 0, 1}};
        private final float[] min;
        private final float[] max;
        private final float[][] uvs = new float[6][];

        /**
         * Takes a single grow for every axis and has no mirror flag, unlike the game's Cube, which
         * takes separate x, y and z growth and a mirror option.
         */
        public Cube(int u, int v, float x, float y, float z, float width, float height, float depth,
                    float grow, float texWidth, float texHeight) {
            min = new float[] {x - grow, y - grow, z - grow};
            max = new float[] {x + width + grow, y + height + grow, z + depth + grow};
            // The usual box unwrap: top and bottom above, the four sides in a row below them.
            float a = u + depth, b = a + width, c = b + depth, d = c + width;
            float top = v + depth, bottom = top + height;
            float[][] rects = {{a, v, b, top}, {b, top, d - depth, v}, {u, top, a, bottom},
                    {a, top, b, bottom}, {b, top, c, bottom}, {c, top, d, bottom}};
            for (int i = 0; i < 6; i++) {
                float[] r = rects[i];
                uvs[i] = new float[] {r[0] / texWidth, r[1] / texHeight, r[2] / texWidth, r[3] / texHeight};
            }
        }

        public void compile(PoseStack.Pose pose, VertexConsumer consumer, int light, int overlay, int color) {
            for (int f = 0; f < 6; f++) {
                float[] uv = uvs[f];
                for (int k = 0; k < 4; k++) {
                    int corner = FACES[f][k];
                    float px = ((corner & 1) == 0 ? min[0] : max[0]) / 16.0F;
                    float py = ((corner & 2) == 0 ? min[1] : max[1]) / 16.0F;
                    float pz = ((corner & 4) == 0 ? min[2] : max[2]) / 16.0F;
                    consumer.addVertex(pose, px, py, pz).setColor(color)
                            .setUv(k == 0 || k == 3 ? uv[2] : uv[0], k < 2 ? uv[1] : uv[3])
                            .setOverlay(overlay).setLight(light)
                            .setNormal(pose, NORMALS[f][0], NORMALS[f][1], NORMALS[f][2]);
                }
            }
        }
    }
}
