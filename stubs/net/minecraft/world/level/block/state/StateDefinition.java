// Stand-in for Minecraft 1.21.1's StateDefinition: plain, not the real code.
package net.minecraft.world.level.block.state;

import java.util.List;

// Every state of an owner; a stand-in block has one, as none has properties.
public class StateDefinition<O, S> {
    private final List<S> states;

    public StateDefinition(List<S> states) {
        this.states = states;
    }

    public List<S> getPossibleStates() {
        return states;
    }
}
