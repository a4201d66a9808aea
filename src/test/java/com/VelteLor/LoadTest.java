/*
 * Checks that booting the mod on the client dist has registered everything it should: counts of
 * mod-owned items, entity types, effects, particle types and creative tabs, attributes and spawn
 * placements for every slime, config defaults, the config screen extension and the structure every
 * game test uses. A second test builds its own event bus to show that the balance report adds game
 * tests only when the veltelor.balance property is true.
 */
package com.VelteLor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.VelteLor.Entity.BalanceReport;
import com.VelteLor.Entity.ModEntities;
import com.VelteLor.Entity.SlimeGameTests;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Set;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestRegistry;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.loading.StandInLauncher;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.event.RegisterGameTestsEvent;
import org.junit.jupiter.api.Test;

/** Job 1: the mod, booted through the launcher on the client side, has registered everything. */
class LoadTest {
    private static List<String> ids(Registry<?> registry) {
        // Only ids in the mod's namespace are kept, so vanilla entries never change the counts.
        return registry.keySet().stream().filter(id -> id.getNamespace().equals(SlimeMod.MODID))
                .map(id -> id.getPath()).toList();
    }

    @Test
    void theModRegistersItsContent() {
        StandInLauncher.boot(Dist.CLIENT);
        assertEquals(25, ids(BuiltInRegistries.ITEM).size());
        // Seven entity types: the five slimes checked below plus the slime ball and the water
        // ball.
        assertEquals(7, ids(BuiltInRegistries.ENTITY_TYPE).size());
        assertEquals(List.of("axid"), ids(BuiltInRegistries.MOB_EFFECT));
        // The single particle type is the mucus one that ModParticles registers.
        assertEquals(List.of("mucus"), ids(BuiltInRegistries.PARTICLE_TYPE));
        assertEquals(1, ids(BuiltInRegistries.CREATIVE_MODE_TAB).size());
        for (EntityType<?> slime : List.of(ModEntities.FOREST_SLIME.get(), ModEntities.LAVA_SLIME.get(),
                ModEntities.SEA_SLIME.get(), ModEntities.ROT_SLIME.get(), ModEntities.AXID_SLIME.get())) {
            assertTrue(DefaultAttributes.hasSupplier(slime), slime + " has attributes");
            assertTrue(SpawnPlacements.get(slime) != null, slime + " has a spawn placement");
        }
        // The sea slime alone is checked for an in-water placement.
        assertSame(SpawnPlacementTypes.IN_WATER, SpawnPlacements.getPlacementType(ModEntities.SEA_SLIME.get()));

        ModContainer mod = ModLoader.container(SlimeMod.MODID);
        // The first config the mod container holds must be built from Config.SPEC.
        assertSame(Config.SPEC, mod.getConfigs().get(0).getSpec());
        assertEquals(15, Config.HOLD_SECONDS.get());
        assertEquals(1.0, Config.SEA_BLOW_DAMAGE.get());
        // The config screen factory extension is present only once the client entry point has run.
        assertTrue(mod.getCustomExtension(IConfigScreenFactory.class).isPresent(), "the client entry point ran");

        for (Method method : SlimeGameTests.class.getDeclaredMethods()) {
            if (method.isAnnotationPresent(GameTest.class)) {
                // Every @GameTest method in SlimeGameTests must be registered under its lowercased
                // name with the veltelor:empty structure.
                assertEquals("veltelor:empty", GameTestRegistry.getTestFunction(
                        "slimegametests." + method.getName().toLowerCase()).structureName());
            }
        }
        // A normal boot must register no balance. tests, since the property is unset.
        assertTrue(GameTestRegistry.getAllTestFunctions().stream().noneMatch(t -> t.testName().startsWith("balance.")));
    }

    private static Set<Class<?>> registeredWithBalance(boolean on) {
        System.setProperty("veltelor.balance", String.valueOf(on));
        try {
            // A fresh bus marked for mod-bus events, so the report's listeners are seen apart from
            // anything the boot registered.
            IEventBus bus = BusBuilder.builder().markerType(IModBusEvent.class).build();
            BalanceReport.register(bus);
            return bus.post(new RegisterGameTestsEvent()).getGameTestHolders();
        } finally {
            // Cleared in finally, so the property never leaks into other tests.
            System.clearProperty("veltelor.balance");
        }
    }

    @Test
    void balanceReportIsRegisteredOnlyWhenAskedFor() {
        assertEquals(Set.of(), registeredWithBalance(false));
        // Off gives an empty set; on gives exactly BalanceReport's class.
        assertEquals(Set.of(BalanceReport.class), registeredWithBalance(true));
    }
}
