// Stand-in for Minecraft 1.21.1's WrappedGoal: plain, not the real code.
package net.minecraft.world.entity.ai.goal;

// A goal with its priority and whether the selector is running it.
public class WrappedGoal {
    private final Goal goal;
    private final int priority;
    private boolean isRunning;

    public WrappedGoal(int priority, Goal goal) {
        this.priority = priority;
        this.goal = goal;
    }

    public boolean canBeReplacedBy(WrappedGoal other) {
        // The game also requires isInterruptable() here.
        return other.getPriority() < getPriority();
    }

    public void start() {
        if (!isRunning) {
            isRunning = true;
            goal.start();
        }
    }

    public void stop() {
        if (isRunning) {
            isRunning = false;
            goal.stop();
        }
    }

    public boolean isRunning() {
        return isRunning;
    }

    public int getPriority() {
        return priority;
    }

    public Goal getGoal() {
        return goal;
    }
}
