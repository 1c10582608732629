/*
 * Client gas particle that starts at START_SIZE, grows linearly to END_SIZE over LIFETIME ticks
 * and fades as it ages. Factory builds one per spawn request and hands it the sprite set through
 * m_108335_. The constructor stores the size and lifetime, and m_5989_ recomputes both animated
 * values after each superclass tick.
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

public class FlightmareGasParticle extends TextureSheetParticle {
    private static final int LIFETIME = 20;
    private static final float START_SIZE = 0.2F;
    private static final float END_SIZE = 0.8F;

    protected FlightmareGasParticle(Level level, double x, double y, double z, double xd, double yd, double zd) {
        // The Level argument is cast to ClientLevel, so this constructor works only with a client
        // level; the factory passes one.
        super((ClientLevel) level, x, y, z, xd, yd, zd);
        this.f_107663_ = START_SIZE;
        this.f_107225_ = LIFETIME;
        // f_107215_, f_107216_ and f_107217_ are zeroed after the super constructor has received
        // xd, yd and zd, overwriting whatever it stored there from them.
        this.f_107215_ = 0;
        this.f_107216_ = 0;
        this.f_107217_ = 0;
    }

    @Override
    public void m_5989_() {
        super.m_5989_();

        // Both operands are cast to float so the division is not truncated to 0. With LIFETIME 20,
        // f_107224_ = 10 gives a ratio of 0.5, so f_107663_ = 0.2 + 0.6 × 0.5 = 0.5 and f_107230_
        // = 0.5.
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
            FlightmareGasParticle particle = new FlightmareGasParticle(level, x, y, z, xd, yd, zd);
            particle.m_108335_(sprites);
            return particle;
        }
    }
}
