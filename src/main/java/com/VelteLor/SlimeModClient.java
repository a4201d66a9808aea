/*
 * Client-only entry point, loaded only on the physical client. Its constructor adds mod-bus
 * listeners that register the entity renderers, the three slime model layer definitions, the mucus
 * particle provider and the sea sword's client extension, and it registers a config screen. A
 * system property can start a visual check. The annotated onClientSetup registers the sword's
 * charge item property.
 */
package com.VelteLor;

import com.VelteLor.Client.VelteLorModel;
import com.VelteLor.Client.VelteLorRenderer;
import com.VelteLor.Client.MucusParticle;
import com.VelteLor.Client.SeaSwordPose;
import com.VelteLor.Client.SlimeBallRenderer;
import com.VelteLor.Client.VisualCheck;
import com.VelteLor.Client.WaterBallRenderer;
import com.VelteLor.Entity.ModEntities;
import com.VelteLor.Entity.ModParticles;
import com.VelteLor.Item.ModItems;
import com.VelteLor.Item.SeaSlimeSword;

import java.io.File;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

@Mod(value = SlimeMod.MODID, dist = Dist.CLIENT)
@EventBusSubscriber(modid = SlimeMod.MODID, bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class SlimeModClient {

    /**
     * Runs once at mod construction, before any of the events it listens for fire.
     */
    public SlimeModClient(ModContainer container, IEventBus modBus) {
        modBus.addListener(SlimeModClient::registerRenderers);
        // The three layer locations must be registered here before VelteLorModel instances bake
        // them, or baking a layer finds no definition.
        modBus.addListener((EntityRenderersEvent.RegisterLayerDefinitions event) -> {
            event.registerLayerDefinition(VelteLorModel.SOLID, VelteLorModel::createSolid);
            event.registerLayerDefinition(VelteLorModel.BODY, VelteLorModel::createBody);
            event.registerLayerDefinition(VelteLorModel.SHELL, VelteLorModel::createShell);
        });
        // MucusParticle.Provider is built from the sprite set registered for the mucus particle
        // type.
        modBus.addListener((RegisterParticleProvidersEvent event) ->
                event.registerSpriteSet(ModParticles.MUCUS.get(), MucusParticle.Provider::new));
        // SeaSwordPose is attached to the sea sword as its client-side item extension.
        modBus.addListener((RegisterClientExtensionsEvent event) ->
                event.registerItem(new SeaSwordPose(), ModItems.SEA_SLIME_SWORD.get()));
        // Without this property no visual check starts; its value is taken as a file path.
        String visualCheck = System.getProperty("veltelor.visualcheck");
        if (visualCheck != null) {
            VisualCheck.start(new File(visualCheck));
        }

        // NeoForge's ConfigurationScreen builds its screen from the mod's registered config specs.
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
    }

    private static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // All five slime types share VelteLorRenderer; the two projectiles have their own
        // renderers.
        event.registerEntityRenderer(ModEntities.FOREST_SLIME.get(), VelteLorRenderer::new);
        event.registerEntityRenderer(ModEntities.LAVA_SLIME.get(), VelteLorRenderer::new);
        event.registerEntityRenderer(ModEntities.SEA_SLIME.get(), VelteLorRenderer::new);
        event.registerEntityRenderer(ModEntities.ROT_SLIME.get(), VelteLorRenderer::new);
        event.registerEntityRenderer(ModEntities.AXID_SLIME.get(), VelteLorRenderer::new);
        event.registerEntityRenderer(ModEntities.SLIME_BALL.get(), SlimeBallRenderer::new);
        event.registerEntityRenderer(ModEntities.WATER_BALL.get(), WaterBallRenderer::new);
    }

    // The sword's "charge" property follows how long it has been in use. Only the stack actually
    // being used charges; isUsingItem() alone would put a sword in the other hand in the pose too.
    @SubscribeEvent
    static void onClientSetup(FMLClientSetupEvent event) {
        // enqueueWork defers the registration to the main thread, because client setup listeners
        // may run in parallel. The lambda yields 0 for a null entity, for an entity not using an
        // item, or when the used stack is a different one.
        event.enqueueWork(() -> ItemProperties.register(
                ModItems.SEA_SLIME_SWORD.get(),
                ResourceLocation.fromNamespaceAndPath(SlimeMod.MODID, "charge"),
                (stack, level, entity, seed) -> entity != null
                        && entity.isUsingItem()
                        && entity.getUseItem() == stack
                        ? SeaSlimeSword.chargeFor(entity.getTicksUsingItem()) : 0.0F));
    }
}
