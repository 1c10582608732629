// Stand-in for net.minecraft.world.entity.Saddleable (host API, not the real code).
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.sounds.SoundSource;

public interface Saddleable {
    /** isSaddleable */
    boolean m_6741_();

    /** equipSaddle */
    void m_5853_(@Nullable SoundSource source);

    /** isSaddled */
    boolean m_6254_();
}
