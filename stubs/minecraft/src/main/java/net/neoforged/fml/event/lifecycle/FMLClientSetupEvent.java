// Stand-in for FML's FMLClientSetupEvent: only what icy_punishing calls.
package net.neoforged.fml.event.lifecycle;

public class FMLClientSetupEvent extends ParallelDispatchEvent {
}
