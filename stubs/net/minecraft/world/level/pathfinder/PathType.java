// Stand-in for Minecraft 1.21.1's PathType: plain, not the real code.
package net.minecraft.world.level.pathfinder;

// The kind of a block for path finding, with its default malus (negative: never entered).
public enum PathType {
    OPEN(0.0F),
    WALKABLE(0.0F),
    WATER(8.0F),
    LAVA(-1.0F),
    DANGER_FIRE(8.0F),
    DAMAGE_FIRE(16.0F);

    private final float malus;

    PathType(float malus) {
        this.malus = malus;
    }

    public float getMalus() {
        return malus;
    }
}
