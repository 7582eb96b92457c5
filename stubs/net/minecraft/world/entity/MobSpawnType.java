// Stand-in for Minecraft 1.21.1's MobSpawnType: plain, not the real code.
package net.minecraft.world.entity;

public enum MobSpawnType {
    /**
     * Minecraft has many more spawn types.
     */
    NATURAL, SPAWNER, SPAWN_EGG
}
