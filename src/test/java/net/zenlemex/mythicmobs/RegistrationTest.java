/*
 * Checks what the mod registers against the world in field w: living entity types with their
 * attributes and spawn placement rules, the three creative tabs with their contents, icons and
 * order, the client config screen and entity renderers, and the TerraBlender region and surface
 * rules. The helpers ok and set both act on w, so blocks placed with set are what later ok calls
 * see within the same test. JUnit's default lifecycle makes a new instance for each test method,
 * so each test starts from its own fresh world.
 */
package net.zenlemex.mythicmobs;

import static net.minecraft.core.registries.BuiltInRegistries.*;
import static net.minecraft.world.entity.MobSpawnType.*;
import static net.minecraft.world.level.block.Blocks.*;
import static net.zenlemex.mythicmobs.block.ModBlocks.*;
import static net.zenlemex.mythicmobs.entity.ModEntities.*;
import static net.zenlemex.mythicmobs.item.ModCreativeModeTabs.*;
import static net.zenlemex.mythicmobs.worldgen.biome.ModBiomes.DRY_FOREST;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.datafixers.util.Pair;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.levelgen.SurfaceRules.Context;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.gui.*;
import org.junit.jupiter.api.Test;
import terrablender.api.*;
import terrablender.api.ParameterUtils.*;

class RegistrationTest {
    TestWorld w = new TestWorld();

    /**
     * Asks the registered spawn placement rules whether type t may spawn at block (x, y, z) for
     * reason how, drawing on the level's random, which TestWorld seeds with 42 so the outcome
     * repeats between runs.
     */
    boolean ok(Supplier<? extends EntityType<?>> t, MobSpawnType how, int x, int y, int z) {
        return SpawnPlacements.checkSpawnRules(t.get(), w.level, how, new BlockPos(x, y, z), w.level.random);
    }

    void set(int x, int y, int z, Block block) {
        w.level.setBlockAndUpdate(new BlockPos(x, y, z), block.defaultBlockState());
    }

    @Test // 13 living types: attributes; all but the beasts a spawn rule (no roofed mid-air spot); its branches
    void livingTypesHaveAttributesAndSpawnRules() {
        set(9, 101, 9, STONE);
        // The stone at y 101 roofs the spot (9, 100, 9), which has nothing beneath it; the
        // assertion expects ok to be true exactly for Beast Ksenia and Beast Steve and false for
        // every other living type.
        int living = 0;
        for (var type : ResourcesTest.modEntries(ENTITY_TYPE))
            if (type.create(w.level) instanceof LivingEntity) { // needs its DefaultAttributes
                living++;
                assertEquals(type == BEAST_KSENIA.get() || type == BEAST_STEVE.get(), ok(() -> type, NATURAL, 9, 100, 9), type.toString());
            }
        // Only types whose created instance is a LivingEntity reach the counter, and there must be
        // exactly 13 of them.
        assertEquals(13, living);
        set(1, 66, 1, STONE); // roof, lava under air/stone, dirt, floors at Y 30/31
        set(2, 66, 2, LAVA);
        set(3, 66, 3, LAVA);
        set(3, 67, 3, STONE);
        set(4, 64, 4, DIRT);
        set(5, 29, 5, STONE);
        set(6, 30, 6, STONE);
        // Lavadrip passes on the open grass at (0, 65, 0) and under the lava at (2, 66, 2), which
        // has air above it; it fails under the stone roof at (1, 66, 1) and under the lava at (3,
        // 66, 3), which is capped by stone at y 67.
        assertTrue(ok(LAVADRIP, NATURAL, 0, 65, 0) && ok(LAVADRIP, NATURAL, 2, 65, 2));
        assertFalse(ok(LAVADRIP, NATURAL, 1, 65, 1) || ok(LAVADRIP, NATURAL, 3, 65, 3));
        // The Queen Bee's natural rule accepts open grass but rejects the roofed spot and the spot
        // at (4, 65, 4), whose grass was replaced by dirt; the same roofed spot passes when the
        // reason is SPAWN_EGG.
        assertTrue(ok(QUEEN_BEE, NATURAL, 0, 65, 0) && ok(QUEEN_BEE, SPAWN_EGG, 1, 65, 1));
        assertFalse(ok(QUEEN_BEE, NATURAL, 1, 65, 1) || ok(QUEEN_BEE, NATURAL, 4, 65, 4));
        // The Crystal Knight passes at y 30, standing on the stone at y 29, and fails at y 31,
        // standing on the stone at y 30.
        assertTrue(ok(CRYSTAL_KNIGHT, NATURAL, 5, 30, 5));
        // The Individual fails here at TestWorld's day time of 6000 and passes at (0, 65, 0) once
        // the time is set to 18000.
        assertFalse(ok(CRYSTAL_KNIGHT, NATURAL, 6, 31, 6) || ok(THE_INDIVIDUAL, NATURAL, 0, 65, 0));
        w.level.setDayTime(18000);
        assertTrue(ok(THE_INDIVIDUAL, NATURAL, 0, 65, 0));
    }

