// Stand-in for Minecraft 1.21.1's LevelAccessor: plain, not the real code.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.block.state.BlockState;

public interface LevelAccessor extends LevelReader {
    RandomSource getRandom();

    boolean setBlock(BlockPos pos, BlockState state, int flags);

    Difficulty getDifficulty();
}
