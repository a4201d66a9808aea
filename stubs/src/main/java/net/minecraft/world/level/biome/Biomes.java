// Stand-in for the game: the biomes the mod names, with the game's base temperatures.
package net.minecraft.world.level.biome;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Each biome is created and registered when this class loads; in the game this class holds only
 * keys, and biomes come from data packs.
 */
public final class Biomes {
    public static final ResourceKey<Biome> PLAINS = register("plains", 0.8F);
    public static final ResourceKey<Biome> FOREST = register("forest", 0.7F);
    public static final ResourceKey<Biome> SWAMP = register("swamp", 0.8F);
    public static final ResourceKey<Biome> DESERT = register("desert", 2.0F);
    public static final ResourceKey<Biome> OCEAN = register("ocean", 0.5F);
    public static final ResourceKey<Biome> RIVER = register("river", 0.5F);
    public static final ResourceKey<Biome> NETHER_WASTES = register("nether_wastes", 2.0F);
    public static final ResourceKey<Biome> SOUL_SAND_VALLEY = register("soul_sand_valley", 2.0F);

    private Biomes() {
    }

    private static ResourceKey<Biome> register(String name, float temperature) {
        Registry<Biome> registry = RegistryAccess.INSTANCE.registryOrThrow(Registries.BIOME);
        return registry.registerForHolder(ResourceLocation.withDefaultNamespace(name), new Biome(temperature)).key();
    }
}
