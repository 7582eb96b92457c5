package net.zenlemex.mythicmobs;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.function.IntPredicate;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.AABB;
import net.zenlemex.mythicmobs.entity.ModEntities;
import net.zenlemex.mythicmobs.entity.custom.TheIndividualEntity;
import net.zenlemex.mythicmobs.item.ModItems;
import org.junit.jupiter.api.Test;

class TheIndividualTest {
    static TheIndividualEntity spawn(TestWorld w, int x) {
        // Keeps the player alive while the obsessed mob targets it.
        w.player.getAbilities().invulnerable = true;
        return w.spawnWithEgg(ModItems.THE_INDIVIDUAL_SPAWN_EGG, x, 0, TheIndividualEntity.class);
    }

    // Ticks with the player standing still (a pressing mob would shove it off the small test ground).
    static void stand(TestWorld w, int ticks) {
        for (int i = 0; i < ticks; i++) {
            w.tick(1);
            w.player.setPos(0.5, 65, 0.5);
        }
    }

    static List<String> lines(TestWorld w) {
        // Only mood-tagged lines carry " | ", so the gift line "<The Individual> ..." is not
        // counted here.
        return w.player.receivedMessages().stream().filter(m -> m.startsWith("<The Individual | ")).toList();
    }

    // Desire falls 10 per 600 ticks through the stages; at stage 3 it obsesses, draws its knife 25 ticks, targets the player.
    @Test
    void desireFallsThroughTheStagesToObsession() {
        TestWorld w = new TestWorld();
        TheIndividualEntity ind = spawn(w, 3);
        // At tick 599, one tick before the first drop, desire is still 100.
        stand(w, 599);
        assertEquals(100, ind.getDesire());
        // Stage after each drop, for desire 90 down to 10: 0 at 90-80, 1 at 70-50, 2 at 40-20 and
        // 3 at 10.
        int[] stage = {0, 0, 1, 1, 1, 2, 2, 2, 3};
        for (int k = 0; k < 9; k++) {
            // The first pass reaches tick 600 and each later pass adds 600, so pass k ends at tick
            // 600(k+1).
            stand(w, k == 0 ? 1 : 600);
            assertEquals(90 - 10 * k, ind.getDesire());
            assertEquals(stage[k], ind.getJealousyStage());
        }
        assertTrue(ind.isObsessed() && ind.isDrawingKnife());
        stand(w, 24);
        assertTrue(ind.isDrawingKnife());
        stand(w, 1);
        assertFalse(ind.isDrawingKnife());
        assertSame(w.player, ind.getTarget());
        // Desire stays at 10 for another 600 ticks, so it drops no lower.
        stand(w, 600);
        assertEquals(10, ind.getDesire());
        String said = String.join("\n", lines(w));
        for (String mood : List.of("Calm", "Needy", "Jealous", "Obsessed")) assertTrue(said.contains("| " + mood + "> "), mood);
    }

    // A player within 12 blocks gets a line tagged with the mood, then none for the stage's cooldown; one at 14 blocks gets none.
    @Test
    void talksAtTheStageCooldown() {
        int[] desire = {100, 50, 30, 10}, cooldown = {600, 480, 360, 240};
        String[] mood = {"Calm> ", "Needy> ", "Jealous> Dev... ", "Obsessed> "};
        for (int s = 0; s < 4; s++) {
            TestWorld w = new TestWorld();
            spawn(w, 3).setDesire(desire[s]);
            stand(w, 1);
            assertTrue(lines(w).get(0).startsWith("<The Individual | " + mood[s]));
            // The second line comes only cooldown + 1 ticks after the first, e.g. 601 ticks at
            // Calm.
            stand(w, cooldown[s]);
            assertEquals(1, lines(w).size());
            stand(w, 1);
            assertEquals(2, lines(w).size());
        }
        TestWorld w = new TestWorld();
        // At 14 blocks the player is beyond the 12-block talk range.
        spawn(w, 14);
        stand(w, 1);
        assertTrue(lines(w).isEmpty());
    }

