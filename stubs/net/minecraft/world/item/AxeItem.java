// Stand-in for Minecraft 1.21.1's AxeItem: plain, not the real code.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.ItemAbilities;

// Used on a block, sets the stripped state the block gives for AXE_STRIP, if it has one.
public class AxeItem extends Item {
    public AxeItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        BlockState state = level.getBlockState(pos);
        BlockState stripped = state.getBlock().getToolModifiedState(state, context, ItemAbilities.AXE_STRIP, false);
        if (stripped == null) return InteractionResult.PASS;
        // Unlike a real axe, this neither wears the axe nor plays a sound.
        level.setBlockAndUpdate(pos, stripped);
        return InteractionResult.sidedSuccess(level.isClientSide());
    }
}
