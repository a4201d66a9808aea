// Stand-in for the game: the vanilla world presets the mod names, registered when this class loads.
package net.minecraft.world.level.levelgen.presets;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class WorldPresets {
    public static final ResourceKey<WorldPreset> FLAT = register("flat");

    private WorldPresets() {
    }

    private static ResourceKey<WorldPreset> register(String name) {
        ResourceKey<WorldPreset> key = ResourceKey.create(Registries.WORLD_PRESET, ResourceLocation.withDefaultNamespace(name));
        RegistryAccess.INSTANCE.registryOrThrow(Registries.WORLD_PRESET).register(key.location(), new WorldPreset());
        return key;
    }
}
