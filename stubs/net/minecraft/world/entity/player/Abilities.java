// Stand-in for Minecraft 1.21.1's Abilities: plain, not the real code.
package net.minecraft.world.entity.player;

/**
 * These are only two flags; Minecraft's Abilities also holds flying and speeds.
 */
public class Abilities {
    public boolean invulnerable;
    public boolean instabuild;
}
