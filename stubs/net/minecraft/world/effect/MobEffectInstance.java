// Stand-in for Minecraft 1.21.1's MobEffectInstance: plain, not the real code.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.LivingEntity;

public class MobEffectInstance {
    private final Holder<MobEffect> effect;
    private final int amplifier;
    private int duration;

    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    // ambient and visible only change how particles look; the stand-in draws none.
    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this(effect, duration, amplifier);
    }

    public Holder<MobEffect> getEffect() {
        return effect;
    }

    public int getDuration() {
        return duration;
    }

    public int getAmplifier() {
        return amplifier;
    }

    // Counts one tick down; false once the effect has run out. The entity applies what it does;
    // onExpirationRunnable is for hidden effects, which the stand-in does not keep.
    public boolean tick(LivingEntity entity, Runnable onExpirationRunnable) {
        // A duration of -1 counts as run out here. The game keeps it forever.
        if (duration > 0) duration--;
        return duration > 0;
    }
}
