// Stand-in for net.minecraft.world.entity.LightningBolt (host API, not the real code).
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

/**
 * A lightning strike: on its first server tick, unless visual only, it hurts (5) and ignites the
 * living entities within 3 blocks; it is gone after a few ticks.
 */
public class LightningBolt extends Entity {
    private boolean visualOnly;
    private int life = 3;
    private boolean struck;

    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
        super(type, level);
    }

    @Override protected void m_8097_() {}
    @Override protected void m_7378_(CompoundTag tag) {}
    @Override protected void m_7380_(CompoundTag tag) {}
    @Override
    public Packet<ClientGamePacketListener> m_5654_() { return new ClientboundAddEntityPacket(this); }

    /** setVisualOnly */
    public void m_20874_(boolean visualOnly) { this.visualOnly = visualOnly; }

    /** setCause */
    public void m_20879_(@Nullable ServerPlayer cause) { }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!struck && !visualOnly && !this.m_9236_().f_46443_) {
            for (Entity e : this.m_9236_().m_6249_(this, this.m_20191_().m_82400_(3.0D), e -> e instanceof LivingEntity && e.m_6084_())) {
                e.m_20254_(8);
                e.m_6469_(this.m_9236_().m_269111_().m_269548_(), 5.0F);
            }
        }
        struck = true;
        if (--life < 0) this.m_146870_();
    }
}
