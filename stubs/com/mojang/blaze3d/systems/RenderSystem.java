// Stand-in for Blaze3D's RenderSystem: plain, not the real code.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    private RenderSystem() {
    }

    // Nothing is drawn on a GPU here, so there is no depth test to switch.
    public static void disableDepthTest() {
    }

    /**
     * Empty here, unlike Blaze3D, which switches the GPU depth test on.
     */
    public static void enableDepthTest() {
    }

}
