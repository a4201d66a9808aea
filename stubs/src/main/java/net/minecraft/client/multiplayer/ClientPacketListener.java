// Stand-in for the game: the client's connection, asked only for the enabled features.
package net.minecraft.client.multiplayer;

import net.minecraft.world.flag.FeatureFlagSet;

public class ClientPacketListener {
    private final ClientLevel level;

    public ClientPacketListener(ClientLevel level) {
        this.level = level;
    }

    public FeatureFlagSet enabledFeatures() {
        return level.enabledFeatures();
    }
}
