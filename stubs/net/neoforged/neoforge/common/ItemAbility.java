// Stand-in for NeoForge 21.1's ItemAbility: plain, not the real code.
package net.neoforged.neoforge.common;

// An action a tool can do to a block, by name.
public record ItemAbility(String name) {
}
