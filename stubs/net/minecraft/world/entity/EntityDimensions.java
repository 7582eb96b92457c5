// Stand-in for Minecraft 1.21.1's EntityDimensions: plain, not the real code.
package net.minecraft.world.entity;

import net.minecraft.world.phys.AABB;

/**
 * Unlike Minecraft's, this record has no fixed flag or attachments.
 */
public record EntityDimensions(float width, float height, float eyeHeight) {
    // The box standing on (x, y, z), centred horizontally.
    public AABB makeBoundingBox(double x, double y, double z) {
        double r = width / 2.0;
        return new AABB(x - r, y, z - r, x + r, y + height, z + r);
    }
}
