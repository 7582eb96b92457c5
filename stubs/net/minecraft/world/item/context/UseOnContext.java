// Stand-in for Minecraft 1.21.1's UseOnContext: plain, not the real code.
package net.minecraft.world.item.context;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

// A player using the item in hand on the block face in hitResult.
public class UseOnContext {
    private final Player player;
    private final InteractionHand hand;
    private final BlockHitResult hitResult;

    public UseOnContext(Player player, InteractionHand hand, BlockHitResult hitResult) {
        this.player = player;
        this.hand = hand;
        this.hitResult = hitResult;
    }

    /**
     * A null player makes this throw; Minecraft's context holds the level itself.
     */
    public Level getLevel() {
        return player.level();
    }

    @Nullable
    public Player getPlayer() {
        return player;
    }

    public ItemStack getItemInHand() {
        return player.getItemInHand(hand);
    }

    public BlockPos getClickedPos() {
        return hitResult.getBlockPos();
    }

    public Direction getClickedFace() {
        return hitResult.getDirection();
    }
}
