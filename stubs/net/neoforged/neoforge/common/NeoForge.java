// Stand-in for NeoForge 21.1's NeoForge: plain, not the real code.
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.IModBusEvent;

public class NeoForge {
    static {
        // The bus logs through log4j-api; use its simple logger instead of the missing-implementation warning.
        if (System.getProperty("log4j2.loggerContextFactory") == null)
            System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
    }

    // The game bus; it refuses a listener for a mod-bus event.
    public static final IEventBus EVENT_BUS = BusBuilder.builder().classChecker(type -> {
        if (IModBusEvent.class.isAssignableFrom(type))
            throw new IllegalArgumentException(type.getName() + " is a mod-bus event, not allowed on the game bus");
    }).build();
}
