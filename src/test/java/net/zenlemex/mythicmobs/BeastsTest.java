package net.zenlemex.mythicmobs;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.effect.MobEffects.*;
import static net.zenlemex.mythicmobs.item.ModItems.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.phys.*;
import net.zenlemex.mythicmobs.entity.ModEntities;
import net.zenlemex.mythicmobs.entity.custom.*;
import net.zenlemex.mythicmobs.sounds.ModSounds;
import org.junit.jupiter.api.Test;

class BeastsTest {
    final TestWorld w = new TestWorld();

    /**
     * Full health every tick keeps the player alive through long chases, so no target is lost to a
     * death.
     */
    void run(int ticks) { // healing the player after each tick
        for (int i = 0; i < ticks; i++) {
            w.tick(1);
            w.player.setHealth(20);
        }
    }

    /**
     * Counts every play, so a sound played twice reads 2, not 1.
     */
    int heard(SoundEvent sound) {
        return Collections.frequency(w.level.soundsPlayed, sound);
    }

    static double speed(LivingEntity e) {
        return e.getAttributeValue(Attributes.MOVEMENT_SPEED);
    }

    void set(BlockPos pos, Block block) {
        w.level.setBlockAndUpdate(pos, block.defaultBlockState());
    }

    @Test // rage rises with a target (speed with it), roars on crossing 70, and falls without one
    void beastKseniaRage() {
        BeastKseniaEntity bk = w.spawnWithEgg(BK_SPAWN_EGG, 6, 0, BeastKseniaEntity.class);
        // Stops one point short of 70 so the single tick after it is the one that crosses; the 200
        // cap ends the loop if rage stalls.
        for (int t = 0; t < 200 && bk.getRage() < 69; t++) run(1);
        assertEquals(0, heard(ModSounds.BK_ROAR.get()));
        run(1);
        assertEquals(1, heard(ModSounds.BK_ROAR.get()));
        // Creative players are dropped as targets, so from here rage only falls.
        w.player.getAbilities().instabuild = true;
        run(30);
        assertTrue(bk.getTarget() == null && bk.getRage() < 50);
        // Speed is 0.35 plus 0.002 per rage point; rage 40 gives 0.43.
        assertEquals(0.35 + bk.getRage() * 0.002, speed(bk), 1e-9);
    }

    @Test // chicken fed, or lying within 1.5 blocks, stuns her for 80 ticks and clears target and rage
    void beastKseniaChickenStun() {
        BeastKseniaEntity bk = w.spawnWithEgg(BK_SPAWN_EGG, 3, 0, BeastKseniaEntity.class);
        run(60);
        assertNotNull(bk.getTarget());
        w.player.setItemInHand(MAIN_HAND, new ItemStack(Items.CHICKEN, 2));
        w.player.interactOn(bk, MAIN_HAND);
        assertTrue(bk.isStunned() && bk.getTarget() == null && bk.getRage() == 0);
        // 78 ticks and then 3 more bracket the 80-tick stun.
        run(78);
        assertTrue(bk.isStunned() && bk.getTarget() == null);
        run(3);
        assertFalse(bk.isStunned());

        w.player.getAbilities().instabuild = true;
        run(70);
        // The far chicken goes first; tried second, it would be judged while the near one's stun
        // still held.
        for (double dx : new double[] {1.9, 1}) {
            ItemEntity item = new ItemEntity(w.level, bk.getX() + dx, bk.getY(), bk.getZ(), new ItemStack(Items.CHICKEN, 2));
            w.level.addFreshEntity(item);
            run(1);
            // Discarded after one tick so it cannot stun in a later step; its stack can still be
            // read.
            item.discard();
            assertEquals(dx < 1.5, bk.isStunned());
            // Eating takes one chicken from the stack of two.
            assertEquals(dx < 1.5 ? 1 : 2, item.getItem().getCount());
        }
    }

