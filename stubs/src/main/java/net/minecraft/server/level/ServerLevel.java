// Stand-in for net.minecraft.server.level.ServerLevel (host API, not the real code).
package net.minecraft.server.level;

import javax.annotation.Nullable;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

/** The server side of the one-JVM world. Entity events and particles reach its client twin, if linked. */
public class ServerLevel extends Level implements ServerLevelAccessor {
    @Nullable private Level clientTwin;

    public ServerLevel() {
        super(false);
    }

    /** Stand-in: link the client level that mirrors this one. */
    public void setClientTwin(@Nullable Level client) { this.clientTwin = client; }

    /** setBlock: the change also reaches the client twin, as the host's block update packet does. */
    @Override
    public boolean m_7731_(net.minecraft.core.BlockPos pos, net.minecraft.world.level.block.state.BlockState state, int flags) {
        boolean set = super.m_7731_(pos, state, flags);
        if (clientTwin != null) clientTwin.m_7731_(pos, state, flags);
        return set;
    }

    @Override
    public void m_7605_(Entity entity, byte event) {
        super.m_7605_(entity, event);
        if (clientTwin != null) {
            clientTwin.entityEvents.add(new EntityEventCall(entity.m_19879_(), event));
            Entity twin = clientTwin.m_6815_(entity.m_19879_());
            if (twin != null) twin.m_7822_(event);
        }
    }

    /** sendParticles: recorded here and on the client twin; returns how many were sent. */
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count,
                                                   double dx, double dy, double dz, double speed) {
        ParticleCall call = new ParticleCall(particle, x, y, z, dx, dy, dz, count);
        particles.add(call);
        if (clientTwin != null) clientTwin.particles.add(call);
        return count;
    }
}
