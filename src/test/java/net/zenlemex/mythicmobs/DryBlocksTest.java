/*
 * Places two kinds of log block from their items, strips each with an axe, then plants a sapling
 * and bone-meals it into a tree, checking trunk height and three leaf spots. Each use hands the
 * player a fresh stack of two, so a single use is seen as a count of one.
 */
package net.zenlemex.mythicmobs;

import static net.zenlemex.mythicmobs.block.ModBlocks.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class DryBlocksTest {
    TestWorld w = new TestWorld();

    void use(ItemLike item, BlockPos pos) {
        w.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item, 2));
        w.player.useItemOn(pos, Direction.UP);
    }

    @Test // logs placed from their items and stripped with an axe; a sapling grown with bone meal into dry.json's tree
    void placeStripAndGrow() {
        var pos = new BlockPos(3, 65, 0);
        // Each pair is placed, stripped and cleared on the same spot, so the unordered iteration
        // of Map.of does not matter.
        for (var log : Map.of(DRY_LOG, STRIPPED_DRY_LOG, DRY_WOOD, STRIPPED_DRY_WOOD).entrySet()) {
            // Using the item on the top face of the block below puts the new block at pos.
            use(log.getKey(), pos.below());
            assertEquals(1, w.player.getItemInHand(InteractionHand.MAIN_HAND).getCount()); // one used
            assertTrue(w.level.getBlockState(pos).is(log.getKey().get()));
            use(Items.IRON_AXE, pos);
            assertTrue(w.level.getBlockState(pos).is(log.getValue().get()));
            // Clears the spot so the next log can be placed there.
            w.level.setBlockAndUpdate(pos, Blocks.AIR.defaultBlockState());
        }
        use(DRY_SAPLING, pos.below());
        use(Items.BONE_MEAL, pos);
        assertTrue(w.level.getBlockState(pos.below()).is(Blocks.DIRT));
        int h = 0;
        // Counts the log blocks stacked straight up from pos, which gives the trunk height h.
        while (w.level.getBlockState(pos.above(h)).is(DRY_LOG.get()))
            h++;
        assertTrue(h >= 4 && h <= 6, "trunk " + h);
        // Leaves are checked right above the trunk, one block out one level lower, and at an
        // offset of (-2, 1) two levels lower, all relative to h.
        for (var leaf : new BlockPos[] {pos.above(h), pos.offset(1, h - 1, 0), pos.offset(-2, h - 2, 1)})
            assertTrue(w.level.getBlockState(leaf).is(DRY_LEAVES.get()), leaf.toString());
    }
}
