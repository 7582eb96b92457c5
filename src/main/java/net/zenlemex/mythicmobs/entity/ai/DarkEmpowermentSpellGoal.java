package net.zenlemex.mythicmobs.entity.ai;

import java.util.List;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.phys.AABB;
import net.zenlemex.mythicmobs.entity.custom.GloomShamanEntity;

public class DarkEmpowermentSpellGoal extends SpellcastingGoal {

    public DarkEmpowermentSpellGoal(GloomShamanEntity shaman) {
        super(shaman);
    }

    @Override
    protected boolean checkExtraStartConditions() {
        // Searches the shaman's hitbox grown by 10 blocks on every side.
        List<Monster> mobs = shaman.level().getEntitiesOfClass(Monster.class,
                shaman.getBoundingBox().inflate(10));

        // Only cast if there is at least 2 mobs
        return mobs.size() > 1;
    }

    @Override
    protected void castSpell() {
        // This box is built from the shaman's block position rather than its hitbox, giving a
        // 21-block cube. That area can differ slightly from the one checked in
        // checkExtraStartConditions.
        List<Monster> mobs = shaman.level().getEntitiesOfClass(Monster.class,
                new AABB(shaman.blockPosition()).inflate(10)
        );

        for (Monster mob : mobs) {
            // The shaman does not buff itself.
            if (mob == shaman) continue;

            // 200 ticks is 10 seconds; amplifier 0 is effect level I.
            mob.addEffect(new MobEffectInstance(
                    MobEffects.DAMAGE_BOOST,
                    200,
                    0
            ));

            mob.addEffect(new MobEffectInstance(
                    MobEffects.MOVEMENT_SPEED,
                    200,
                    0
            ));
        }
    }

    @Override
    protected int getCastTime() {
        return 30;
    }

    @Override
    protected int getCooldown() {
        return 200;
    }
}
