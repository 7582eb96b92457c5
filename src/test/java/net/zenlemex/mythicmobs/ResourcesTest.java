/*
 * Checks the mod's resources against its registries: sounds, translations, textures, item and
 * block models, blockstates, tags, loot tables and worldgen files. One data run writes its
 * generated files into the temporary directory out before any test runs. json and tag read a path
 * that starts with a slash from out, and any other path from the classpath; shipped only checks
 * that a classpath resource exists. modEntries narrows a registry to the mythicmobs namespace and
 * supplies each test with its items, blocks, entity types, tabs or sound events.
 */
package net.zenlemex.mythicmobs;

import static net.minecraft.core.registries.BuiltInRegistries.*;
import static net.zenlemex.mythicmobs.block.ModBlocks.*;
import static net.zenlemex.mythicmobs.worldgen.biome.ModBiomes.DRY_FOREST;
import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.lang.reflect.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

import com.google.gson.*;
import com.mojang.blaze3d.vertex.PoseStack;

import example.GameExample;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class ResourcesTest {
    /**
     * A keeps its leading slash, so json(A + ...) reads a data-run file, while A.substring(1)
     * names a shipped resource.
     */
    static final String A = "/assets/mythicmobs/";
    /**
     * JUnit fills this static directory before the BeforeAll method runs, so runData can write
     * into it.
     */
    @TempDir static Path out;

    @BeforeAll // the data run as README starts it
    static void runData() {
        GameExample.main(new String[] {"data", out.toString()});
    }

    // "/..": a file the data run wrote, else a shipped one
    static JsonObject json(String path) throws IOException {
        // A leading slash is stripped and the rest is resolved under out; any other path gets a
        // slash prepended and is loaded from the classpath. A file that is missing in either place
        // ends the test with an exception.
        try (Reader r = path.startsWith("/") ? Files.newBufferedReader(out.resolve(path.substring(1)))
                : new InputStreamReader(ResourcesTest.class.getResourceAsStream("/" + path))) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    static boolean shipped(String path) {
        return ResourcesTest.class.getResource("/" + path) != null;
    }

    static <T> List<T> modEntries(Registry<T> r) {
        // Keeps only ids in the mythicmobs namespace and maps each one back to its registry entry.
        return r.keySet().stream().filter(id -> id.getNamespace().equals("mythicmobs")).map(r::get).toList();
    }

    @Test // sound events are defined, their files shipped
    void soundsAreDefinedAndShipped() throws IOException {
        var sounds = json("assets/mythicmobs/sounds.json");
        assertEquals(11, modEntries(SOUND_EVENT).size());
        for (var event : modEntries(SOUND_EVENT)) {
            // An event's path is its key in sounds.json. Each listed name of the form ns:name must
            // exist as assets/ns/sounds/name.ogg, and an empty list fails.
            var files = sounds.getAsJsonObject(event.getLocation().getPath()).getAsJsonArray("sounds");
            assertFalse(files.isEmpty());
            for (var f : files)
                assertTrue(shipped("assets/" + f.getAsString().replace(":", "/sounds/") + ".ogg"), f.toString());
        }
    }

    @Test // the translation keys the code builds
    void translationKeysHaveEntries() throws IOException {
        List<String> keys = new ArrayList<>();
        // The display name's string is taken as the tab's key.
        modEntries(CREATIVE_MODE_TAB).forEach(tab -> keys.add(tab.getDisplayName().getString()));
        for (var item : modEntries(ITEM))
            keys.add(item instanceof BlockItem b ? "block." + BLOCK.getKey(b.getBlock()) : "item." + ITEM.getKey(item));
        modEntries(ENTITY_TYPE).forEach(t -> keys.add("entity." + ENTITY_TYPE.getKey(t)));
        // 3 tabs, 27 items (5 plain items, 9 block items and 13 spawn eggs, as the tab test lists
        // them) and 16 entity types add up to 46.
        assertEquals(46, keys.size());
        var lang = json("assets/mythicmobs/lang/en_us.json");
        // Comparing against an empty list makes a failure print the keys that are missing.
        assertEquals(List.of(), keys.stream().filter(k -> !lang.has(k.replace(':', '.'))).toList());
    }

    @Test // textures the renderers (drawn, constants) and block models name
    void namedTexturesAreShipped() throws Exception {
        TestWorld w = new TestWorld();
        var named = new HashSet<ResourceLocation>();
        var buffers = new MultiBufferSource.BufferSource();
        for (var type : modEntries(ENTITY_TYPE)) {
            var e = type.create(w.level);
            var renderer = Minecraft.getInstance().getEntityRenderDispatcher().getRenderer(e);
            // Each entity is drawn twice, the second time after the player has hit it, so textures
            // that appear only when hurt, angry or enraged are collected too; the update clause
            // runs an attack after every draw.
            for (int i = 0; i < 2; i++, w.player.attack(e)) // then hurt (angry, enraged)
                renderer.render(e, 0, 1, new PoseStack(), buffers, 0xF000F0);
            // A static field of the renderer that holds a ResourceLocation, or a Map with
            // ResourceLocation values, counts as named even if no draw used it; trySetAccessible
            // lets private fields be read.
            for (var f : renderer.getClass().getDeclaredFields())
                if (Modifier.isStatic(f.getModifiers()) && f.trySetAccessible())
                    (f.get(null) instanceof Map<?, ?> m ? m.values().stream() : Stream.of(f.get(null)))
                            .filter(ResourceLocation.class::isInstance).forEach(t -> named.add((ResourceLocation) t));
        }
        named.addAll(buffers.texturesDrawn());
        // Each texture named by a block model the data run wrote is added; for example,
        // mythicmobs:block/dry_grass_block_top becomes
        // mythicmobs:textures/block/dry_grass_block_top.png.
        try (Stream<Path> models = Files.list(out.resolve("assets/mythicmobs/models/block"))) {
            for (var model : models.toList())
                for (var t : json("/" + out.relativize(model)).getAsJsonObject("textures").entrySet())
                    named.add(ResourceLocation.parse(t.getValue().getAsString().replace(":", ":textures/") + ".png"));
        }
        // Textures outside the mod's namespace are dropped, and more than 25 mod textures must
        // remain before their shipping is checked.
        named.removeIf(t -> !t.toString().startsWith("mythicmobs:textures/"));
        assertTrue(named.size() > 25);
        assertEquals(List.of(), named.stream().filter(t -> !shipped("assets/mythicmobs/" + t.getPath())).toList());
    }

    @Test // every item's model and the layer0 texture it names are shipped
    void itemModelsAndTexturesAreShipped() throws IOException {
        var layers = new ArrayList<String>();
        for (var item : modEntries(ITEM)) {
            // For an item such as dry_planks, this reads the shipped
            // assets/mythicmobs/models/item/dry_planks.json.
            var model = json(A.substring(1) + "models/item/" + ITEM.getKey(item).getPath() + ".json");
            // Only models that have a textures object add a layer0 entry, and exactly six of them
            // must do so.
            if (model.has("textures")) layers.add(model.getAsJsonObject("textures").get("layer0").getAsString());
        }
        assertEquals(6, layers.size());
        assertEquals(List.of(), layers.stream().filter(t -> !shipped("assets/" + t.replace(":", "/textures/") + ".png")).toList());
    }

    @Test // the data run: states, models and tags of the nine blocks, as committed and shipped
    void dataRunWritesStatesModelsAndTags() throws IOException {
        // The relative path resolves against the working directory, so the test has to run from
        // the directory that holds src.
        var committed = Path.of("src/generated/resources");
        try (var fresh = Files.walk(out); var files = Files.walk(committed)) {
            var names = fresh.filter(Files::isRegularFile).map(out::relativize).toList();
            // The two file counts must match, and every file the run wrote must have the same text
            // as its committed copy, so a committed file the run no longer writes still fails on
            // the count.
            assertEquals(names.size(), files.filter(Files::isRegularFile).count());
            for (var f : names)
                assertEquals(Files.readString(out.resolve(f)), Files.readString(committed.resolve(f)), f.toString());
        }
        assertTrue(shipped(A.substring(1) + "blockstates/dry_log.json") && shipped("data/minecraft/tags/block/dirt.json"));
        var logs = new HashSet<String>();
        assertEquals(9, modEntries(BLOCK).size());
        for (var block : modEntries(BLOCK)) {
            String name = BLOCK.getKey(block).getPath();
            // Because A starts with a slash, these blockstates and block models are read from the
            // data-run output under out.
            var variants = json(A + "blockstates/" + name + ".json").getAsJsonObject("variants");
            // Every RotatedPillarBlock is recorded as a log and must have the three axis variants;
            // any other block must have only the empty variant.
            boolean log = block instanceof RotatedPillarBlock && logs.add("mythicmobs:" + name);
            assertEquals(log ? Set.of("axis=x", "axis=y", "axis=z") : Set.of(""), variants.keySet());
            if (block instanceof LeavesBlock || block instanceof SaplingBlock)
                assertEquals("minecraft:cutout", json(A + "models/block/" + name + ".json").get("render_type").getAsString());
            // Every block except the sapling needs an item model whose parent is its own block
            // model.
            if (!(block instanceof SaplingBlock))
                assertEquals("mythicmobs:block/" + name, json(A + "models/item/" + name + ".json").get("parent").getAsString());
        }
        var grass = json(A + "models/block/dry_grass_block.json").getAsJsonObject("textures");
        for (var face : List.of("top", "side", "bottom"))
            assertEquals("mythicmobs:block/dry_grass_block_" + face, grass.get(face).getAsString());
        assertEquals(4, logs.size());
        for (var kind : List.of("block", "item")) {
            // Each tag is checked in both its block and item forms: logs_that_burn must hold
            // exactly the four logs, and dirt must hold the dry grass and dry dirt blocks; planks
            // is checked for items only.
            assertEquals(logs, tag(kind, "logs_that_burn"));
            assertEquals(Set.of("mythicmobs:dry_grass_block", "mythicmobs:dry_dirt_block"), tag(kind, "dirt"));
        }
        assertEquals(Set.of("mythicmobs:dry_planks"), tag("item", "planks"));
    }

    /**
     * Reads a vanilla tag file written by the data run and returns its values as a set, so their
     * order does not matter.
     */
    static Set<String> tag(String kind, String name) throws IOException {
        return json("/data/minecraft/tags/" + kind + "/" + name + ".json").getAsJsonArray("values").asList().stream()
                .map(JsonElement::getAsString).collect(Collectors.toSet());
    }

    @Test // the blocks' loot tables, the sapling's tree, the biome and its trees are shipped
    void saplingTreeAndBiomeAreShipped() throws IOException {
        for (var block : modEntries(BLOCK)) {
            // Only the first entry of the first pool is checked, and its name must resolve through
            // the item registry.
            var pool = json("data/mythicmobs/loot_table/blocks/" + BLOCK.getKey(block).getPath() + ".json").getAsJsonArray("pools").get(0);
            assertNotNull(ITEM.get(ResourceLocation.parse(pool.getAsJsonObject().getAsJsonArray("entries").get(0).getAsJsonObject().get("name").getAsString())));
        }
        // The entry at index 9 of the biome's features is a list of placed-feature ids; its first
        // id is split into namespace and path to find the placed-feature file, which must point to
        // mythicmobs:dry.
        var placed = json("data/mythicmobs/worldgen/biome/dry_forest.json").getAsJsonArray("features").get(9).getAsJsonArray().get(0).getAsString().split(":");
        assertEquals("mythicmobs:dry", json("data/" + placed[0] + "/worldgen/placed_feature/" + placed[1] + ".json").get("feature").getAsString());
        // The sapling's tree grower gives the key of a configured feature; its trunk state must be
        // the dry log and its foliage state the dry leaves.
        var tree = ((SaplingBlock) DRY_SAPLING.get()).treeGrower().tree().orElseThrow().location().toString().split(":");
        var config = json("data/" + tree[0] + "/worldgen/configured_feature/" + tree[1] + ".json").getAsJsonObject("config");
        for (var part : Map.of("trunk_provider", DRY_LOG, "foliage_provider", DRY_LEAVES).entrySet())
            assertEquals(part.getValue().getId().toString(), config.getAsJsonObject(part.getKey()).getAsJsonObject("state").get("Name").getAsString());
        assertTrue(shipped("data/mythicmobs/worldgen/biome/" + DRY_FOREST.location().getPath() + ".json"));
    }
}
