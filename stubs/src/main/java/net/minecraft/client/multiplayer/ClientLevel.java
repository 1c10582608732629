// Stand-in for net.minecraft.client.multiplayer.ClientLevel (host API, not the real code).
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;

/** The client's level: a client-side Level whose added particles are built by the registered providers and ticked. */
public class ClientLevel extends net.minecraft.world.level.Level {
    public final List<Particle> liveParticles = new ArrayList<>(); // stand-in: particles built and still alive

    public ClientLevel() { super(true); }

    public Iterable<Entity> m_104735_() { // entitiesForRendering
        return standInEntities().stream().filter(e -> !e.m_213877_()).toList();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void m_7106_(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) { // addParticle
        super.m_7106_(options, x, y, z, dx, dy, dz);
        ParticleProvider<ParticleOptions> provider = (ParticleProvider<ParticleOptions>) RegisterParticleProvidersEvent.PROVIDERS.get(options.m_6012_());
        if (provider == null) return;
        Particle p = provider.m_6966_(options, this, x, y, z, dx, dy, dz);
        if (p != null) liveParticles.add(p);
    }

    @Override
    public void tickEntities() {
        super.tickEntities();
        for (Particle p : new ArrayList<>(liveParticles)) p.m_5989_();
        liveParticles.removeIf(p -> !p.m_107276_());
    }
}
