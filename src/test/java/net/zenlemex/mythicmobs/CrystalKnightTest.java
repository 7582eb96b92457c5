/*
 * Exercises the tamable knight mob in a test world: spawning it with the egg, taming it with
 * amethyst shards, cycling and recalling its command modes with the staff, the per-owner HUD list,
 * the deep variant and save/load. Small helpers spawn a knight, tame it, use the staff and read
 * the last chat line, and JUnit gives each test a fresh instance and so a fresh world. The staff
 * mode cycle these tests rely on runs FOLLOW, STAY, WANDER, ATTACK and back to FOLLOW. One test
 * reloads the whole class under a separate class loader to run it as a dedicated server.
 */
package net.zenlemex.mythicmobs;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.zenlemex.mythicmobs.entity.command.KnightCommandMode.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Path;
import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.zenlemex.mythicmobs.entity.ModEntities;
import net.zenlemex.mythicmobs.entity.custom.CrystalKnightEntity;
import net.zenlemex.mythicmobs.entity.custom.GloomShamanEntity;
import net.zenlemex.mythicmobs.entity.layer.variant.CrystalKnightVariant;
import net.zenlemex.mythicmobs.item.ModItems;
import org.junit.jupiter.api.Test;

class CrystalKnightTest {
    final TestWorld w = new TestWorld();
    /**
     * Alias for the world's player, so every helper acts as that one player unless given another.
     */
    final ServerPlayer dev = w.player;

    CrystalKnightEntity knight(int x, int z) {
        return w.spawnWithEgg(ModItems.CRYSTAL_KNIGHT_SPAWN_EGG, x, z, CrystalKnightEntity.class);
    }

    // Spawned with the egg on a floor at y 29, so it stands at y 30.
    CrystalKnightEntity deepKnight() {
        w.level.setBlockAndUpdate(new BlockPos(5, 29, 5), Blocks.STONE.defaultBlockState());
        dev.setItemInHand(MAIN_HAND, new ItemStack(ModItems.CRYSTAL_KNIGHT_SPAWN_EGG.get()));
        dev.useItemOn(new BlockPos(5, 29, 5), Direction.UP);
        // The new knight is looked up in a box one block around the spot above the floor; get(0)
        // throws if nothing spawned there.
        return w.level.getEntitiesOfClass(CrystalKnightEntity.class, new AABB(new BlockPos(5, 30, 5)).inflate(1)).get(0);
    }

    // Right-clicks with amethyst shards until tamed; returns the tries.
    int tame(ServerPlayer p, CrystalKnightEntity k) {
        p.setItemInHand(MAIN_HAND, new ItemStack(Items.AMETHYST_SHARD, 64));
        int tries = 0;
        // Capped at 60 tries so a knight that never tames cannot hang the test; the ownership
        // assert below then fails instead.
        while (!k.isTame() && tries < 60) {
            p.interactOn(k, MAIN_HAND);
            tries++;
        }
        // Also fails if the knight ended up owned by someone other than p.
        assertTrue(k.isOwnedBy(p));
        return tries;
    }

    void staff(boolean sneak) {
        dev.setItemInHand(MAIN_HAND, new ItemStack(ModItems.CRYSTAL_STAFF.get()));
        // The sneak flag stays set on dev afterwards, so each call sets it explicitly before using
        // the staff.
        dev.setShiftKeyDown(sneak);
        dev.useItem(MAIN_HAND);
    }

    String lastMessage() {
        List<String> m = dev.receivedMessages();
        // Throws if dev has received no message yet.
        return m.get(m.size() - 1);
    }

