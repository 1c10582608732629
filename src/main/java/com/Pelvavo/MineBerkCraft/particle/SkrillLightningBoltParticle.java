/*
 * Client particle spawned through the nested Factory, which keeps one SpriteSet and passes it to
 * each particle it makes. The particle keeps that same set, so its per-tick update can pick a new
 * sprite from it. Its starting motion is the spawn deltas scaled down, and its life is fixed by
 * LIFETIME.
 */
package com.Pelvavo.MineBerkCraft.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

/**
 * A short spark around a Skrill: it drifts slowly with its deltas and flickers through its
 * sprites over LIFETIME ticks.
 */
public class SkrillLightningBoltParticle extends TextureSheetParticle {
    private static final int LIFETIME = 8;
    private final SpriteSet sprites;

    protected SkrillLightningBoltParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd, SpriteSet sprites) {
        super(level, x, y, z, xd, yd, zd);
        this.sprites = sprites;
        this.f_107225_ = LIFETIME;
        this.f_107663_ = 0.15F;
        // Deltas are cut to a tenth. A spawn delta of 0.5 starts the spark at 0.05 on that axis.
        this.f_107215_ = xd * 0.1D;
        this.f_107216_ = yd * 0.1D;
        this.f_107217_ = zd * 0.1D;
        // The sprite is picked once here so the first frame already has one, before any tick has
        // run.
        this.m_108339_(sprites);
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        // The sprite is picked again after the base update on every tick, which is what moves the
        // particle through its frames.
        this.m_108339_(this.sprites);
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    public static class Factory implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Factory(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
            // Each call makes a new particle that shares this factory's sprite set.
            return new SkrillLightningBoltParticle(level, x, y, z, xd, yd, zd, this.sprites);
        }
    }
}
