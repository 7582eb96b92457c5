package net.zenlemex.mythicmobs;

import static net.zenlemex.mythicmobs.item.ModItems.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.Blocks;
import net.zenlemex.mythicmobs.entity.custom.*;
import org.junit.jupiter.api.*;

// The goals' own attack checks, Beast Steve's reach and Queen Bee's hive, as the game calls them.
class AttackFormTest {
    /**
     * JUnit makes a new instance for each test, so every test gets a fresh world.
     */
    final TestWorld w = new TestWorld();

    // {tick, attacking flag after it} for the first 4 bites on the player, healed after each tick.
    List<int[]> bites() {
        // Spawned one block from the player so it attacks at once.
        BeastKseniaEntity bk = w.spawnWithEgg(BK_SPAWN_EGG, 1, 0, BeastKseniaEntity.class);
        List<int[]> hits = new ArrayList<>();
        for (int t = 0; t < 400 && hits.size() < 4; t++) {
            w.tick(1);
            // Health below 20 means a bite landed this tick; the reset makes the next bite show
            // and keeps the player alive.
            if (w.player.getHealth() < 20) hits.add(new int[] {t, bk.isAttacking() ? 1 : 0});
            w.player.setHealth(20);
        }
        assertEquals(4, hits.size());
        return hits;
    }

    @Test // BKAttackGoal's own cycle: the attacking flag on a bite, bites 28 ticks apart
    void beastKseniaBitesEvery28Ticks() {
        List<int[]> hits = bites();
        assertEquals(1, hits.get(0)[1]);
        // Each bite comes exactly 28 ticks after the one before.
        for (int i = 1; i < 4; i++) assertEquals(28, hits.get(i)[0] - hits.get(i - 1)[0]);
    }

    @Test // a raging wolf over 4 blocks from its target sometimes leaps at it
    void feralWolfLungesFromAfar() {
        // The wolf test runs at time 18000.
        w.level.setDayTime(18000);
        FeralWolfEntity wolf = w.spawnWithEgg(FERAL_WOLF_SPAWN_EGG, 20, 0, FeralWolfEntity.class);
        boolean lunged = false;
        for (int t = 0; t < 400 && !lunged; t++) {
            // Whenever the wolf gets within 6 blocks it is put back 20 blocks off, so it keeps
            // attacking from range.
            if (wolf.distanceTo(w.player) < 6) wolf.teleportTo(20.5, 65, 0.5);
            w.tick(1);
            w.player.setHealth(20);
            // A lunge means rising faster than 0.3 while moving toward −x, where the player
            // stands.
            lunged = wolf.getDeltaMovement().y > 0.3 && wolf.getDeltaMovement().x < 0;
        }
        assertTrue(lunged && wolf.getTarget() == w.player);
    }

    @Test // Beast Steve hits from beyond plain melee reach but within his long reach
    void beastSteveHitsWithLongReach() {
        w.level.setDayTime(18000);
        BeastSteveEntity bs = w.spawnWithEgg(BS_SPAWN_EGG, 3, 0, BeastSteveEntity.class);
        for (int t = 0; t < 200 && w.player.getHealth() == 20; t++) {
            // Held 3 blocks away every tick, and asserted to be outside plain melee range.
            bs.teleportTo(3.5, 65, 0.5);
            assertFalse(bs.isWithinMeleeAttackRange(w.player));
            w.tick(1);
        }
        assertTrue(w.player.getHealth() < 20);
    }

    @Test // her egg next to a hive keeps that hive; with none near, about 40% place one under her
    void queenBeeFindsOrPlacesHive() {
        // The hive is 4 and 2 blocks off the egg's spot.
        BlockPos hive = new BlockPos(4, 66, 2), under = new BlockPos(0, 64, 0);
        w.level.setBlockAndUpdate(hive, Blocks.BEEHIVE.defaultBlockState());
        QueenBeeEntity q = w.spawnWithEgg(QUEEN_BEE_SPAWN_EGG, 0, 0, QueenBeeEntity.class);
        // HivePos is stored as BlockPos.asLong.
        assertEquals(hive.asLong(), q.saveWithoutId(new CompoundTag()).getLong("HivePos"));
        w.level.setBlockAndUpdate(hive, Blocks.AIR.defaultBlockState());
        int placed = 0;
        for (int i = 0; i < 200; i++) {
            CompoundTag tag = w.spawnWithEgg(QUEEN_BEE_SPAWN_EGG, 0, 0, QueenBeeEntity.class).saveWithoutId(new CompoundTag());
            boolean put = w.level.getBlockState(under).is(Blocks.BEEHIVE);
            // A queen with no hive saves 0.
            assertEquals(put ? under.asLong() : 0, tag.getLong("HivePos"));
            if (put) placed++;
            // Turning the hive back into grass keeps the next queen from finding it.
            w.level.setBlockAndUpdate(under, Blocks.GRASS_BLOCK.defaultBlockState());
        }
        // 200 spawns at 40% is 80 placed, give or take 30.
        assertEquals(80, placed, 30);
    }
}