    // Obsessed, it closes in on the player more slowly while watched than while the player looks aside.
    @Test
    void chasesSlowerWhileWatched() {
        double watched = approach(0), aside = approach(60);
        // The watched approach must be less than two thirds of the one with the player looking
        // aside.
        assertTrue(watched * 1.5 < aside, watched + " vs " + aside);
    }

    static double approach(float turn) {
        TestWorld w = new TestWorld();
        TheIndividualEntity ind = spawn(w, 22);
        ind.setDesire(10);
        // The 30 ticks cover the turn to obsession and the 25-tick knife draw, so only the chase
        // is measured.
        w.tick(30);
        w.player.lookAt(ind.getEyePosition());
        w.player.setYRot(w.player.getYRot() + turn);
        double d = ind.distanceTo(w.player);
        w.tick(15);
        // Positive when it closed in: the blocks gained in 15 ticks.
        return d - ind.distanceTo(w.player);
    }

    // Cooked beef bonds: desire 100, obsession and knife gone, one gift and a line; obsessed again, it chases the bonded player.
    @Test
    void cookedBeefBondsAndGifts() {
        TestWorld w = new TestWorld();
        TheIndividualEntity ind = spawn(w, 3);
        ind.setDesire(10);
        w.tick(1);
        assertTrue(ind.isObsessed());
        w.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.COOKED_BEEF, 2));
        w.player.interactOn(ind, InteractionHand.MAIN_HAND);
        assertEquals(100, ind.getDesire());
        assertFalse(ind.isObsessed() || ind.isDrawingKnife());
        assertNull(ind.getTarget());
        // One of the two cooked beef is eaten.
        assertEquals(1, w.player.getItemInHand(InteractionHand.MAIN_HAND).getCount());
        // The box covers the whole test ground, so the one item entity found is the gift.
        assertEquals(1, w.level.getEntitiesOfClass(ItemEntity.class, new AABB(-30, 0, -30, 30, 100, 30)).size());
        assertTrue(w.player.receivedMessages().contains("<The Individual> I brought this for you."));
        w.tick(1);
        // A stranger stands a block from it while the bonded player is about 20 blocks off.
        new ServerPlayer(w.level, "Other").setPos(ind.getX(), 65, ind.getZ() + 1);
        w.player.setPos(-20.5, 65, 0.5);
        ind.setDesire(10);
        w.tick(1);
        assertSame(w.player, ind.getTarget());
    }

    // It teleports within a few blocks of a player who looks away, never of one who watches it.
    @Test
    void teleportsNearPlayerWhoLooksAway() {
        TestWorld w = new TestWorld();
        TheIndividualEntity ind = spawn(w, 20);
        ind.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0); // it may only teleport
        w.player.lookAt(ind.getEyePosition());
        w.tick(1200);
        // It spawned at block 20, centre 20.5, so while watched it never moved.
        assertEquals(20.5, ind.getX());
        w.player.setYRot(w.player.getYRot() + 180);
        // Allows up to 2400 ticks for a teleport to land within 6 blocks.
        for (int i = 0; i < 2400 && ind.distanceTo(w.player) > 6; i++) w.tick(1);
        assertTrue(ind.distanceTo(w.player) <= 6);
    }

    // No natural spawn while another lives within 256 blocks; with none near (or it dead) the usual rules allow it.
    @Test
    void onlyOneSpawnsNaturallyWithin256Blocks() {
        TestWorld w = new TestWorld();
        // 18000 is midnight.
        w.level.setDayTime(18000);
        // It is created but never added to the level, so it does not count as another one nearby.
        TheIndividualEntity c = ModEntities.THE_INDIVIDUAL.get().create(w.level);
        IntPredicate at = x -> {
            c.moveTo(x + 0.5, 65, 5.5, 0, 0);
            return c.checkSpawnRules(w.level, MobSpawnType.NATURAL);
        };
        assertTrue(at.test(5));
        TheIndividualEntity first = spawn(w, -3);
        // Measured from the first at x -2.5: 250.5 is about 253 blocks off, inside 256, and 260.5
        // is 263 blocks off, outside.
        assertFalse(at.test(250));
        assertTrue(at.test(260));
        // 1000 damage kills it.
        first.hurt(w.level.damageSources().generic(), 1000);
        assertTrue(at.test(5));
    }
}
