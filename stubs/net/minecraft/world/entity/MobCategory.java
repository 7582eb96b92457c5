// Stand-in for Minecraft 1.21.1's MobCategory: plain, not the real code.
package net.minecraft.world.entity;

// Each category's cap on natural spawning (-1: none spawn).
public enum MobCategory {
    /**
     * Minecraft has more categories, such as AMBIENT.
     */
    MONSTER(70), CREATURE(10), MISC(-1);

    private final int max;

    MobCategory(int max) {
        this.max = max;
    }

    public int getMaxInstancesPerChunk() {
        return max;
    }
}