    @Test // tabs: items in order, icon, tab order
    void creativeTabsListTheirItemsInOrder() {
        // Each tab call returns the tab it checked, so the next call can require that its tab
        // comes right after it: items first with no tab before, then blocks, then entities.
        var items = tab(MYTHICMOBS_ITEMS_TAB, "lava_jar", null, "lava_jar lava_tear golden_egg crystal_staff shaman_staff");
        var blocks = tab(MYTHICMOBS_BLOCKS_TAB, "dry_grass_block", items, "dry_dirt_block dry_grass_block dry_leaves"
                + " dry_planks stripped_dry_log stripped_dry_wood dry_wood dry_log dry_sapling");
        tab(MYTHICMOBS_ENTITIES_TAB, "lavadrip_spawn_egg", blocks, "lavadrip_spawn_egg bk_spawn_egg bs_spawn_egg feral_wolf_spawn_egg"
                + " ash_wraith_spawn_egg the_individual_spawn_egg gloom_shaman_spawn_egg golden_duck_spawn_egg cherry_dragon_spawn_egg"
                + " queen_bee_spawn_egg ram_spawn_egg flame_horse_spawn_egg crystal_knight_spawn_egg");
    }

    /**
     * Compares the registry paths of the display items, joined by single spaces, with contents, so
     * a wrong order or any extra or missing item fails. The icon must be the mythicmobs item named
     * icon, and getTabsBefore must be empty when before is null and otherwise hold only before's
     * registry key.
     */
    static CreativeModeTab tab(Supplier<CreativeModeTab> t, String icon, CreativeModeTab before, String contents) {
        var tab = t.get();
        // Fills in the contents; getDisplayItems is read only after this call.
        tab.buildContents();
        assertEquals(contents, tab.getDisplayItems().stream().map(s -> ITEM.getKey(s.getItem()).getPath()).collect(Collectors.joining(" ")));
        assertEquals("mythicmobs:" + icon, tab.getIconItem().getItem().toString());
        assertEquals(before == null ? List.of() : List.of(CREATIVE_MODE_TAB.getKey(before)), tab.getTabsBefore());
        return tab;
    }

    @Test // client: config screen factory, a renderer for each of the 16 types (its layer baked) drawing the texture it names
    void clientRegistersConfigScreenAndRenderers() {
        // The container is the mod that TestWorld's constructor loaded through ModLoader.load;
        // createScreen gets a null parent screen and must return a ConfigurationScreen.
        var mod = ModLoader.container();
        assertInstanceOf(ConfigurationScreen.class, mod.getExtensionPoint(IConfigScreenFactory.class).orElseThrow().createScreen(mod, null));
        var dispatcher = Minecraft.getInstance().getEntityRenderDispatcher();
        for (var type : ResourcesTest.modEntries(ENTITY_TYPE)) {
            // Each type is drawn once into its own fresh buffer; the check then asks the renderer
            // for its texture and needs at least one vertex under that texture, so a renderer that
            // draws nothing, or draws only under another texture, fails.
            var e = type.create(w.level);
            var buffers = new MultiBufferSource.BufferSource();
            dispatcher.render(e, 0, 0, 4, 0, 1, new PoseStack(), buffers, 0xF000F0);
            assertTrue(buffers.vertexCount(dispatcher.getRenderer(e).getTextureLocation(e)) > 0, type.toString());
        }
    }

    @Test // TerraBlender holds the region and the surface rules
    void terraBlenderHoldsRegionAndSurfaceRules() {
        // The region is found by its name, and orElseThrow fails the test if TerraBlender holds no
        // region named mythicmobs:overworld.
        var region = Regions.get().stream().filter(r -> r.getName().toString().equals("mythicmobs:overworld")).findFirst().orElseThrow();
        var mapped = new ArrayList<>();
        // addBiomes is given a null registry, and every climate-and-biome pair it emits is
        // collected in mapped; exactly one pair is expected, Dry Forest under the spans listed
        // below.
        region.addBiomes(null, mapped::add);
        assertEquals(List.of(Pair.of(Climate.parameters(Temperature.span(Temperature.NEUTRAL, Temperature.NEUTRAL),
                Humidity.span(Humidity.NEUTRAL, Humidity.HUMID), Continentalness.span(Continentalness.MID_INLAND, Continentalness.FAR_INLAND),
                Erosion.span(Erosion.EROSION_2, Erosion.EROSION_5), Depth.SURFACE.parameter(),
                Weirdness.span(Weirdness.LOW_SLICE_NORMAL_DESCENDING, Weirdness.LOW_SLICE_VARIANT_ASCENDING), 0), DRY_FOREST)), mapped);
        // For Dry Forest, the rules give dry grass for the Context value 0, dry dirt for 1, and
        // null for 40; a plains biome at 0 also gets null, so only Dry Forest surface blocks are
        // changed.
        var rules = SurfaceRuleManager.getSurfaceRules(SurfaceRuleManager.RuleCategory.OVERWORLD, "mythicmobs");
        assertEquals(DRY_GRASS_BLOCK.get().defaultBlockState(), rules.apply(new Context(DRY_FOREST, 0)));
        assertEquals(DRY_DIRT_BLOCK.get().defaultBlockState(), rules.apply(new Context(DRY_FOREST, 1)));
        assertNull(rules.apply(new Context(DRY_FOREST, 40))); // deep stone stays
        assertNull(rules.apply(new Context(ResourceKey.create(Registries.BIOME, ResourceLocation.parse("plains")), 0)));
    }
}
