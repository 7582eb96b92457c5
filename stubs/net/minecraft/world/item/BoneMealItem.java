// Stand-in for Minecraft 1.21.1's BoneMealItem: plain, not the real code.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SaplingBlock;

// Used on a sapling, grows its tree at once; one is used up.
public class BoneMealItem extends Item {
    public BoneMealItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        if (!(level.getBlockState(context.getClickedPos()).getBlock() instanceof SaplingBlock sapling)) return InteractionResult.PASS;
        // Real bone meal advances a sapling only on a 45% roll.
        sapling.treeGrower().growTree(level, context.getClickedPos());
        context.getItemInHand().shrink(1);
        return InteractionResult.sidedSuccess(level.isClientSide());
    }
}
