// Stand-in for net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent (host API, not the real code).
package net.minecraftforge.fml.event.lifecycle;

public class FMLClientSetupEvent extends ParallelDispatchEvent {
}
