// Stand-in for Minecraft 1.21.1's LevelReader: plain, not the real code.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;

// Reading blocks, heights and light.
public interface LevelReader {
    BlockState getBlockState(BlockPos pos);

    FluidState getFluidState(BlockPos pos);

    default boolean isEmptyBlock(BlockPos pos) {
        return getBlockState(pos).isAir();
    }

    int getHeight(Heightmap.Types type, int x, int z);

    default BlockPos getHeightmapPos(Heightmap.Types type, BlockPos pos) {
        return new BlockPos(pos.getX(), getHeight(type, pos.getX(), pos.getZ()), pos.getZ());
    }

    boolean canSeeSky(BlockPos pos);

    int getBrightness(LightLayer layer, BlockPos pos);

    int getSkyDarken();

    // The brighter of block light and sky light dimmed by skyDarken.
    default int getRawBrightness(BlockPos pos, int skyDarken) {
        return Math.max(getBrightness(LightLayer.BLOCK, pos), getBrightness(LightLayer.SKY, pos) - skyDarken);
    }
}
