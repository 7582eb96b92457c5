package net.zenlemex.mythicmobs;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.level.Level.*;
import static net.zenlemex.mythicmobs.item.ModItems.*;
import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.zenlemex.mythicmobs.entity.custom.*;
import org.junit.jupiter.api.Test;

class LavaTest {
    // A jar thrown at a mob sets it on fire and leaves lava where it stands; one jar is used.
    @Test
    void lavaJarBurnsTheMobItHits() {
        var w = new TestWorld();
        var duck = w.spawnWithEgg(GOLDEN_DUCK_SPAWN_EGG, 0, 3, GoldenDuckEntity.class);
        // Aims 0.3 above the duck's feet so the thrown jar meets the duck rather than the grass in
        // front of it.
        w.player.lookAt(duck.position().add(0, 0.3, 0));
        w.player.setItemInHand(MAIN_HAND, new ItemStack(LAVA_JAR.get(), 16));
        w.player.useItem(MAIN_HAND);
        // A stack of 16 lets the test see that exactly one jar was used: 16 becomes 15.
        assertEquals(15, w.player.getItemInHand(MAIN_HAND).getCount());
        w.tick(3);
        assertTrue(duck.isOnFire());
        // The duck stands at (0, 65, 3), one block above the grass, which is where the lava must
        // appear.
        assertSame(Blocks.LAVA, w.level.getBlockState(new BlockPos(0, 65, 3)).getBlock());
    }

    // A jar thrown down breaks on the grass and leaves lava above it.
    @Test
    void lavaJarLeavesLavaWhereItBreaks() {
        var w = new TestWorld();
        // A pitch of 90 looks straight down, so the jar breaks on the grass under the player at
        // (0, 64, 0) and the lava appears at y 65.
        w.player.setXRot(90);
        w.player.setItemInHand(MAIN_HAND, new ItemStack(LAVA_JAR.get()));
        w.player.useItem(MAIN_HAND);
        w.tick(5);
        assertSame(Blocks.LAVA, w.level.getBlockState(new BlockPos(0, 65, 0)).getBlock());
    }

    // On lava it stands on the surface, in lava, unhurt; on grass it walks onto lava nearby.
    @Test
    void lavadripStandsOnLavaAndWalksToIt() {
        var w = world(OVERWORLD);
        // This makes a 7 by 7 pool in place of the grass at y 64. The drip at (7, 8) is at its
        // centre, and the drip at (-3, 8) is 7 blocks west of its edge at x 4.
        for (BlockPos p : BlockPos.betweenClosed(new BlockPos(4, 64, 5), new BlockPos(10, 64, 11)))
            w.level.setBlockAndUpdate(p, Blocks.LAVA.defaultBlockState());
        var onPool = w.spawnWithEgg(LAVADRIP_SPAWN_EGG, 7, 8, LavadripEntity.class);
        var onGrass = w.spawnWithEgg(LAVADRIP_SPAWN_EGG, -3, 8, LavadripEntity.class);
        w.tick(200);
        for (var d : new LavadripEntity[] {onPool, onGrass}) {
            assertTrue(d.isInLava());
            // Both drips must end at the same height inside the y 64 lava blocks, whichever way
            // they got there.
            assertEquals(64.5, d.getY(), 1e-6);
            // Full health shows that 200 ticks in lava did no harm.
            assertEquals(d.getMaxHealth(), d.getHealth());
        }
    }

    // Living things beside it catch fire at once.
    @Test
    void lavadripSetsNeighboursOnFire() {
        var w = world(OVERWORLD);
        var duck = w.spawnWithEgg(GOLDEN_DUCK_SPAWN_EGG, 2, 4, GoldenDuckEntity.class);
        // The duck is two blocks from the drip, and a single tick must be enough.
        w.spawnWithEgg(LAVADRIP_SPAWN_EGG, 0, 4, LavadripEntity.class);
        w.tick(1);
        assertTrue(duck.isOnFire());
    }

    /**
     * A hit burns for about 80 ticks in the Overworld and about 140 in the Nether, each within 3
     * ticks.
     */
    @Test
    void lavadripHitBurnsLongerInTheNether() {
        assertEquals(80, burnTicksAfterHit(OVERWORLD), 3);
        assertEquals(140, burnTicksAfterHit(NETHER), 3);
    }

    // Rain and water hurt it outside the Nether only; lava heals it in the Nether only.
    @Test
    void lavadripHurtByWaterOutsideNetherHealedByNetherLava() {
        // A null block means rain on open grass. In the Overworld both rain and water must take
        // health below 20.
        assertTrue(healthAfter(OVERWORLD, null) < 20);
        assertTrue(healthAfter(OVERWORLD, Blocks.WATER) < 20);
        assertEquals(20, healthAfter(NETHER, null));
        assertTrue(healthAfter(NETHER, Blocks.LAVA) > 20);
        // Overworld lava neither heals nor hurts, so health stays at exactly 20.
        assertEquals(20, healthAfter(OVERWORLD, Blocks.LAVA));
    }

    /**
     * Thirty kills must give between 4 and 26 tears, so tears must drop sometimes but not always.
     */
    @Test
    void lavadripSometimesDropsLavaTear() {
        var w = world(OVERWORLD);
        for (int i = 0; i < 30; i++)
            w.spawnWithEgg(LAVADRIP_SPAWN_EGG, i - 15, 5, LavadripEntity.class).hurt(w.level.damageSources().generic(), 99);
        long tears = AnimalsTest.drops(w, LAVA_TEAR.get());
        assertTrue(tears > 3 && tears < 27);
    }

    private static int burnTicksAfterHit(ResourceKey<Level> dimension) {
        var w = new TestWorld(dimension);
        var drip = w.spawnWithEgg(LAVADRIP_SPAWN_EGG, 3, 0, LavadripEntity.class);
        // This world is not creative, so the drip goes for Dev. The loop waits up to 400 ticks for
        // its first hit.
        for (int i = 0; i < 400 && w.player.getLastHurtByMob() != drip; i++) w.tick(1);
        assertSame(drip, w.player.getLastHurtByMob());
        // Removing the drip stops further hits from lighting Dev again, so the count covers the
        // burn from one hit only.
        drip.discard();
        int ticks = 0;
        // The 400-tick cap keeps a fire that never goes out from hanging the test.
        for (; w.player.isOnFire() && ticks < 400; ticks++) w.tick(1);
        return ticks;
    }

    // Health (from 20) after 40 ticks on the block, or in rain if none.
    private static float healthAfter(ResourceKey<Level> dimension, Block feet) {
        var w = world(dimension);
        var drip = w.spawnWithEgg(LAVADRIP_SPAWN_EGG, 3, 3, LavadripEntity.class);
        // Every case starts from 20, the value the callers compare against.
        drip.setHealth(20);
        if (feet == null) w.level.setRainLevel(1);
        else w.level.setBlockAndUpdate(new BlockPos(3, 64, 3), feet.defaultBlockState());
        w.tick(40);
        return drip.getHealth();
    }

    // A creative player, whom no lavadrip goes for.
    private static TestWorld world(ResourceKey<Level> dimension) {
        var w = new TestWorld(dimension);
        w.player.getAbilities().instabuild = true;
        return w;
    }
}
