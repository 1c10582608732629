// Stand-in for net.minecraftforge.registries.RegistryObject (host API, not the real code).
package net.minecraftforge.registries;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation name;
    private final ResourceKey<T> key;
    private T value;

    RegistryObject(ResourceLocation name, ResourceKey<? extends Registry<T>> registryKey) {
        this.name = name;
        this.key = ResourceKey.m_135785_(registryKey, name);
    }

    /** Stand-in: an entry Forge itself registers, already holding its value (e.g. ForgeMod.SWIM_SPEED). */
    public static <T> RegistryObject<T> standInBuiltIn(ResourceLocation name, ResourceKey<? extends Registry<T>> registryKey, T value) {
        RegistryObject<T> o = new RegistryObject<>(name, registryKey);
        o.value = value;
        return o;
    }

    /**
     * Stores the value as given, where Forge's updateReference takes a registry or RegisterEvent
     * and looks the value up by this object's name.
     */
    @SuppressWarnings("unchecked")
    void updateReference(Object value) {
        this.value = (T) value;
    }

    @Override
    public T get() {
        return Objects.requireNonNull(value, () -> "Registry Object not present: " + name);
    }

    public ResourceLocation getId() {
        return name;
    }

    public ResourceKey<T> getKey() {
        return key;
    }

    public boolean isPresent() {
        return value != null;
    }

    @Override
    public String toString() {
        return "RegistryObject[" + name + "]";
    }
}
