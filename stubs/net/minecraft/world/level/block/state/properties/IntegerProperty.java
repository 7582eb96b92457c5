// Stand-in for Minecraft 1.21.1's IntegerProperty: plain, not the real code.
package net.minecraft.world.level.block.state.properties;

import java.util.ArrayList;
import java.util.List;

public class IntegerProperty extends Property<Integer> {
    private final List<Integer> values = new ArrayList<>();

    private IntegerProperty(String name, int min, int max) {
        super(name);
        for (int i = min; i <= max; i++)
            values.add(i);
    }

    public static IntegerProperty create(String name, int min, int max) {
        return new IntegerProperty(name, min, max);
    }

    @Override
    public List<Integer> getPossibleValues() {
        return values;
    }
}
