// Stand-in for NeoForge 21.1's FMLClientSetupEvent: plain, not the real code.
package net.neoforged.fml.event.lifecycle;

public class FMLClientSetupEvent extends ParallelDispatchEvent {
}
