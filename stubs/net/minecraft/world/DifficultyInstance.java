// Stand-in for Minecraft 1.21.1's DifficultyInstance: plain, not the real code.
package net.minecraft.world;

// The difficulty at a place and time (the stand-in keeps only the level's base difficulty).
public class DifficultyInstance {
    private final Difficulty base;

    public DifficultyInstance(Difficulty base, long levelTime, long chunkInhabitedTime, float moonPhaseFactor) {
        this.base = base;
    }

    public Difficulty getDifficulty() {
        return base;
    }
}
