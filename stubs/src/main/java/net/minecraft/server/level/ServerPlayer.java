// Stand-in for net.minecraft.server.level.ServerPlayer (host API, not the real code).
package net.minecraft.server.level;

import net.minecraft.world.level.Level;

/** The server side of a player; the stand-in launcher builds it on the server level. */
public class ServerPlayer extends net.minecraft.world.entity.player.Player {
    public ServerPlayer(Level level) {
        super(level);
    }
}
