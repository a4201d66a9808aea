// Stand-in for the game: a biome's spawn lists, empty with no data loaded.
package net.minecraft.world.level.biome;

import java.util.List;

import net.minecraft.util.random.WeightedRandomList;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

public class MobSpawnSettings {
    public WeightedRandomList<SpawnerData> getMobs(MobCategory category) {
        return new WeightedRandomList<>(List.of());
    }

    public static class SpawnerData {
        public final EntityType<?> type;

        public SpawnerData(EntityType<?> type) {
            this.type = type;
        }
    }
}
