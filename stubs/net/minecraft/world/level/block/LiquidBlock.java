// Stand-in for Minecraft 1.21.1's LiquidBlock: plain, not the real code.
package net.minecraft.world.level.block;

import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.shapes.VoxelShape;

// A source block of its fluid (the stand-in has no flowing levels).
public class LiquidBlock extends Block {
    // The lower half of the block: something above it stands on the fluid.
    public static final VoxelShape STABLE_SHAPE = Block.box(0.0, 0.0, 0.0, 16.0, 8.0, 16.0);
    protected final Fluid fluid;

    public LiquidBlock(Fluid fluid, Properties properties) {
        super(properties);
        this.fluid = fluid;
    }

    @Override
    protected FluidState getFluidState(BlockState state) {
        return fluid.defaultFluidState();
    }

    @Override
    protected boolean isPathfindable(BlockState state, PathComputationType type) {
        return !fluid.is(FluidTags.LAVA);
    }
}
