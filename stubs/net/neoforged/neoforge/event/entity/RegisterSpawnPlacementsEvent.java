// Stand-in for NeoForge 21.1's RegisterSpawnPlacementsEvent: plain, not the real code.
package net.neoforged.neoforge.event.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.SpawnPlacementType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterSpawnPlacementsEvent extends Event implements IModBusEvent {
    // Predicates given so far, so OR/AND can combine with an earlier one.
    private static final Map<EntityType<?>, SpawnPlacements.SpawnPredicate<?>> GIVEN = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends Mob> void register(EntityType<T> type, SpawnPlacementType placementType, Heightmap.Types heightmap,
                                         SpawnPlacements.SpawnPredicate<T> predicate, Operation operation) {
        SpawnPlacements.SpawnPredicate<T> old = (SpawnPlacements.SpawnPredicate<T>) GIVEN.get(type);
        SpawnPlacements.SpawnPredicate<T> result = predicate;
        if (old != null && operation == Operation.OR)
            result = (t, level, reason, pos, random) -> old.test(t, level, reason, pos, random) || predicate.test(t, level, reason, pos, random);
        else if (old != null && operation == Operation.AND)
            result = (t, level, reason, pos, random) -> old.test(t, level, reason, pos, random) && predicate.test(t, level, reason, pos, random);
        GIVEN.put(type, result);
        SpawnPlacements.register(type, placementType, heightmap, result);
    }

    public enum Operation {
        REPLACE, OR, AND
    }
}
