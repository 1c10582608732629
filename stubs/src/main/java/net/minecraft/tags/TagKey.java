// Stand-in for net.minecraft.tags.TagKey (host API, not the real code).
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class TagKey<T> {
    private final ResourceKey<? extends Registry<T>> registry;
    private final ResourceLocation location;

    private TagKey(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        this.registry = registry;
        this.location = location;
    }

    public static <T> TagKey<T> m_203882_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return new TagKey<>(registry, location);
    }

    /** Stand-in: the ids this tag holds (data/<ns>/tags/<dir>/<path>.json on the classpath, plus built-in vanilla ids). */
    public Set<String> ids() {
        return StandInTags.resolve(StandInTags.dirOf(registry.m_135782_().m_135815_()), location.toString());
    }

    /** Stand-in: whether the entry with this id is in the tag. */
    public boolean containsId(ResourceLocation id) {
        return id != null && ids().contains(id.toString());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TagKey<?> t && t.location.equals(location) && t.registry.equals(registry);
    }

    @Override
    public int hashCode() {
        return 31 * registry.hashCode() + location.hashCode();
    }

    @Override
    public String toString() {
        return "TagKey[" + registry.m_135782_() + " / " + location + "]";
    }
}