    @Test // survival: one shard per try, about one try in three tames; creative keeps the shard
    void tamesWithAmethystShard() {
        int tries = 0;
        for (int i = 0; i < 20; i++) {
            int t = tame(dev, knight(i - 10, -6));
            // 64 minus the tries means every try, the taming one included, used exactly one shard.
            assertEquals(64 - t, dev.getItemInHand(MAIN_HAND).getCount());
            tries += t;
        }
        // At about one in three per try, 20 knights take about 60 tries in total; 35 to 100 leaves
        // room for chance.
        assertTrue(tries > 35 && tries < 100, "tries " + tries);
        dev.getAbilities().instabuild = true;
        tame(dev, knight(0, 6));
        assertEquals(64, dev.getItemInHand(MAIN_HAND).getCount());
    }

    @Test // staff cycles each owned knight from its own mode; STAY sits; others' and wild knights untouched
    void staffCyclesOwnedKnights() {
        CrystalKnightEntity a = knight(-4, -4), b = knight(4, -4), alexs = knight(0, -8), wild = knight(-8, -8);
        ServerPlayer alex = new ServerPlayer(w.level, "Alex");
        alex.setPos(0.5, 65, -10.5);
        tame(dev, a);
        tame(alex, alexs);
        // Only a is owned here, so this first use moves a from FOLLOW to STAY while b is still
        // wild.
        staff(false);
        tame(dev, b);
        // Each knight steps from its own mode: a goes STAY to WANDER, the newly tamed b goes
        // FOLLOW to STAY, and the message lists both new modes.
        staff(false);
        assertEquals("Knights Commands: WANDER | STAY", lastMessage());
        assertEquals(List.of(WANDER, STAY, FOLLOW, FOLLOW), List.of(a.getCommand(), b.getCommand(), alexs.getCommand(), wild.getCommand()));
        // Moving the player about 20 blocks away and waiting 60 ticks shows the STAY knight sits
        // and keeps within half a block of where it spawned.
        dev.setPos(15.5, 65, 15.5);
        w.tick(60);
        assertTrue(b.isInSittingPose());
        assertTrue(b.position().distanceTo(new Vec3(4.5, 65, -3.5)) < 0.5);
    }

    @Test // sneak-use recalls every owned knight to FOLLOW and stands sitters up
    void sneakRecalls() {
        CrystalKnightEntity a = knight(-4, -4), b = knight(4, -4);
        tame(dev, a);
        staff(false);
        tame(dev, b);
        staff(false);
        staff(true);
        assertEquals("Crystal Knights recalled!", lastMessage());
        assertEquals(List.of(FOLLOW, FOLLOW), List.of(a.getCommand(), b.getCommand()));
        w.tick(5);
        assertFalse(b.isInSittingPose());
    }

    @Test // ATTACK mode goes for the nearest monster, not the own knight looked at; a fourth use wraps back to FOLLOW
    void attackModeHuntsNearestMonster() {
        CrystalKnightEntity k = knight(-3, -3);
        tame(dev, k);
        dev.lookAt(k.getEyePosition());
        // This shaman is about 15.8 blocks from the knight at (-3, -3), while the next one is
        // about 5.8 blocks away, so the target must be the nearer one.
        w.spawnWithEgg(ModItems.GLOOM_SHAMAN_SPAWN_EGG, 10, -12, GloomShamanEntity.class);
        GloomShamanEntity near = w.spawnWithEgg(ModItems.GLOOM_SHAMAN_SPAWN_EGG, -8, -6, GloomShamanEntity.class);
        // Three uses go FOLLOW to STAY to WANDER to ATTACK.
        for (int i = 0; i < 3; i++) staff(false);
        assertEquals("Knights Commands: ATTACK", lastMessage());
        assertSame(near, k.getTarget());
        w.tick(80);
        assertTrue(near.getHealth() < near.getMaxHealth());
        staff(false);
        assertEquals(FOLLOW, k.getCommand());
        assertNull(k.getTarget());
    }

    @Test // HUD: one "<VARIANT> Knight: <MODE>" line per owned knight, none for another player's
    void hudListsOwnedKnights() {
        CrystalKnightEntity a = knight(-4, -4), alexs = knight(0, -8);
        tame(dev, a);
        staff(false);
        // The deep knight is tamed after the staff use, so it is still FOLLOW while a is STAY; the
        // HUD lists a first.
        tame(dev, deepKnight());
        tame(new ServerPlayer(w.level, "Alex"), alexs);
        assertEquals(List.of("CRYSTAL Knight: STAY", "AMETHYST Knight: FOLLOW"), drawHud());
    }

