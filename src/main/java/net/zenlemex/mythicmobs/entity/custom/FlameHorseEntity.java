package net.zenlemex.mythicmobs.entity.custom;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.level.Level;
import net.zenlemex.mythicmobs.entity.ai.FlameHorseFollowOwnerGoal;

/**
 * A horse that, once tamed, walks back to its owner when left behind.
 */
public class FlameHorseEntity extends Horse {

    public FlameHorseEntity(EntityType<? extends Horse> type, Level level) {
        super(type, level);
    }

    /**
     * The base horse attributes include jump strength; health and speed are then set over them, to
     * 30 and 0.3.
     */
    public static AttributeSupplier.Builder createFlameHorseAttributes() {
        return AbstractHorse.createBaseHorseAttributes()
                .add(Attributes.MAX_HEALTH, 30.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.3D);
    }

    @Override
    protected void registerGoals() {
        // The vanilla horse goals stay in place; the follow goal is only added to them.
        super.registerGoals();
        // Starts beyond 10 blocks and stops within 3. Priority 5 sits ahead of the horse's own
        // wandering, which shares the MOVE flag.
        this.goalSelector.addGoal(5, new FlameHorseFollowOwnerGoal(this, 1.2D, 10.0F, 3.0F));
    }
}
