// Stand-in for net.minecraft.client.player.KeyboardInput (host API, not the real code).
package net.minecraft.client.player;

import net.minecraft.client.Options;

/** Input read from the movement key mappings of the options. */
public class KeyboardInput extends Input {
    private final Options options;

    public KeyboardInput(Options options) { this.options = options; }

    @Override
    public void m_214106_(boolean slowDown, float slowFactor) {
        f_108568_ = options.f_92085_.m_90857_();
        f_108569_ = options.f_92087_.m_90857_();
        f_108570_ = options.f_92086_.m_90857_();
        f_108571_ = options.f_92088_.m_90857_();
        f_108567_ = f_108568_ == f_108569_ ? 0.0F : (f_108568_ ? 1.0F : -1.0F);
        f_108566_ = f_108570_ == f_108571_ ? 0.0F : (f_108570_ ? 1.0F : -1.0F);
        f_108572_ = options.f_92089_.m_90857_();
        f_108573_ = options.f_92090_.m_90857_();
        if (slowDown) {
            f_108566_ *= slowFactor;
            f_108567_ *= slowFactor;
        }
    }
}
