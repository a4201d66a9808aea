// Stand-in for the game: the registries, built-in and (with no data packs) data-driven alike.
package net.minecraft.core.registries;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.presets.WorldPreset;

public final class BuiltInRegistries {
    private static final Map<ResourceLocation, Registry<?>> ALL = new LinkedHashMap<>();

    public static final Registry<Attribute> ATTRIBUTE = create(Registries.ATTRIBUTE);
    public static final Registry<MobEffect> MOB_EFFECT = create(Registries.MOB_EFFECT);
    public static final Registry<ParticleType<?>> PARTICLE_TYPE = create(Registries.PARTICLE_TYPE);
    public static final Registry<EntityType<?>> ENTITY_TYPE = create(Registries.ENTITY_TYPE);
    public static final Registry<Item> ITEM = create(Registries.ITEM);
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = create(Registries.CREATIVE_MODE_TAB);
    /**
     * In the game enchantments, biomes and world presets are data-pack registries reached through
     * a RegistryAccess, not fields of BuiltInRegistries; this stub keeps them here,
     * package-private.
     */
    static final Registry<Enchantment> ENCHANTMENT = create(Registries.ENCHANTMENT);
    static final Registry<Biome> BIOME = create(Registries.BIOME);
    static final Registry<WorldPreset> WORLD_PRESET = create(Registries.WORLD_PRESET);

    private BuiltInRegistries() {
    }

    private static <T> Registry<T> create(ResourceKey<Registry<T>> key) {
        Registry<T> registry = new Registry<>(key);
        ALL.put(key.location(), registry);
        return registry;
    }

    @Nullable
    public static Registry<?> byKey(ResourceLocation location) {
        return ALL.get(location);
    }

    /** Every registry, in the order the loader fires their registration events. */
    public static List<Registry<?>> all() {
        return new ArrayList<>(ALL.values());
    }
}