    /**
     * Posts the after-render event for the hotbar layer and returns only the text drawn during
     * that post, found by slicing the font's record of drawn text from its size beforehand.
     */
    List<String> drawHud() {
        Minecraft mc = Minecraft.getInstance();
        List<String> drawn = mc.font.drawnText();
        int before = drawn.size();
        NeoForge.EVENT_BUS.post(new RenderGuiLayerEvent.Post(new GuiGraphics(mc, mc.renderBuffers().bufferSource()),
                ResourceLocation.withDefaultNamespace("hotbar")));
        return drawn.subList(before, drawn.size());
    }

    @Test // loaded as a dedicated server (in a class loader of its own), the client-only HUD is left alone
    void dedicatedServerHasNoHud() throws Exception {
        // Each class path entry becomes a URL so a fresh loader can read the same classes.
        URL[] path = Stream.of(System.getProperty("java.class.path").split(File.pathSeparator)).map(p -> {
            try {
                return Path.of(p).toUri().toURL();
            } catch (MalformedURLException e) {
                throw new IllegalStateException(e);
            }
        }).toArray(URL[]::new);
        ClassLoader own = Thread.currentThread().getContextClassLoader();
        // The parent is the platform loader, so game, mod and test classes are loaded anew in this
        // loader and not shared with the copies this test already uses.
        try (URLClassLoader loader = new URLClassLoader(path, ClassLoader.getPlatformClassLoader())) {
            Thread.currentThread().setContextClassLoader(loader); // so logging finds its own classes
            // The class is loaded by name through the new loader and cast only to Supplier, a JDK
            // type both loaders share; a cast to DedicatedServer here would fail because the two
            // copies are different classes.
            assertEquals(List.of(), ((Supplier<?>) loader.loadClass(DedicatedServer.class.getName()).getConstructor().newInstance()).get());
        } finally {
            // Puts back the original context loader even if the assert fails.
            Thread.currentThread().setContextClassLoader(own);
        }
    }

    /**
     * Public and static with a no-argument constructor so it can be made by reflection inside the
     * other loader.
     */
    public static class DedicatedServer implements Supplier<List<String>> {
        @Override
        public List<String> get() {
            // Loads the mod as a dedicated server before any world exists, then tames a knight and
            // draws the HUD, which should draw nothing.
            ModLoader.load(Dist.DEDICATED_SERVER);
            CrystalKnightTest t = new CrystalKnightTest();
            t.tame(t.dev, t.knight(-4, -4));
            return t.drawHud();
        }
    }

    @Test // spawned at Y 30 or below: AMETHYST with 55 health
    void deepKnightIsAmethyst() {
        CrystalKnightEntity k = deepKnight();
        assertEquals(CrystalKnightVariant.AMETHYST, k.getVariant());
        assertEquals(55f, k.getHealth());
        assertEquals(55f, k.getMaxHealth());
    }

    @Test // a saved and reloaded knight keeps its mode, variant, owner and variant stats
    void reloadKeepsModeAndVariant() {
        CrystalKnightEntity k = deepKnight();
        tame(dev, k);
        staff(false);
        staff(false);
        // A blank knight loaded from the saved tag, so everything checked below must come from the
        // save data alone.
        CrystalKnightEntity copy = ModEntities.CRYSTAL_KNIGHT.get().create(w.level);
        copy.load(k.saveWithoutId(new CompoundTag()));
        assertEquals(WANDER, copy.getCommand());
        assertEquals(CrystalKnightVariant.AMETHYST, copy.getVariant());
        assertTrue(copy.isOwnedBy(dev));
        assertEquals(55f, copy.getMaxHealth());
    }
}
