// Stand-in for net.minecraftforge.registries.ForgeRegistry (host API, not the real code): id <-> value maps.
package net.minecraftforge.registries;

import java.util.*;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V>, Registry<V> {
    private static final Map<ResourceKey<?>, ForgeRegistry<?>> BY_KEY = new LinkedHashMap<>();

    private final ResourceKey<Registry<V>> key;
    private final Map<ResourceLocation, V> byId = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> byValue = new IdentityHashMap<>();

    private ForgeRegistry(ResourceKey<Registry<V>> key) {
        this.key = key;
    }

    // Stand-in only: the registry for a key, made on first use (vanilla and Forge registries alike).
    @SuppressWarnings("unchecked")
    public static synchronized <V> ForgeRegistry<V> forKey(ResourceKey<? extends Registry<V>> key) {
        return (ForgeRegistry<V>) BY_KEY.computeIfAbsent(key, k -> new ForgeRegistry<>((ResourceKey<Registry<V>>) k));
    }

    // Stand-in only: every registry key known so far, in creation order.
    public static synchronized List<ResourceKey<?>> allKeys() {
        return new ArrayList<>(BY_KEY.keySet());
    }

    @Override
    public ResourceKey<Registry<V>> getRegistryKey() {
        return key;
    }

    @Override
    public synchronized void register(ResourceLocation id, V value) {
        Objects.requireNonNull(value, () -> "Null value registered for " + id);
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate id " + id + " in registry " + key.m_135782_());
        if (byValue.containsKey(value))
            throw new IllegalStateException("Value for " + id + " already registered as " + byValue.get(value) + " in registry " + key.m_135782_());
        byId.put(id, value);
        byValue.put(value, id);
    }

    /**
     * An unknown value or id gives null from getKey and getValue here; Forge's ForgeRegistry
     * returns its default key or entry instead for a registry that has one, such as blocks or
     * items.
     */
    @Override
    public synchronized ResourceLocation getKey(V value) {
        return byValue.get(value);
    }

    @Override
    public synchronized V getValue(ResourceLocation id) {
        return byId.get(id);
    }

    @Override
    public synchronized Collection<V> getValues() {
        return Collections.unmodifiableList(new ArrayList<>(byId.values()));
    }

    @Override
    public synchronized Set<ResourceLocation> getKeys() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(byId.keySet()));
    }

    @Override
    public Iterator<V> iterator() {
        return getValues().iterator();
    }

    @Override
    public String toString() {
        return "Registry[" + key.m_135782_() + ", " + byId.size() + " entries]";
    }
}
