// Stand-in for net.minecraft.client.particle.SpriteSet (host API, not the real code).
package net.minecraft.client.particle;

import net.minecraft.resources.ResourceLocation;

/** The sprites loaded for a particle type; the stand-in only knows the type's id. */
public interface SpriteSet {
    ResourceLocation id(); // stand-in: which particle type the set belongs to
}
