// Stand-in for FML's FMLCommonSetupEvent: only what icy_punishing calls.
package net.neoforged.fml.event.lifecycle;

public class FMLCommonSetupEvent extends ParallelDispatchEvent {
}
