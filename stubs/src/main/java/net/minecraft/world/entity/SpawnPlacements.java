// Stand-in for the game: each entity type's spawn placement and spawn rule, filled at boot.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;

public final class SpawnPlacements {
    private static final Map<EntityType<?>, Data<?>> DATA = new HashMap<>();

    private SpawnPlacements() {
    }

    @FunctionalInterface
    public interface SpawnPredicate<T extends Entity> {
        boolean test(EntityType<T> type, ServerLevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random);
    }

    public record Data<T extends Entity>(SpawnPlacementType placement, Heightmap.Types heightmap, SpawnPredicate<T> predicate) {
    }

    public static <T extends Entity> void register(EntityType<T> type, SpawnPlacementType placement,
            Heightmap.Types heightmap, SpawnPredicate<T> predicate) {
        // A second registration for the same type silently replaces the first here, whereas the
        // game throws on a duplicate.
        DATA.put(type, new Data<>(placement, heightmap, predicate));
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public static <T extends Entity> Data<T> get(EntityType<T> type) {
        return (Data<T>) DATA.get(type);
    }

    @Nullable
    public static SpawnPlacementType getPlacementType(EntityType<?> type) {
        Data<?> data = DATA.get(type);
        // An unregistered type gives null here, whereas the game gives its no-restrictions
        // placement.
        return data == null ? null : data.placement();
    }

    /** The type's spawn rule; a type with none registered may spawn anywhere. */
    public static <T extends Entity> boolean checkSpawnRules(EntityType<T> type, ServerLevelAccessor level,
            MobSpawnType reason, BlockPos pos, RandomSource random) {
        Data<T> data = get(type);
        return data == null || data.predicate().test(type, level, reason, pos, random);
    }
}
