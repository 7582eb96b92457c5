// Stand-in for Minecraft 1.21.1's NaturalSpawner: plain, not the real code.
package net.minecraft.world.level;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.player.Player;
import net.neoforged.fml.ModLoader;

// Spawns from the add_spawns biome modifiers in the loaded mod's data: once a second, for each category under its
// cap, one group of a weighted entry around a column within 64 blocks of a player, no mob within 24 blocks of one.
public final class NaturalSpawner {
    // The stand-in's levels have no biomes: each tag stands for the dimension whose biomes it holds.
    private static final Map<String, ResourceKey<Level>> TAGS = Map.of("#minecraft:is_overworld", Level.OVERWORLD,
            "#minecraft:is_nether", Level.NETHER);
    private static List<Entry> entries;

    private record Entry(ResourceKey<Level> dimension, EntityType<?> type, int weight, int minCount, int maxCount) {
    }

    private NaturalSpawner() {
    }

    // Stand-in only: called by each tick of a server level.
    public static void spawn(ServerLevel level) {
        List<Player> players = level.players();
        // Runs every 20 game ticks here, unlike Minecraft, which spawns per loaded chunk on its
        // own schedule for each category.
        if (level.getGameTime() % 20 != 0 || players.isEmpty()) return;
        RandomSource random = level.random;
        for (MobCategory category : MobCategory.values()) {
            List<Entry> pool = entries().stream()
                    .filter(e -> e.dimension() == level.dimension() && e.type().getCategory() == category).toList();
            int count = 0;
            for (Entity entity : level.getAllEntities()) if (entity.getType().getCategory() == category) count++;
            // The whole level's count of the category is held against the per-chunk figure, unlike
            // Minecraft, which scales the cap by the chunks near players.
            if (pool.isEmpty() || count >= category.getMaxInstancesPerChunk()) continue;
            int pick = random.nextInt(pool.stream().mapToInt(Entry::weight).sum());
            Entry entry = pool.get(0);
            for (int i = 1; (pick -= entry.weight()) >= 0; i++) entry = pool.get(i);
            BlockPos centre = players.get(random.nextInt(players.size())).blockPosition()
                    .offset(random.nextInt(129) - 64, 0, random.nextInt(129) - 64);
            for (int n = entry.minCount() + random.nextInt(entry.maxCount() - entry.minCount() + 1); n > 0; n--) {
                BlockPos pos = level.getHeightmapPos(SpawnPlacements.getHeightmapType(entry.type()),
                        centre.offset(random.nextInt(5) - 2, 0, random.nextInt(5) - 2));
                if (players.stream().anyMatch(p -> p.distanceToSqr(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5) <= 576.0)
                        || !SpawnPlacements.isSpawnPositionOk(entry.type(), level, pos)
                        || !SpawnPlacements.checkSpawnRules(entry.type(), level, MobSpawnType.NATURAL, pos, random)
                        || !(entry.type().create(level) instanceof Mob mob)) continue;
                mob.moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, random.nextFloat() * 360.0F, 0.0F);
                if (mob.checkSpawnRules(level, MobSpawnType.NATURAL)) {
                    mob.finalizeSpawn(level, level.getCurrentDifficultyAt(pos), MobSpawnType.NATURAL, null);
                    level.addFreshEntity(mob);
                }
            }
        }
    }

    private static List<Entry> entries() {
        if (entries != null) return entries;
        entries = new ArrayList<>();
        // Entries come straight from the mod's biome modifier files, with each biomes tag mapped
        // to a dimension, not from per-biome spawn settings as in Minecraft.
        try (Stream<Path> files = Files.walk(ModLoader.root().resolve("data"))) {
            for (Path file : files.filter(f -> f.getParent().endsWith(Path.of("neoforge", "biome_modifier"))).toList()) {
                JsonObject json = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
                if (!json.get("type").getAsString().equals("neoforge:add_spawns")) continue;
                for (JsonElement element : json.getAsJsonArray("spawners")) {
                    JsonObject s = element.getAsJsonObject();
                    entries.add(new Entry(TAGS.get(json.get("biomes").getAsString()),
                            BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.parse(s.get("type").getAsString())),
                            s.get("weight").getAsInt(), s.get("minCount").getAsInt(), s.get("maxCount").getAsInt()));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return entries;
    }
}
