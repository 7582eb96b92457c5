// Stand-in for Minecraft 1.21.1's PathFinder: plain, not the real code.
package net.minecraft.world.level.pathfinder;

// Holds the evaluator and node budget; the stand-in navigation walks straight instead of searching.
public class PathFinder {
    private final NodeEvaluator nodeEvaluator;
    private final int maxVisitedNodes;

    public PathFinder(NodeEvaluator nodeEvaluator, int maxVisitedNodes) {
        this.nodeEvaluator = nodeEvaluator;
        this.maxVisitedNodes = maxVisitedNodes;
    }
}
