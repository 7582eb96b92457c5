// Stand-in for Minecraft 1.21.1's CubeDeformation: plain, not the real code.
package net.minecraft.client.model.geom.builders;

// How far a box grows on every side, in model pixels.
public record CubeDeformation(float grow) {
    public static final CubeDeformation NONE = new CubeDeformation(0.0F);
}
