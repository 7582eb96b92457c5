// Stand-in for Minecraft 1.21.1's MobCategory: plain, not the real code.
package net.minecraft.world.entity;

public enum MobCategory {
    MONSTER, CREATURE, MISC
}
