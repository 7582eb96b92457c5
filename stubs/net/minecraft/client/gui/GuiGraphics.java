// Stand-in for Minecraft 1.21.1's GuiGraphics: plain, not the real code.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;

public class GuiGraphics {
    private final PoseStack pose = new PoseStack();

    // The mod draws through Font and the buffer source itself; only the pose stack is kept here.
    public GuiGraphics(Minecraft minecraft, MultiBufferSource.BufferSource bufferSource) {
    }

    public PoseStack pose() {
        return pose;
    }
}
