// Stand-in for the game: the server's level.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server, int groundY) {
        super(false, groundY);
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }
}
