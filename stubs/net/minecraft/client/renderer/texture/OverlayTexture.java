// Stand-in for Minecraft 1.21.1's OverlayTexture: plain, not the real code.
package net.minecraft.client.renderer.texture;

// Overlay coordinates: u is the white flash (0-15), v is 3 for the red hurt tint, 10 for none.
public final class OverlayTexture {
    public static final int NO_OVERLAY = pack(0, 10);

    private OverlayTexture() {
    }

    public static int u(float whiteness) {
        return (int) (whiteness * 15.0F);
    }

    public static int v(boolean hurt) {
        return hurt ? 3 : 10;
    }

    public static int pack(int u, int v) {
        return u | v << 16;
    }
}
