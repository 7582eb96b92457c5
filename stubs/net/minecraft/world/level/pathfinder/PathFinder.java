// Stand-in for Minecraft 1.21.1's PathFinder: plain, not the real code.
package net.minecraft.world.level.pathfinder;

// The stand-in navigation walks straight, so nothing searches with a path finder.
public class PathFinder {
    public PathFinder(NodeEvaluator nodeEvaluator, int maxVisitedNodes) {
    }
}
