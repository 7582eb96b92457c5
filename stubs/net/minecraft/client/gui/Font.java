// Stand-in for Minecraft 1.21.1's Font: plain, not the real code.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;

import org.joml.Matrix4f;

// Prints each text drawn as one line instead of drawing glyphs.
public class Font {
    public final int lineHeight = 9;
    private final List<String> drawn = new ArrayList<>();

    // Returns the x after the text, taking every glyph as 6 pixels wide (the stand-in has no glyph sizes).
    public int drawInBatch(Component text, float x, float y, int color, boolean dropShadow, Matrix4f pose,
                           MultiBufferSource buffer, DisplayMode mode, int backgroundColor, int packedLight) {
        String s = text.getString();
        System.out.println("[hud] " + s);
        drawn.add(s);
        return (int) x + 6 * s.length() + (dropShadow ? 1 : 0);
    }

    // Stand-in only: every text drawn so far, in order.
    public List<String> drawnText() {
        return drawn;
    }

    public enum DisplayMode {
        NORMAL
    }
}
