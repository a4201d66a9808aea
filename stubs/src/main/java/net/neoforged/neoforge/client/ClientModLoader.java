// Stand-in for the loader: the client's part of loading, run by the launcher after common setup.
package net.neoforged.neoforge.client;

import net.minecraft.client.Minecraft;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;

public final class ClientModLoader {
    private ClientModLoader() {
    }

    /**
     * Posts the client mod-bus events in the loader's order: model layers, entity renderers (made at
     * once from the layers), particle providers, client extensions, then client setup and its queued work.
     */
    public static void load() {
        Minecraft minecraft = Minecraft.getInstance();
        // Fired once here; the game fires both on each resource reload.
        ModLoader.postEvent(new EntityRenderersEvent.RegisterLayerDefinitions(minecraft.getEntityModels()));
        ModLoader.postEvent(new EntityRenderersEvent.RegisterRenderers(minecraft.getEntityRenderDispatcher()));
        ModLoader.postEvent(new RegisterParticleProvidersEvent(minecraft.particleEngine));
        ModLoader.postEvent(new RegisterClientExtensionsEvent());
        ModLoader.postEvent(new FMLClientSetupEvent());
    }
}
