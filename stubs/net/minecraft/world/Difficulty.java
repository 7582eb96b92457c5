// Stand-in for Minecraft 1.21.1's Difficulty: plain, not the real code.
package net.minecraft.world;

public enum Difficulty {
    /**
     * No EASY or HARD here, unlike the game's four levels.
     */
    PEACEFUL, NORMAL
}
