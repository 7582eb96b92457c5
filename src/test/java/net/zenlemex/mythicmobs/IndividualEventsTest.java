package net.zenlemex.mythicmobs;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.zenlemex.mythicmobs.entity.custom.TheIndividualEntity;
import org.junit.jupiter.api.Test;

class IndividualEventsTest {
    static List<TheIndividualEntity> all(TestWorld w) {
        return w.level.getEntitiesOfClass(TheIndividualEntity.class, new AABB(-300, -70, -300, 300, 330, 300));
    }

    static TestWorld glimpsed() {
        TestWorld w = new TestWorld();
        // None exists at the start, so the first one found is the glimpse; 40000 ticks bounds the
        // wait.
        for (int i = 0; i < 40000 && all(w).isEmpty(); i++) w.tick(1);
        return w;
    }

    // An individual standing still (no AI) at x.
    static TheIndividualEntity still(TestWorld w, int x) {
        TheIndividualEntity ind = TheIndividualTest.spawn(w, 20);
        ind.setNoAi(true);
        ind.teleportTo(x + 0.5, 65, 0.5);
        return ind;
    }

    // With none within 80 blocks, a player in time glimpses an inert, silent copy 6 blocks behind, gone after 5 server ticks.
    @Test
    void falseGlimpseShowsAnInertCopyBriefly() {
        TestWorld w = glimpsed();
        TheIndividualEntity fake = all(w).get(0);
        assertTrue(fake.isNoAi() && fake.isSilent());
        w.player.attack(fake);
        assertEquals(fake.getMaxHealth(), fake.getHealth());
        // The player stands at 0.5, 0.5 facing +Z, so 6 behind is z -5.5.
        assertEquals(0, fake.position().distanceTo(new Vec3(0.5, 65, -5.5)));
        w.tick(3);
        assertEquals(1, all(w).size());
        w.tick(1);
        assertTrue(all(w).isEmpty());
        assertEquals(List.of(), w.player.receivedMessages()); // seen only, never heard
        w = new TestWorld();
        // A real one 70 blocks off, inside 80, must hold glimpses back for all 20000 ticks.
        still(w, 70);
        for (int i = 0; i < 20000; i++, w.tick(1)) assertEquals(1, all(w).size());
    }

    // Closing a container sometimes (~8%) moves an individual within 120 blocks to 5 blocks behind the player.
    @Test
    void closingAContainerMayBringItBehind() {
        TestWorld w = new TestWorld();
        TheIndividualEntity ind = still(w, 100);
        int moved = 0;
        // Put back after each close so every try starts 100 blocks away.
        for (int i = 0; i < 1000; i++, ind.teleportTo(100.5, 65, 0.5)) {
            w.player.closeContainer();
            if (ind.getX() == 100.5) continue;
            moved++;
            assertEquals(0, ind.position().distanceTo(new Vec3(0.5, 65, -4.5)));
        }
        // 1000 tries at about 8% expects near 80.
        assertTrue(moved > 40 && moved < 130, "moved " + moved);
        // At 130, past 120, it must never move.
        ind.teleportTo(130.5, 65, 0.5);
        for (int i = 0; i < 200; i++) w.player.closeContainer();
        assertEquals(130.5, ind.getX());
    }

    // Waking from a recorded sleep under a roof sometimes (~12%) finds it at the bed's foot with "...Good morning." and Slowness V; other wakes not.
    @Test
    void wakingMayFindItAtTheBed() {
        TestWorld w = new TestWorld();
        TheIndividualEntity ind = still(w, 20);
        w.level.setDayTime(18000);
        BlockPos bed = new BlockPos(2, 65, 0);
        // An 11 by 11 stone roof 3 blocks above the bed.
        for (BlockPos roof : BlockPos.betweenClosed(bed.offset(-5, 3, -5), bed.offset(5, 3, 5)))
            w.level.setBlockAndUpdate(roof, Blocks.STONE.defaultBlockState());
        int found = 0;
        for (int i = 0; i < 500; i++, ind.teleportTo(20.5, 65, 0.5)) {
            // At night the sleep is accepted and null comes back.
            assertNull(w.player.startSleepInBed(bed));
            w.player.stopSleepInBed(false, true);
            if (ind.getX() == 20.5) continue;
            found++;
            assertTrue(ind.position().distanceTo(Vec3.atBottomCenterOf(bed)) < 2);
        }
        // 500 wakes at about 12% expects near 60.
        assertTrue(found > 30 && found < 100, "found " + found);
        assertEquals(4, w.player.getEffect(MobEffects.MOVEMENT_SLOWDOWN).getAmplifier());
        // Wakes without a recorded sleep (none, or one refused by day) bring nothing.
        w.level.setDayTime(6000);
        for (int i = 0; i < 300; i++) {
            // Odd passes wake without any sleep; even ones try by day and are refused.
            if (i % 2 == 0) assertNotNull(w.player.startSleepInBed(bed));
            w.player.stopSleepInBed(false, true);
        }
        assertEquals(20.5, ind.getX());
        // Morning messages match the finds, so the day wakes added none.
        assertEquals(found, w.player.receivedMessages().stream().filter("<The Individual> ...Good morning."::equals).count());
    }

    // Near an obsessed individual a player in time gets "...", Darkness, a nudge and "I can still see you."; near a calmer one none.
    @Test
    void obsessedIndividualHaunts() {
        // 15 sets all four bits: the message, Darkness, the nudge and the last message.
        assertEquals(15, signs(10, 20000));
        assertEquals(0, signs(40, 1700));
    }

    static int signs(int desire, int ticks) {
        TestWorld w = new TestWorld();
        TheIndividualEntity ind = still(w, 20);
        ind.setDesire(desire);
        w.player.lookAt(ind.getEyePosition());
        int seen = 0;
        for (int i = 0; i < ticks && seen != 15; i++) {
            w.tick(1);
            List<String> m = w.player.receivedMessages();
            if (m.contains("...")) seen |= 1;
            if (w.player.hasEffect(MobEffects.DARKNESS)) seen |= 2;
            // Any move away from 0.5, 0.5 counts as the nudge.
            if (w.player.getX() != 0.5 || w.player.getZ() != 0.5) seen |= 4;
            if (m.contains("<The Individual> I can still see you.")) seen |= 8;
        }
        return seen;
    }
}
