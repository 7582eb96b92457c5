// Stand-in for Minecraft 1.21.1's LeavesBlock: plain, not the real code.
package net.minecraft.world.level.block;

public class LeavesBlock extends Block {
    public LeavesBlock(Properties properties) {
        super(properties);
    }
}
