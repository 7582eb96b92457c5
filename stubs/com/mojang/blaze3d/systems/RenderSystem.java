// Stand-in for Blaze3D's RenderSystem: plain, not the real code.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    private static boolean depthTest = true;

    private RenderSystem() {
    }

    public static void disableDepthTest() {
        depthTest = false;
    }

    public static void enableDepthTest() {
        depthTest = true;
    }

    // Stand-in only: the depth test state.
    public static boolean isDepthTestEnabled() {
        return depthTest;
    }
}