    @Test // she never despawns and drops an enchanted golden apple about half the time
    void beastKseniaPersistsAndDropsApple() {
        // Enough damage to kill in one hit, so each pass sees exactly one death and its drops.
        w.player.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(1000);
        int apples = 0;
        for (int i = 0; i < 100; i++) {
            BeastKseniaEntity bk = w.spawnWithEgg(BK_SPAWN_EGG, 5, 5, BeastKseniaEntity.class);
            // Even far from any player she is kept.
            assertFalse(bk.removeWhenFarAway(1000));
            w.player.attack(bk);
            // Drops from this death still lie inside her box, so only they are counted.
            for (ItemEntity item : w.level.getEntitiesOfClass(ItemEntity.class, bk.getBoundingBox())) {
                if (item.getItem().is(Items.ENCHANTED_GOLDEN_APPLE)) apples++;
                item.discard();
            }
            bk.discard();
        }
        // For 100 tries at one half the spread is about 5, so 50 ± 20 allows four spreads either
        // way.
        assertEquals(50, apples, 20);
    }

    // A Beast Steve at night, with the player d blocks along its view (behind a wall if wall).
    BeastSteveEntity steveSeeing(double d, boolean wall) {
        // 18000 is midnight.
        w.level.setDayTime(18000);
        BeastSteveEntity bs = w.spawnWithEgg(BS_SPAWN_EGG, 3, 0, BeastSteveEntity.class);
        // The wall spot is 1.5 blocks along the view, between it and a player at 3.
        Vec3 at = bs.position().add(bs.getViewVector(1).scale(d)), mid = bs.position().add(bs.getViewVector(1).scale(1.5));
        // Stones from y 65 to 68 fill the gap between the two.
        for (int y = 65; wall && y < 69; y++) set(BlockPos.containing(mid.x, y, mid.z), Blocks.STONE);
        w.player.setPos(at.x, at.y, at.z);
        run(1);
        return bs;
    }

    @Test // it spots a player within 5 blocks in front, says "I FOUND YOU!" once and roars
    void beastSteveSpotsOnce() {
        BeastSteveEntity bs = steveSeeing(3, false);
        assertTrue(bs.getTarget() == w.player && heard(ModSounds.BS_ROAR.get()) == 1);
        run(40);
        var mode = w.player.getAbilities();
        mode.instabuild = mode.invulnerable = true; // the chase drops creative players
        run(5);
        assertNull(bs.getTarget());
        mode.instabuild = mode.invulnerable = false;
        run(5);
        assertSame(w.player, bs.getTarget());
        // Losing and regaining the target sends no second message: it is said only on the first
        // spotting.
        assertEquals(List.of("I FOUND YOU!"), w.player.receivedMessages());
    }

    @Test // no spotting beyond 5 blocks, behind it, or through a wall
    void beastSteveNeedsRangeConeAndSight() {
        for (int i = 0; i < 3; i++) {
            // 6 is past the 5-block limit, -3 puts the player behind it, and 3 with a wall tests
            // line of sight.
            BeastSteveEntity bs = steveSeeing(i == 0 ? 6 : i == 1 ? -3 : 3, i == 2);
            assertNull(bs.getTarget());
            // Removed so the next check sees only the new one.
            bs.discard();
        }
    }

    @Test // a hit keeps it enraged for a while even with no target
    void beastSteveHitsKeepItEnraged() {
        w.level.setDayTime(18000);
        // Spawned 12 blocks off, past spotting range, with a creative player, so only the hit can
        // enrage it.
        BeastSteveEntity bs = w.spawnWithEgg(BS_SPAWN_EGG, 12, 0, BeastSteveEntity.class);
        w.player.getAbilities().instabuild = true;
        w.player.attack(bs);
        run(100);
        assertTrue(bs.isEnraged() && bs.getTarget() == null);
        // The rage outlasts 100 ticks but not 140.
        run(40);
        assertFalse(bs.isEnraged());
    }

