// Stand-in for Minecraft 1.21.1's RedstoneLampBlock: plain, not the real code.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class RedstoneLampBlock extends Block {
    public static final BooleanProperty LIT = BooleanProperty.create("lit");

    public RedstoneLampBlock(Properties properties) {
        super(properties);
    }
}
