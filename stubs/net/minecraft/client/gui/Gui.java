// Stand-in for Minecraft 1.21.1's Gui: plain, not the real code.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class Gui {
    /**
     * Ignores the client and holds nothing, unlike the real Gui, which keeps the HUD's state.
     */
    public Gui(Minecraft minecraft) {
    }
}