    @Test // open-sky daylight blinds, slows, weakens, stops it and drops its target, yet it still falls; night or a roof do not
    void beastSteveDaylight() {
        BeastSteveEntity bs = steveSeeing(3, false);
        run(20);
        assertSame(w.player, bs.getTarget());
        assertFalse(bs.hasEffect(BLINDNESS));
        // 6000 is noon.
        w.level.setDayTime(6000);
        run(10);
        assertTrue(bs.hasEffect(BLINDNESS) && bs.hasEffect(MOVEMENT_SLOWDOWN) && bs.hasEffect(WEAKNESS));
        assertTrue(bs.getTarget() == null && !bs.isEnraged());
        // Horizontal motion is exactly zero: it is held still.
        assertEquals(0, Math.abs(bs.getDeltaMovement().x) + Math.abs(bs.getDeltaMovement().z));
        // Lifted to 70 over the floor at 65; it must fall back, so the stop leaves gravity on.
        bs.setPos(bs.getX(), 70, bs.getZ());
        run(30);
        assertEquals(65, bs.getY());

        BeastSteveEntity shaded = w.spawnWithEgg(BS_SPAWN_EGG, -8, -8, BeastSteveEntity.class);
        // A 9 by 9 stone roof at y 70 over x and z from -12 to -4, centred on the one at -8, -8.
        for (int i = 0; i < 81; i++) set(new BlockPos(-12 + i % 9, 70, -12 + i / 9), Blocks.STONE);
        run(40);
        assertFalse(shaded.hasEffect(BLINDNESS));
    }

    @Test // at night it rages (speed 0.40, damage 10) and howls once; by day it calms and drops its target
    void feralWolfNightRage() {
        FeralWolfEntity wolf = w.spawnWithEgg(FERAL_WOLF_SPAWN_EGG, 6, 0, FeralWolfEntity.class);
        run(20);
        // The 200 ticks from 12990 carry the clock into night, and the wolf must howl once on the
        // way.
        w.level.setDayTime(12990);
        run(200);
        assertEquals(1, heard(SoundEvents.WOLF_HOWL));
        assertTrue(wolf.isRaging() && wolf.getTarget() == w.player);
        assertEquals(0.40, speed(wolf), 1e-9);
        assertEquals(10, wolf.getAttributeValue(Attributes.ATTACK_DAMAGE));
        // A single tick at 23500 is enough for it to calm.
        w.level.setDayTime(23500);
        run(1);
        assertTrue(!wolf.isRaging() && wolf.getTarget() == null);
        assertEquals(0.30, speed(wolf), 1e-9);
        assertEquals(6, wolf.getAttributeValue(Attributes.ATTACK_DAMAGE));
    }

    @Test // raging, a lunge from afar carries it toward its prey by the push it gives: 0.15 of the distance
    void feralWolfLunges() {
        w.level.setDayTime(18000);
        FeralWolfEntity wolf = w.spawnWithEgg(FERAL_WOLF_SPAWN_EGG, 16, 0, FeralWolfEntity.class);
        // Waits for an upward speed of at least 0.4, taken as the start of a lunge.
        for (int t = 0; t < 200 && wolf.getDeltaMovement().y < 0.4; t++) run(1);
        // xo is the position before the last tick, so the right side is that tick's push; from 16
        // blocks out it would be about 2.4.
        assertEquals(0.15 * (wolf.xo - w.player.getX()), wolf.xo - wolf.getX(), 0.3);
    }

    @Test // chasing a player up a pillar, it rises to the top of its band, 6 above where it appeared, and no higher
    void ashWraithKeepsToItsBand() {
        AshWraithEntity aw = w.spawnWithEgg(ASH_WRAITH_SPAWN_EGG, 4, 0, AshWraithEntity.class);
        run(30);
        // A pillar from y 65 to 84 at x 0, z 0, with the player put on top at 85.
        for (int y = 65; y < 85; y++) set(new BlockPos(0, y, 0), Blocks.STONE);
        w.player.teleportTo(0.5, 85, 0.5);
        double top = 0;
        for (int t = 0; t < 55; t++, top = Math.max(top, aw.getY())) run(1);
        assertSame(w.player, aw.getTarget());
        // It appeared at 65, so its band tops out near 71; 71.5 ± 0.5 accepts 71 to 72.
        assertEquals(71.5, top, 0.5);
    }

