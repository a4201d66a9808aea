// Stand-in for the game: fills the registries with the vanilla entries the mod and its tests name.
package net.minecraft.server;

public final class Bootstrap {
    private static final String[] VANILLA = {
        "net.minecraft.world.entity.ai.attributes.Attributes",
        "net.minecraft.world.effect.MobEffects",
        "net.minecraft.core.particles.ParticleTypes",
        "net.minecraft.world.entity.EntityType",
        "net.minecraft.world.item.Items",
        "net.minecraft.world.item.CreativeModeTabs",
        "net.minecraft.world.item.enchantment.Enchantments",
        "net.minecraft.world.level.biome.Biomes",
        "net.minecraft.world.level.levelgen.presets.WorldPresets",
    };
    private static boolean done;

    private Bootstrap() {
    }

    /**
     * Only loads the listed classes; unlike the game, it never freezes the registries afterwards.
     */
    public static synchronized void bootStrap() {
        if (done) {
            return;
        }
        done = true;
        for (String name : VANILLA) {
            try {
                Class.forName(name, true, Bootstrap.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
