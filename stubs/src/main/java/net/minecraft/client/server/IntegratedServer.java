// Stand-in for the game: the server inside the client for a singleplayer world.
package net.minecraft.client.server;

import net.minecraft.server.MinecraftServer;

public class IntegratedServer extends MinecraftServer {
}
