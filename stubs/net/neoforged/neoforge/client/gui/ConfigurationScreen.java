// Stand-in for NeoForge 21.1's ConfigurationScreen: plain, not the real code.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.fml.ModContainer;

// The generated config screen of a mod; the stand-in has no screens to draw, so it keeps nothing.
public class ConfigurationScreen extends Screen {
    public ConfigurationScreen(ModContainer mod, Screen parent) {
    }
}
