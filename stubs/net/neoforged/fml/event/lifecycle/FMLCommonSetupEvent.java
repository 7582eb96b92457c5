// Stand-in for NeoForge 21.1's FMLCommonSetupEvent: plain, not the real code.
package net.neoforged.fml.event.lifecycle;

public class FMLCommonSetupEvent extends ParallelDispatchEvent {
}
