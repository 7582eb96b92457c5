/*
 * Declares the mod's sound events in a deferred register under the "mythicmobs" namespace. Each
 * static field calls registerSoundEvent as the class initializes, which queues an entry and
 * returns a supplier. register(eventBus) attaches the register to the mod event bus, so the queued
 * entries are created when the sound-event registry is built. A supplier can only be resolved
 * after that point.
 */
package net.zenlemex.mythicmobs.sounds;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModSounds {

    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(BuiltInRegistries.SOUND_EVENT, "mythicmobs");

    /**
     * The name is used both as the registry path and as the sound's own location, and the
     * variable-range event makes its hearing distance scale with volume.
     */
    private static Supplier<SoundEvent> registerSoundEvent(String name) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("mythicmobs", name);
        return SOUND_EVENTS.register(name, () -> SoundEvent.createVariableRangeEvent(id));
    }

    /* ---------- Sounds for GOLDEN DUCK --------- */
    public static final Supplier<SoundEvent> GOLDEN_DUCK_AMBIENT = registerSoundEvent("golden_duck_ambient");
    public static final Supplier<SoundEvent> GOLDEN_DUCK_HURT = registerSoundEvent("golden_duck_hurt");
    public static final Supplier<SoundEvent> GOLDEN_DUCK_DEATH = registerSoundEvent("golden_duck_death");

    public static final Supplier<SoundEvent> BK_AMBIENT = registerSoundEvent("bk_ambient");
    public static final Supplier<SoundEvent> BK_HURT = registerSoundEvent("bk_hurt");
    public static final Supplier<SoundEvent> BK_DEATH = registerSoundEvent("bk_death");
    public static final Supplier<SoundEvent> BK_ROAR = registerSoundEvent("bk_roar");

    public static final Supplier<SoundEvent> BS_AMBIENT = registerSoundEvent("bs_ambient");
    public static final Supplier<SoundEvent> BS_HURT = registerSoundEvent("bs_hurt");
    public static final Supplier<SoundEvent> BS_DEATH = registerSoundEvent("bs_death");
    public static final Supplier<SoundEvent> BS_ROAR = registerSoundEvent("bs_roar");

    /**
     * Must run while the mod is being constructed, before registries are built, or none of the
     * queued sounds are created.
     */
    public static void register(IEventBus eventBus) {
        SOUND_EVENTS.register(eventBus);
    }
}
