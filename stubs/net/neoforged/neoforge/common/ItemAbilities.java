// Stand-in for NeoForge 21.1's ItemAbilities: plain, not the real code.
package net.neoforged.neoforge.common;

public class ItemAbilities {
    public static final ItemAbility AXE_STRIP = new ItemAbility("axe_strip");
}
