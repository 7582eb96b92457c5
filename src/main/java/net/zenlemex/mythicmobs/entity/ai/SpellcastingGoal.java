/*
 * Gives spell goals a shared cycle of cooldown, cast, effect and cooldown for the shaman. canUse
 * counts down the cooldown and refuses while any spell is casting. start sets the cast timer and
 * the shaman's casting flag. Each tick counts the timer down, and at zero tick calls the
 * subclass's castSpell and then stop, which clears the flag and reloads the cooldown.
 */
package net.zenlemex.mythicmobs.entity.ai;

import java.util.EnumSet;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.ai.goal.Goal;
import net.zenlemex.mythicmobs.entity.custom.GloomShamanEntity;

/**
 * MOVE and LOOK flags keep other goals with those flags from running during the cast.
 */
public abstract class SpellcastingGoal extends Goal {
    protected final GloomShamanEntity shaman;
    protected int castTime;
    protected int cooldown;

    public SpellcastingGoal(GloomShamanEntity shaman) {
        this.shaman = shaman;
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        // The cooldown counts down once per canUse call rather than once per tick. It only counts
        // while the goal is not running.
        if (this.cooldown > 0) {
            this.cooldown--;
            return false;
        }

        // The flag is held on the shaman, not on the goal, so it also blocks any other spell goal
        // from starting while one is casting.
        if (this.shaman.isCastingSpell()) {
            return false;
        }

        return this.checkExtraStartConditions();
    }

    /**
     * Keeps casting until the cast time runs out; canUse would refuse as soon as the flag is set.
     */
    @Override
    public boolean canContinueToUse() {
        return this.castTime > 0;
    }

    @Override
    public void start() {
        this.castTime = this.getCastTime();
        this.shaman.setCastingSpell(true);
        this.shaman.playSound(SoundEvents.EVOKER_CAST_SPELL, 1.0F, 1.0F);
    }

    @Override
    public void stop() {
        this.shaman.setCastingSpell(false);
        this.cooldown = this.getCooldown();
    }

    @Override
    public void tick() {
        // A cast time of 40 gives 40 tick calls before the timer reaches 0 and the spell fires.
        this.castTime--;

        if (this.castTime <= 0) {
            this.castSpell();
            this.stop();
        }

        // Add casting particles
        if (this.shaman.level().isClientSide) {
            this.shaman.level().addParticle(
                    ParticleTypes.PORTAL,
                    this.shaman.getX(),
                    this.shaman.getEyeY(),
                    this.shaman.getZ(),
                    0.0D,
                    0.1D,
                    0.0D
            );
        }
    }

    protected abstract boolean checkExtraStartConditions();
    protected abstract void castSpell();
    protected abstract int getCastTime();
    protected abstract int getCooldown();
}
