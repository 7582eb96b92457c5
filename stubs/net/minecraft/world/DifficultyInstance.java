// Stand-in for Minecraft 1.21.1's DifficultyInstance: plain, not the real code.
package net.minecraft.world;

// The difficulty at a place and time, handed to finalizeSpawn; no caller reads it here.
public class DifficultyInstance {
}
