// Stand-in for Minecraft 1.21.1's SaplingBlock: plain, not the real code.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.grower.TreeGrower;

public class SaplingBlock extends Block {
    protected final TreeGrower treeGrower;

    public SaplingBlock(TreeGrower treeGrower, Properties properties) {
        super(properties);
        this.treeGrower = treeGrower;
    }

    // Stand-in accessor: the tree this sapling grows.
    public TreeGrower treeGrower() {
        return treeGrower;
    }
}
