// Stand-in for net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext (host API, not the real code).
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;

public class FMLJavaModLoadingContext {
    private static FMLJavaModLoadingContext current;
    private final IEventBus modEventBus = new EventBus();

    private FMLJavaModLoadingContext(String modId) {
    }

    // Stand-in only: the launcher opens a context with a fresh mod bus before constructing the @Mod class.
    public static FMLJavaModLoadingContext begin(String modId) {
        current = new FMLJavaModLoadingContext(modId);
        ModLoadingContext.get().setActiveNamespace(modId);
        return current;
    }

    public static FMLJavaModLoadingContext get() {
        if (current == null) throw new IllegalStateException("No mod is being loaded (launcher must call FMLJavaModLoadingContext.begin)");
        return current;
    }

    public IEventBus getModEventBus() {
        return modEventBus;
    }
}
