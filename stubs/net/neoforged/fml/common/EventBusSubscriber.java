// Stand-in for NeoForge 21.1's @EventBusSubscriber: plain, not the real code.
package net.neoforged.fml.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import net.neoforged.api.distmarker.Dist;

// The loader registers the class on the bus named here; the game bus refuses mod-bus events (IModBusEvent).
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface EventBusSubscriber {
    String modid() default "";

    Dist[] value() default { Dist.CLIENT, Dist.DEDICATED_SERVER };

    Bus bus() default Bus.GAME;

    enum Bus {
        GAME,
        MOD
    }
}
