// Stand-in for Minecraft 1.21.1's BlockItem: plain, not the real code.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
        BY_BLOCK.put(block, this);
    }

    // Places the block against the clicked face; one is used up unless the player is creative.
    @Override
    public InteractionResult useOn(UseOnContext context) {
        // This always overwrites the neighbour, with none of Minecraft's placement or collision
        // checks.
        context.getLevel().setBlockAndUpdate(context.getClickedPos().relative(context.getClickedFace()), block.defaultBlockState());
        Player player = context.getPlayer();
        if (player == null || !player.getAbilities().instabuild) context.getItemInHand().shrink(1);
        return InteractionResult.sidedSuccess(context.getLevel().isClientSide());
    }

    public Block getBlock() {
        return block;
    }
}
