// Stand-in for Minecraft 1.21.1's Enemy: plain, not the real code.
package net.minecraft.world.entity.monster;

// Marks hostile mobs.
public interface Enemy {
}
