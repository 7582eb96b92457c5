// Stand-in for Minecraft 1.21.1's HitResult: plain, not the real code.
package net.minecraft.world.phys;

public abstract class HitResult {
    protected final Vec3 location;

    protected HitResult(Vec3 location) {
        this.location = location;
    }

    public Vec3 getLocation() {
        return location;
    }

    public abstract Type getType();

    public enum Type {
        /**
         * No MISS, unlike Minecraft.
         */
        BLOCK, ENTITY
    }
}
