// Stand-in for Minecraft 1.21.1's Goal: plain, not the real code.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

public abstract class Goal {
    private final EnumSet<Flag> flags = EnumSet.noneOf(Flag.class);

    public abstract boolean canUse();

    public boolean canContinueToUse() {
        return canUse();
    }

    public void start() {
    }

    public void stop() {
    }

    public void tick() {
    }

    public void setFlags(EnumSet<Flag> flagSet) {
        flags.clear();
        flags.addAll(flagSet);
    }

    public EnumSet<Flag> getFlags() {
        return flags;
    }

    // Goals here run every tick, so delays are used as given.
    protected int adjustedTickDelay(int ticks) {
        return ticks;
    }

    public enum Flag {
        MOVE, LOOK, JUMP, TARGET
    }
}
