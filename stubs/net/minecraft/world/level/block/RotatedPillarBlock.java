// Stand-in for Minecraft 1.21.1's RotatedPillarBlock: plain, not the real code.
package net.minecraft.world.level.block;

public class RotatedPillarBlock extends Block {
    public RotatedPillarBlock(Properties properties) {
        super(properties);
    }
}
