// Stand-in for NeoForge 21.1's IModBusEvent: plain, not the real code.
package net.neoforged.fml.event;

// Marks events posted on the mod bus.
public interface IModBusEvent {
}
