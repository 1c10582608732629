/*
 * Client breath particle that travels in a straight line at the deltas it was spawned with, grows
 * from its initial size and fades out over 36 ticks. Provider creates each one with an initial
 * size of 0.25 and the shared sprite set. The constructor keeps dx, dy and dz in fields and passes
 * zero deltas to the superclass. m_5989_ does not call the superclass tick: it moves the position
 * by the fixed deltas, updates size and f_107230_, and reapplies sprites through m_108339_.
 */
package com.Pelvavo.MineBerkCraft.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

public class ThunderdrumBreathParticle extends TextureSheetParticle {

    private final double fixedXd;
    private final double fixedYd;
    private final double fixedZd;
    private final SpriteSet sprites;
    private final float initialSize;

    private static final float MAX_SCALE = 4.0f;

    public ThunderdrumBreathParticle(ClientLevel level, double x, double y, double z,
                                     double dx, double dy, double dz, float initialSize,
                                     SpriteSet sprites) {
        // The superclass receives zero deltas; the spawn deltas are kept in fixedXd, fixedYd and
        // fixedZd and added to the position by hand in m_5989_.
        super(level, x, y, z, 0, 0, 0);

        this.fixedXd = dx;
        this.fixedYd = dy;
        this.fixedZd = dz;
        this.sprites = sprites;
        this.initialSize = initialSize;

        this.f_107663_ = initialSize;
        // 36 is the age limit checked at the start of every tick in m_5989_.
        this.f_107225_ = 36;
        this.f_107219_ = false;
        this.f_107226_ = 0;
        this.f_172258_ = 1.0f;

        this.m_108339_(sprites);
    }

    @Override
    public void m_5989_() {
        // The previous position is kept first, as Particle.m_5989_ does, so the frame draws
        // between the last spot and the new one.
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;
        // The age is compared before it is incremented, so m_107274_ removes the particle on the
        // tick that finds f_107224_ already at 36; earlier ticks move and restyle it with ages 1
        // through 36.
        if (this.f_107224_++ >= this.f_107225_) {
            this.m_107274_();
            return;
        }

        // The fixed deltas are added unchanged every tick, so a dx of 0.5 moves the particle 0.5
        // per tick and 18 over 36 ticks.
        this.f_107212_ += this.fixedXd;
        this.f_107213_ += this.fixedYd;
        this.f_107214_ += this.fixedZd;

        // With the Provider's initial size 0.25, f_107224_ = 18 gives 0.5, so f_107663_ = 0.25 +
        // 0.75 × 0.5 = 0.625 and f_107230_ = 1 − 0.5^1.5 ≈ 0.65. At 36 they reach 1.0 and 0.
        float agePercentage = (float) this.f_107224_ / (float) this.f_107225_;

        // Grow to four times the initial size over the lifetime
        this.f_107663_ = this.initialSize + 3.0F * this.initialSize * agePercentage;

        // Fade out with a 1.5 power falloff
        this.f_107230_ = 1.0f - (float) Math.pow(agePercentage, 1.5);

        this.m_108339_(sprites);
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel level,
                                double x, double y, double z,
                                double dx, double dy, double dz) {
            // Every particle from this provider starts at size 0.25 and so grows to 1.0 by the end
            // of its life.
            return new ThunderdrumBreathParticle(level, x, y, z, dx, dy, dz, 0.25F, sprites);
        }
    }
}
