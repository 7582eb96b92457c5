// Stand-in for Minecraft 1.21.1's BlockBehaviour: plain, not the real code.
package net.minecraft.world.level.block.state;

import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.pathfinder.PathComputationType;

/**
 * Block settings here hold only the collision and air flags, and ofFullCopy copies just those two,
 * while Minecraft's Properties carry many more.
 */
public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    protected FluidState getFluidState(BlockState state) {
        return Fluids.EMPTY.defaultFluidState();
    }

    // Walkable and flyable through when nothing collides; swimmable through water.
    protected boolean isPathfindable(BlockState state, PathComputationType type) {
        // Minecraft decides LAND and AIR by whether the collision shape is a full block, so a
        // colliding slab is passable there but not here.
        return type == PathComputationType.WATER ? state.getFluidState().is(FluidTags.WATER) : !properties.hasCollision;
    }

    public static class Properties {
        boolean hasCollision = true;
        boolean isAir;

        public static Properties of() {
            return new Properties();
        }

        public static Properties ofFullCopy(BlockBehaviour block) {
            Properties copy = new Properties();
            copy.hasCollision = block.properties.hasCollision;
            copy.isAir = block.properties.isAir;
            return copy;
        }

        public Properties noCollission() {
            this.hasCollision = false;
            return this;
        }

        public Properties air() {
            this.isAir = true;
            return this;
        }
    }

    // A block's one state: no stand-in block has properties (nothing the mod runs sets one).
    public abstract static class BlockStateBase {
        protected final Block owner;

        protected BlockStateBase(Block owner) {
            this.owner = owner;
        }

        protected abstract BlockState asState();

        public Block getBlock() {
            return owner;
        }

        public boolean is(Block block) {
            return owner == block;
        }

        public boolean is(TagKey<Block> tag) {
            return BuiltInRegistries.BLOCK.wrapAsHolder(owner).is(tag);
        }

        public boolean isAir() {
            return owner.properties.isAir;
        }

        // Solid here means the block collides (not air, fluids or plants).
        public boolean isSolid() {
            // Minecraft bases isSolid on the state's shape, not on this collision flag.
            return owner.properties.hasCollision;
        }

        public FluidState getFluidState() {
            return owner.getFluidState(asState());
        }

        public boolean isPathfindable(PathComputationType type) {
            return owner.isPathfindable(asState(), type);
        }

        public Map<Property<?>, Comparable<?>> getValues() {
            // This is always empty here, while Minecraft gives the value of each of the state's
            // properties.
            return Map.of();
        }

        public <T extends Comparable<T>> T getValue(Property<T> property) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + owner);
        }

        @Override
        public String toString() {
            return owner.toString();
        }
    }
}
