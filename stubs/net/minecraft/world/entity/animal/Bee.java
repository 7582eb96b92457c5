// Stand-in for Minecraft 1.21.1's Bee: plain, not the real code.
package net.minecraft.world.entity.animal;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

// A flying animal; the stand-in keeps only floating from the bee's own goals, and that a bee dies after its sting.
public class Bee extends Animal implements FlyingAnimal {
    private boolean hasStung;
    private int timeSinceSting;

    public Bee(EntityType<? extends Bee> type, Level level) {
        super(type, level);
        this.moveControl = new FlyingMoveControl(this, 20, true);
    }

    @Override
    protected void registerGoals() {
        goalSelector.addGoal(9, new FloatGoal(this));
    }

    // A landed sting leaves the bee stung.
    @Override
    public boolean doHurtTarget(Entity target) {
        boolean hit = super.doHurtTarget(target);
        if (hit) hasStung = true;
        return hit;
    }

    // A stung bee dies; the game rolls the moment within 1200 ticks, the stand-in waits them all.
    @Override
    protected void serverAiStep() {
        super.serverAiStep();
        if (hasStung && ++timeSinceSting >= 1200)
            hurt(damageSources().generic(), getHealth());
    }

    @Override
    public boolean isFlying() {
        return !onGround();
    }

    // Bees eat flowers (the flowers item tag); the stand-in has no flower items.
    @Override
    public boolean isFood(ItemStack stack) {
        return false;
    }

    @Override
    public AgeableMob getBreedOffspring(ServerLevel level, AgeableMob otherParent) {
        return (AgeableMob) getType().create(level);
    }
}
