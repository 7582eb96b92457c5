// Stand-in for Minecraft 1.21.1's EquipmentSlot: plain, not the real code.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    /**
     * Minecraft also has FEET, LEGS, CHEST and HEAD.
     */
    MAINHAND, OFFHAND, BODY
}
