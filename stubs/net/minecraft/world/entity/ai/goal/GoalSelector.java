// Stand-in for Minecraft 1.21.1's GoalSelector: plain, not the real code.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

// Runs goals by priority (lower number first). Goals sharing a flag exclude each other; a running
// goal gives its flags up to a usable goal with a lower number. Goals without flags never conflict.
public class GoalSelector {
    private final List<WrappedGoal> availableGoals = new ArrayList<>();
    private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);

    public void addGoal(int priority, Goal goal) {
        int i = 0;
        while (i < availableGoals.size() && availableGoals.get(i).getPriority() <= priority) i++;
        availableGoals.add(i, new WrappedGoal(priority, goal));
    }

    public void tick() {
        List<WrappedGoal> goals = List.copyOf(availableGoals);
        for (WrappedGoal w : goals) {
            if (w.isRunning() && !w.getGoal().canContinueToUse()) w.stop();
        }
        lockedFlags.values().removeIf(w -> !w.isRunning());
        for (WrappedGoal w : goals) {
            if (w.isRunning() || !flagsFreeFor(w) || !w.getGoal().canUse()) continue;
            for (Goal.Flag flag : w.getGoal().getFlags()) {
                WrappedGoal old = lockedFlags.put(flag, w);
                if (old != null) old.stop();
            }
            w.start();
        }
        for (WrappedGoal w : goals) {
            if (w.isRunning()) w.getGoal().tick();
        }
    }

    private boolean flagsFreeFor(WrappedGoal goal) {
        for (Goal.Flag flag : goal.getGoal().getFlags()) {
            WrappedGoal holder = lockedFlags.get(flag);
            if (holder != null && holder.isRunning() && !holder.canBeReplacedBy(goal)) return false;
        }
        return true;
    }
}
