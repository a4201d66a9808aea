// Stand-in for the loader: mods register where and by which rule their entity types spawn.
package net.neoforged.neoforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacementType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterSpawnPlacementsEvent extends Event implements IModBusEvent {
    /** How a new predicate joins one already registered for the type. */
    public enum Operation {
        AND
    }

    public <T extends Entity> void register(EntityType<T> type, SpawnPlacementType placement,
            Heightmap.Types heightmap, SpawnPlacements.SpawnPredicate<T> predicate, Operation operation) {
        SpawnPlacements.Data<T> old = SpawnPlacements.get(type);
        // Always ANDs, ignoring operation; the loader also has OR, REPLACE.
        SpawnPlacements.SpawnPredicate<T> joined = old == null ? predicate
                : (t, level, reason, pos, random) -> old.predicate().test(t, level, reason, pos, random)
                        && predicate.test(t, level, reason, pos, random);
        SpawnPlacements.register(type, placement, heightmap, joined);
    }
}
