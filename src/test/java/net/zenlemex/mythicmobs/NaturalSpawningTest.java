package net.zenlemex.mythicmobs;

import static net.minecraft.world.level.block.Blocks.*;
import static net.zenlemex.mythicmobs.entity.ModEntities.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

class NaturalSpawningTest {
    // Natural spawning on around an invulnerable Dev, over grass at y 64 past the 64 blocks it spawns within (Nether: lava for x < 0).
    static TestWorld world(ResourceKey<Level> dimension) {
        TestWorld w = new TestWorld(dimension);
        for (int x = -66; x <= 66; x++)
            for (int z = -66; z <= 66; z++)
                w.level.setBlockAndUpdate(new BlockPos(x, 64, z),
                        (dimension == Level.NETHER && x < 0 ? LAVA : GRASS_BLOCK).defaultBlockState());
        // TestWorld turns natural spawning off, so it is turned back on here.
        w.level.doMobSpawning = true;
        // Dev is made invulnerable so that monsters spawned over 2000 ticks cannot kill him and
        // end the run.
        w.player.getAbilities().invulnerable = true;
        return w;
    }

    static Set<EntityType<?>> run(TestWorld w, int ticks) {
        Set<EntityType<?>> seen = new HashSet<>();
        for (int i = 0; i < ticks; i++) {
            w.tick(1);
            // The counts are rebuilt every tick, so the at-most-one check applies to the mobs
            // alive at that tick. The seen set keeps every type that ever appeared.
            Map<EntityType<?>, Integer> n = new HashMap<>();
            w.level.getAllEntities().forEach(e -> n.merge(e.getType(), 1, Integer::sum));
            seen.addAll(n.keySet());
            // all spawn within 256 blocks of each other, the range of the "one nearby" rules
            for (var one : List.of(BEAST_KSENIA, BEAST_STEVE, THE_INDIVIDUAL))
                assertTrue(n.getOrDefault(one.get(), 0) <= 1, n.toString());
        }
        return seen;
    }

    @Test // a dark night brings both categories, one of each beast and The Individual; no Lavadrip, no Crystal Knight above y 30
    void overworldMobsSpawnAtNight() {
        TestWorld w = world(Level.OVERWORLD);
        // 13000 is night, so monsters can spawn.
        w.level.setDayTime(13000);
        Set<EntityType<?>> seen = run(w, 2000);
        for (var type : List.of(BEAST_KSENIA, BEAST_STEVE, THE_INDIVIDUAL, FERAL_WOLF, GOLDEN_DUCK))
            assertTrue(seen.contains(type.get()), type.get().toString());
        assertFalse(seen.contains(LAVADRIP.get()) || seen.contains(CRYSTAL_KNIGHT.get()));
    }

    @Test // monsters rate a sunlit spot below 0, so noon brings none of them, whatever their placement rule (The Individual's glimpse aside)
    void noMonsterSpawnsByDay() {
        TestWorld w = world(Level.OVERWORLD);
        // 1000 is morning, and the sun is up for all 1500 ticks.
        w.level.setDayTime(1000);
        Set<EntityType<?>> seen = run(w, 1500);
        assertTrue(seen.stream().noneMatch(t -> t.getCategory() == MobCategory.MONSTER && t != THE_INDIVIDUAL.get()), seen.toString());
    }

    @Test // the Nether brings Lavadrips and nothing else
    void lavadripSpawnsInTheNether() {
        // Dev is an entity too, so the player type must be in the set.
        assertEquals(Set.of(EntityType.PLAYER, LAVADRIP.get()), run(world(Level.NETHER), 200));
    }
}
