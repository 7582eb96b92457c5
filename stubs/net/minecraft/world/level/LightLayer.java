// Stand-in for Minecraft 1.21.1's LightLayer: plain, not the real code.
package net.minecraft.world.level;

public enum LightLayer {
    SKY, BLOCK
}
