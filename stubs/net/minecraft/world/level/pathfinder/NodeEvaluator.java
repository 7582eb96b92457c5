// Stand-in for Minecraft 1.21.1's NodeEvaluator: plain, not the real code.
package net.minecraft.world.level.pathfinder;

// Holds what a path may pass; the stand-in navigation walks straight.
public abstract class NodeEvaluator {
    protected boolean canPassDoors;
    protected boolean canOpenDoors;
    protected boolean canFloat;

    public void setCanPassDoors(boolean canPassDoors) {
        this.canPassDoors = canPassDoors;
    }

    public void setCanOpenDoors(boolean canOpenDoors) {
        this.canOpenDoors = canOpenDoors;
    }

    public void setCanFloat(boolean canFloat) {
        this.canFloat = canFloat;
    }
}
