package net.zenlemex.mythicmobs.entity.ai;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;
import net.zenlemex.mythicmobs.entity.custom.FeralWolfEntity;

public class FeralWolfRageGoal extends Goal {

    private final FeralWolfEntity feralWolf;

    public FeralWolfRageGoal(FeralWolfEntity werewolf) {
        this.feralWolf = werewolf;
        // Uses the TARGET flag, so it only conflicts with other targeting goals, not with
        // movement.
        this.setFlags(EnumSet.of(Flag.TARGET));
    }

    // canUse() checks if goal can start
    @Override
    public boolean canUse() {
        // Starts for werewolf if in night and not yet raging
        return feralWolf.level().isNight() && !feralWolf.isRaging();
    }

    // canContinueToUse() checks if goal can continue
    @Override
    public boolean canContinueToUse() {
        // Continue as long as it's night
        return feralWolf.level().isNight();
    }

    @Override
    public void start() {
        // Rage lasts exactly as long as this goal runs, and stop ends it at dawn.
        feralWolf.enterRageMode();
    }

    @Override
    public void stop() {
        feralWolf.exitRageMode();
    }

}
