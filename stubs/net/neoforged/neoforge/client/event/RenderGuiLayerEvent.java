// Stand-in for NeoForge 21.1's RenderGuiLayerEvent: plain, not the real code.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;

// Posted on the game bus once per GUI layer drawn; no listener asks which layer, so its name is not kept.
public abstract class RenderGuiLayerEvent extends Event {
    private final GuiGraphics guiGraphics;

    protected RenderGuiLayerEvent(GuiGraphics guiGraphics, ResourceLocation name) {
        this.guiGraphics = guiGraphics;
    }

    public GuiGraphics getGuiGraphics() {
        return guiGraphics;
    }

    public static class Post extends RenderGuiLayerEvent {
        public Post(GuiGraphics guiGraphics, ResourceLocation name) {
            super(guiGraphics, name);
        }
    }
}
