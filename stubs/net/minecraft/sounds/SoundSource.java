// Stand-in for Minecraft 1.21.1's SoundSource: plain, not the real code.
package net.minecraft.sounds;

public enum SoundSource {
    /**
     * Only four of the game's sound categories, so the ordinals differ from the game's enum.
     */
    HOSTILE, NEUTRAL, PLAYERS, AMBIENT
}
