// Stand-in for net.minecraft.client.player.LocalPlayer (host API, not the real code).
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;

/** The player on the client: its movement comes from the key mappings through {@link #f_108618_}. */
public class LocalPlayer extends net.minecraft.world.entity.player.Player {
    public Input f_108618_; // input

    public LocalPlayer(ClientLevel level) {
        super(level);
        this.f_108618_ = new KeyboardInput(Minecraft.m_91087_().f_91066_);
    }

    @Override
    public boolean m_21515_() { return true; } // isEffectiveAi: the client controls its own player

    @Override
    public boolean m_7578_() { return true; } // isLocalPlayer

    @Override
    public void m_8107_() { // aiStep
        f_108618_.m_214106_(m_6047_(), 0.3F);
        m_20260_(f_108618_.f_108573_);
        super.m_8107_();
    }

    @Override
    protected void m_6140_() { // serverAiStep
        super.m_6140_();
        f_20900_ = f_108618_.f_108566_;
        f_20902_ = f_108618_.f_108567_;
        f_20899_ = f_108618_.f_108572_;
    }
}
