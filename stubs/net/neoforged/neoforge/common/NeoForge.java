// Stand-in for NeoForge 21.1's NeoForge: plain, not the real code.
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;

public class NeoForge {
    static {
        // The bus logs through log4j-api; use its simple logger instead of the missing-implementation warning.
        if (System.getProperty("log4j2.loggerContextFactory") == null)
            System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
    }

    // The game bus.
    public static final IEventBus EVENT_BUS = BusBuilder.builder().build();
}
