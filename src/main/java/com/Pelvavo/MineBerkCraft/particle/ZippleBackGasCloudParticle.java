/*
 * Gas cloud particle marked @OnlyIn(Dist.CLIENT), so the class exists only on the client
 * distribution. It grows linearly from START_SIZE to END_SIZE and fades out over LIFETIME ticks.
 * Factory constructs one for each spawn and gives it the sprite set through m_108335_. m_5989_
 * calls the superclass tick first and then recomputes f_107663_ and f_107230_ from the age ratio.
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
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.Nullable;

@OnlyIn(Dist.CLIENT)
public class ZippleBackGasCloudParticle extends TextureSheetParticle {
    private static final int LIFETIME = 20;
    private static final float START_SIZE = 0.2F;
    private static final float END_SIZE = 0.8F;

    protected ZippleBackGasCloudParticle(Level level, double x, double y, double z, double xd, double yd, double zd) {
        // Casting to ClientLevel ties the constructor to client levels, matching the class's
        // client-only marking.
        super((ClientLevel) level, x, y, z, xd, yd, zd);
        this.f_107663_ = START_SIZE;
        this.f_107225_ = LIFETIME;
        // Zeroing these three fields after the super constructor overwrites whatever it derived
        // from xd, yd and zd.
        this.f_107215_ = 0;
        this.f_107216_ = 0;
        this.f_107217_ = 0;
    }

    @Override
    public void m_5989_() {
        super.m_5989_();

        // Each tick of f_107224_ adds 0.6 / 20 = 0.03 to f_107663_. At f_107224_ = 15 the ratio is
        // 0.75, giving a size of 0.2 + 0.6 × 0.75 = 0.65 and f_107230_ = 0.25.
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
            // A new particle is built per spawn request and receives the sprite set through
            // m_108335_ before being returned.
            ZippleBackGasCloudParticle particle = new ZippleBackGasCloudParticle(level, x, y, z, xd, yd, zd);
            particle.m_108335_(sprites);
            return particle;
        }
    }
}
