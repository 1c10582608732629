// Stand-in for net.minecraftforge.client.event.RegisterParticleProvidersEvent (host API, not the real code).
package net.minecraftforge.client.event;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.registries.ForgeRegistries;

public class RegisterParticleProvidersEvent extends Event {
    public static final Map<ParticleType<?>, ParticleProvider<?>> PROVIDERS = new LinkedHashMap<>(); // stand-in: what was registered

    public <T extends ParticleOptions> void registerSpriteSet(ParticleType<T> type, ParticleEngine.SpriteParticleRegistration<T> registration) {
        var id = ForgeRegistries.PARTICLE_TYPES.getKey(type);
        // Keeps the provider in a static map rather than registering it with the particle engine
        // as Forge does.
        PROVIDERS.put(type, registration.m_107419_(() -> id));
    }
}
