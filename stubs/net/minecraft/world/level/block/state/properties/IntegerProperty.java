// Stand-in for Minecraft 1.21.1's IntegerProperty: plain, not the real code.
package net.minecraft.world.level.block.state.properties;

// The mod only names the type; no stand-in block has one.
public class IntegerProperty extends Property<Integer> {
    private IntegerProperty(String name) {
        super(name);
    }
}
