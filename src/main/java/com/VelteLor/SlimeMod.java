/*
 * Entry point of the mod on both sides. The constructor hooks the common setup and creative-tab
 * listeners onto the mod event bus, hands the item, tab, effect, entity, game-test and
 * balance-report registrations to that bus, and registers Config.SPEC as the common config. The
 * tab listener adds the five slime spawn eggs to the vanilla spawn-egg tab.
 */
package com.VelteLor;

import com.VelteLor.Effect.ModEffect;
import com.VelteLor.Entity.BalanceReport;
import com.VelteLor.Entity.ModEntities;
import com.VelteLor.Entity.SlimeGameTests;
import com.VelteLor.Item.ModItems;
import com.mojang.logging.LogUtils;

import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;

import org.slf4j.Logger;

@Mod(SlimeMod.MODID)
public class SlimeMod {

    /**
     * Also the namespace of the mod's resource locations, such as the model layers and the sword's
     * charge property.
     */
    public static final String MODID = "veltelor";
    public static final Logger LOGGER = LogUtils.getLogger();

    public SlimeMod(IEventBus modEventBus, ModContainer modContainer) {
        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::addCreative);

        ModItems.ITEMS.register(modEventBus);
        ModItems.TABS.register(modEventBus);
        ModEffect.EFFECTS.register(modEventBus);
        ModEntities.register(modEventBus);
        SlimeGameTests.register(modEventBus);
        BalanceReport.register(modEventBus);
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }

    /**
     * Empty; nothing runs at common setup.
     */
    private void commonSetup(final FMLCommonSetupEvent event) {
    }

    public void addCreative(BuildCreativeModeTabContentsEvent event) {
        // Other tabs are left untouched; the eggs appear in the order they are accepted.
        if (event.getTabKey() == CreativeModeTabs.SPAWN_EGGS) {
            event.accept(ModItems.FOREST_SLIME_SPAWN_EGG.get());
            event.accept(ModItems.LAVA_SLIME_SPAWN_EGG.get());
            event.accept(ModItems.SEA_SLIME_SPAWN_EGG.get());
            event.accept(ModItems.ROT_SLIME_SPAWN_EGG.get());
            event.accept(ModItems.AXID_SLIME_SPAWN_EGG.get());
        }
    }

}