    @Test // it burns what it hits, phases (unhurt, unpushed) 40 ticks, reappears behind its target; save/load keeps phase and spawn height
    void ashWraithPhases() {
        AshWraithEntity aw = w.spawnWithEgg(ASH_WRAITH_SPAWN_EGG, 4, 0, AshWraithEntity.class);
        boolean burned = false;
        // Ticks by hand because run() would heal before the burn damage could be seen.
        for (int t = 0; t < 3000 && !aw.isPhasing(); t++) {
            w.tick(1);
            burned |= w.player.getHealth() < 20 && w.player.isOnFire();
            w.player.setHealth(20);
        }
        assertTrue(burned && aw.isPhasing());
        AshWraithEntity copy = ModEntities.ASH_WRAITH.get().create(w.level);
        copy.load(aw.saveWithoutId(new CompoundTag()));
        assertTrue(copy.isPhasing());
        // It was spawned on the floor at 65.
        assertEquals(65, copy.saveWithoutId(new CompoundTag()).getDouble("SpawnY"));

        w.player.attack(aw);
        assertTrue(aw.getHealth() == aw.getMaxHealth() && !aw.isPushable());
        // Yaw 0 faces +Z, so behind the player is 1.5 blocks toward -Z.
        w.player.setYRot(0);
        int phased = 0;
        for (; aw.isPhasing() && phased < 100; phased++) run(1);
        // Phasing began during the last waited tick, so 39 or 40 ticks of it remain.
        assertEquals(39.5, phased, 0.5);
        assertTrue(w.player.isOnFire()); // 4 seconds of burning outlast the phase
        assertEquals(0, w.player.position().add(0, 0, -1.5).distanceTo(aw.position()), 1e-6);
    }

    @Test // hurt, she is angry for 200 ticks; a living attacker gets every bee within 14 blocks on it, with Strength
    void queenBeeAngerAndRally() {
        QueenBeeEntity queen = w.spawnWithEgg(QUEEN_BEE_SPAWN_EGG, 3, 0, QueenBeeEntity.class);
        QueenBeeEntity near = w.spawnWithEgg(QUEEN_BEE_SPAWN_EGG, 12, 0, QueenBeeEntity.class);
        // The near bee is 9 blocks from the queen and the far one 23, either side of the 14-block
        // reach.
        QueenBeeEntity far = w.spawnWithEgg(QUEEN_BEE_SPAWN_EGG, -20, 0, QueenBeeEntity.class);
        // Magic damage has no attacker, so she turns angry but rallies no bees.
        queen.hurt(w.level.damageSources().magic(), 1);
        // 190 ticks and then 20 more bracket the 200-tick anger.
        run(190);
        assertTrue(queen.isAngry() && near.getTarget() == null);
        run(20);
        assertFalse(queen.isAngry());
        w.player.attack(queen);
        assertTrue(queen.isAngry() && near.getTarget() == w.player && near.hasEffect(DAMAGE_BOOST));
        assertNull(far.getTarget());
    }

    @Test // she stings within 2.8 blocks with Poison II every 30 ticks, and lives on after her stings
    void queenBeeStings() {
        QueenBeeEntity queen = w.spawnWithEgg(QUEEN_BEE_SPAWN_EGG, 3, 0, QueenBeeEntity.class);
        w.player.attack(queen);
        List<Integer> stings = new ArrayList<>();
        for (int t = 0; t < 300 && stings.size() < 4; t++) {
            run(1);
            var poison = w.player.getEffect(POISON);
            // Only a sting made this tick shows the full 120; older poison reads less.
            if (poison != null && poison.getDuration() == 120) {
                assertEquals(1, poison.getAmplifier());
                stings.add(t);
            }
        }
        assertEquals(4, stings.size());
        for (int i = 1; i < 4; i++) assertEquals(30, stings.get(i) - stings.get(i - 1));
        // She must outlive her stings by a long way, unlike a vanilla bee.
        run(1300);
        assertTrue(queen.isAlive());
    }
}
