// Stand-in for net.minecraftforge.registries.RegisterEvent (host API, not the real code).
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;

public class RegisterEvent extends Event {
    private final ResourceKey<? extends Registry<?>> registryKey;

    public RegisterEvent(ResourceKey<? extends Registry<?>> registryKey) {
        this.registryKey = registryKey;
    }

    public ResourceKey<? extends Registry<?>> getRegistryKey() {
        return registryKey;
    }

    // Stand-in only: the host's registration order (vanilla registry order, then Forge's own, then any other).
    public static List<ResourceKey<?>> order() {
        List<ResourceKey<?>> order = new ArrayList<>(List.of(
                ForgeRegistries.Keys.FLUIDS, ForgeRegistries.Keys.MOB_EFFECTS, ForgeRegistries.Keys.BLOCKS,
                ForgeRegistries.Keys.ENTITY_TYPES, ForgeRegistries.Keys.ITEMS, ForgeRegistries.Keys.PARTICLE_TYPES,
                ForgeRegistries.Keys.MENU_TYPES, ForgeRegistries.Keys.RECIPE_TYPES, ForgeRegistries.Keys.RECIPE_SERIALIZERS,
                Registries.f_279569_, ForgeRegistries.Keys.FLUID_TYPES, ForgeRegistries.Keys.BIOMES));
        for (ResourceKey<?> k : ForgeRegistry.allKeys()) if (!order.contains(k)) order.add(k);
        return order;
    }

    // Stand-in only: the launcher posts one RegisterEvent per registry, in host order, on the mod bus.
    @SuppressWarnings("unchecked")
    public static void fireAll(IEventBus modBus) {
        for (ResourceKey<?> k : order()) modBus.post(new RegisterEvent((ResourceKey<? extends Registry<?>>) k));
    }
}
