// Stand-in for Minecraft 1.21.1's Screen: plain, not the real code.
package net.minecraft.client.gui.screens;

/**
 * Empty here; the real Screen takes a title and handles widgets and input.
 */
public abstract class Screen {
}
