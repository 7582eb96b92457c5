// Stand-in for Minecraft 1.21.1's FlyNodeEvaluator: plain, not the real code.
package net.minecraft.world.level.pathfinder;

public class FlyNodeEvaluator extends WalkNodeEvaluator {
}
