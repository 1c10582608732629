/*
 * Client particle that starts large at START_SIZE, expands linearly to END_SIZE over LIFETIME
 * ticks and fades as it ages. Factory creates one per spawn and applies the sprite set with
 * m_108335_. The constructor sets the size and lifetime, and m_5989_ recalculates both animated
 * values after the superclass tick has run.
 */
package com.Pelvavo.MineBerkCraft.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class NightFurySoundParticle extends TextureSheetParticle {
    private static final int LIFETIME = 60; // 3 seconds
    private static final float START_SIZE = 1.5F;
    private static final float END_SIZE = 8.0F;

    protected NightFurySoundParticle(Level level, double x, double y, double z, double xd, double yd, double zd) {
        // The Level is cast to ClientLevel, so only a client level may be passed; the factory
        // supplies one.
        super((ClientLevel) level, x, y, z, xd, yd, zd);
        this.f_107663_ = START_SIZE;
        this.f_107225_ = LIFETIME;
        // These three fields are zeroed after the super constructor has taken xd, yd and zd,
        // replacing whatever it set there from them.
        this.f_107215_ = 0;
        this.f_107216_ = 0;
        this.f_107217_ = 0;
    }

    @Override
    public void m_5989_() {
        super.m_5989_();

        // With LIFETIME 60, each tick of f_107224_ adds 6.5 / 60 ≈ 0.108 to f_107663_. At
        // f_107224_ = 30 the ratio is 0.5, so f_107663_ = 1.5 + 6.5 × 0.5 = 4.75 and f_107230_ =
        // 0.5.
        float lifeRatio = (float)this.f_107224_ / (float)this.f_107225_;
        this.f_107663_ = START_SIZE + (END_SIZE - START_SIZE) * lifeRatio;
        this.f_107230_ = 1.0F - lifeRatio; // Fade out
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
        public @Nullable Particle m_6966_(SimpleParticleType type, ClientLevel level,
                                          double x, double y, double z,
                                          double xd, double yd, double zd) {
            // Each spawn gets a fresh particle with the sprite set applied through m_108335_
            // before it is returned.
            NightFurySoundParticle particle = new NightFurySoundParticle(level, x, y, z, xd, yd, zd);
            particle.m_108335_(sprites);
            return particle;
        }
    }
}
