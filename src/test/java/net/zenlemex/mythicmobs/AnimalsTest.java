package net.zenlemex.mythicmobs;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.zenlemex.mythicmobs.item.ModItems.*;
import static net.zenlemex.mythicmobs.sounds.ModSounds.*;
import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.zenlemex.mythicmobs.entity.ModEntities;
import net.zenlemex.mythicmobs.entity.custom.*;
import net.zenlemex.mythicmobs.entity.layer.variant.RamVariant;
import org.junit.jupiter.api.Test;

// Golden Duck, Ram, Flame Horse and Cherry Dragon.
class AnimalsTest {
    /**
     * 60 by 60 blocks around the origin from y 0 to 100; every test here searches it.
     */
    static final AABB AREA = new AABB(-30, 0, -30, 30, 100, 30);

    // Ambient while alive, hurt when hit, death when killed.
    @Test
    void duckMakesItsSounds() {
        var w = new TestWorld();
        var sounds = w.level.soundsPlayed;
        var duck = w.spawnWithEgg(GOLDEN_DUCK_SPAWN_EGG, 3, 3, GoldenDuckEntity.class);
        // Waits up to 400 ticks for the first ambient sound.
        for (int i = 0; i < 400 && !sounds.contains(GOLDEN_DUCK_AMBIENT.get()); i++) w.tick(1);
        assertTrue(sounds.contains(GOLDEN_DUCK_AMBIENT.get()));
        w.player.attack(duck);
        // The hurt sound must be the very last sound played.
        assertEquals(GOLDEN_DUCK_HURT.get(), sounds.get(sounds.size() - 1));
        // 99 damage is more than the duck's health, so this hit kills it.
        duck.hurt(w.level.damageSources().generic(), 99);
        assertEquals(GOLDEN_DUCK_DEATH.get(), sounds.get(sounds.size() - 1));
    }

    // A grown duck lays a golden egg within 12000 ticks; a baby lays none.
    @Test
    void grownDuckLaysGoldenEggBabyDoesNot() {
        var w = new TestWorld();
        // Age −24000 takes 24000 ticks to grow up, so the duck is still a baby after 12001.
        w.spawnWithEgg(GOLDEN_DUCK_SPAWN_EGG, 3, 3, GoldenDuckEntity.class).setAge(-24000);
        w.tick(12001);
        assertEquals(0, drops(w, GOLDEN_EGG.get()));
        w.spawnWithEgg(GOLDEN_DUCK_SPAWN_EGG, -3, -3, GoldenDuckEntity.class);
        // At most 121 steps of 100 ticks, 12100 ticks in all.
        for (int i = 0; i < 121 && drops(w, GOLDEN_EGG.get()) == 0; i++) w.tick(100);
        assertEquals(1, drops(w, GOLDEN_EGG.get()));
    }

    // Thrown eggs sometimes hatch a baby duck where they land; survival uses one, creative none.
    @Test
    void thrownGoldenEggHatchesBabyDucks() {
        var w = new TestWorld();
        // Pitch 90 looks straight down, so every egg lands at the player's feet, (0.5, 65, 0.5).
        w.player.setXRot(90);
        w.player.setItemInHand(MAIN_HAND, new ItemStack(GOLDEN_EGG.get(), 16));
        int hatched = 0;
        for (int i = 0; i < 48; i++) {
            // The first 8 throws are in survival and the other 40 in creative, so 16 − 8 = 8 eggs
            // are left.
            w.player.getAbilities().instabuild = i >= 8;
            w.player.useItem(MAIN_HAND);
            // Three ticks are enough for an egg thrown down to hit the ground.
            w.tick(3);
            for (var d : w.level.getEntitiesOfClass(GoldenDuckEntity.class, AREA)) {
                assertTrue(d.isBaby() && d.distanceToSqr(0.5, 65, 0.5) < 1);
                d.discard();
                hatched++;
            }
        }
        assertEquals(8, w.player.getItemInHand(MAIN_HAND).getCount());
        // At 1 in 8, 48 throws hatch about 6 ducks; the bounds allow a wide spread.
        assertTrue(hatched > 0 && hatched < 24);
    }

    // Placed by day a ram is NORMAL, at night MOONLIT, and stays so through save and load.
    @Test
    void ramVariantFollowsTimeOfDayAndIsSaved() {
        var w = new TestWorld();
        assertEquals(RamVariant.NORMAL, w.spawnWithEgg(RAM_SPAWN_EGG, 3, 0, RamEntity.class).getVariant());
        // Time 18000 is midnight.
        w.level.setDayTime(18000);
        var ram = w.spawnWithEgg(RAM_SPAWN_EGG, -3, 0, RamEntity.class);
        assertEquals(RamVariant.MOONLIT, ram.getVariant());
        var loaded = ModEntities.RAM.get().create(w.level);
        // A save and load round trip must keep the variant.
        loaded.load(ram.saveWithoutId(new CompoundTag()));
        assertEquals(RamVariant.MOONLIT, loaded.getVariant());
    }

    // Lit grass is a ram spawn spot; the same spot under a roof, or lit stone, is not.
    @Test
    void ramSpawnRule() {
        var w = new TestWorld();
        assertTrue(ramCanSpawn(w, 3));
        // The stone at y 70 roofs the spawn spot at (3, 65, 3).
        w.level.setBlockAndUpdate(new BlockPos(3, 70, 3), Blocks.STONE.defaultBlockState());
        assertFalse(ramCanSpawn(w, 3));
        // This stone replaces the grass under (−3, 65, −3).
        w.level.setBlockAndUpdate(new BlockPos(-3, 64, -3), Blocks.STONE.defaultBlockState());
        assertFalse(ramCanSpawn(w, -3));
    }

    // Ridden, a wild horse bucks its rider off until it takes to them; tamed, it wears the horse armor
    // used on it and walks back to its owner 20 blocks off; an untamed one does not.
    @Test
    void flameHorseTamedByRidingWearsArmorAndWalksBackToOwner() {
        var w = new TestWorld();
        var tame = w.spawnWithEgg(FLAME_HORSE_SPAWN_EGG, 0, 3, FlameHorseEntity.class);
        var wild = w.spawnWithEgg(FLAME_HORSE_SPAWN_EGG, 0, -3, FlameHorseEntity.class);
        // More than one mount means the horse bucked the player off at least once.
        assertTrue(tameAndArmor(w, tame) > 1);
        assertSame(w.player, tame.getOwner());
        // The armor must be worn and used up from the hand.
        assertTrue(tame.getBodyArmorItem().is(Items.IRON_HORSE_ARMOR) && w.player.getItemInHand(MAIN_HAND).isEmpty());
        w.player.stopRiding();
        // Moves the player 20 blocks along x, out of the saddle.
        w.player.teleportTo(20.5, 65, 0.5);
        float nearest = 99;
        // Tracks the closest the tame horse came over 200 ticks.
        for (int t = 0; t < 200; t++, w.tick(1)) nearest = Math.min(nearest, tame.distanceTo(w.player));
        assertTrue(nearest < 5);
        // The wild horse stays near its start, about 20 blocks from the player.
        assertTrue(wild.distanceTo(w.player) > 10);
    }

    @Test
    void cherryDragonWanders() {
        var w = new TestWorld();
        var dragon = w.spawnWithEgg(CHERRY_DRAGON_SPAWN_EGG, 3, 3, CherryDragonEntity.class);
        var start = dragon.position();
        w.tick(600);
        // The dragon must move more than 2 blocks in 600 ticks.
        assertTrue(dragon.position().distanceTo(start) > 2);
    }

    static long drops(TestWorld w, Item item) {
        return w.level.getEntitiesOfClass(ItemEntity.class, AREA).stream().filter(e -> e.getItem().is(item)).count();
    }

    // Mounts the horse with an empty hand, again after each buck, until tamed, then uses iron horse
    // armor on it; returns how often it mounted.
    static int tameAndArmor(TestWorld w, FlameHorseEntity horse) {
        int mounts = 0;
        // Stops at taming or after 5000 ticks.
        for (int t = 0; t < 5000 && horse.getOwner() == null; t++, w.tick(1))
            if (horse.getFirstPassenger() == null && w.player.interactOn(horse, MAIN_HAND).consumesAction()) mounts++;
        w.player.setItemInHand(MAIN_HAND, new ItemStack(Items.IRON_HORSE_ARMOR));
        w.player.interactOn(horse, MAIN_HAND);
        return mounts;
    }

    private static boolean ramCanSpawn(TestWorld w, int xz) {
        // A natural spawn at y 65, standing on the block at y 64.
        return SpawnPlacements.checkSpawnRules(ModEntities.RAM.get(), w.level, MobSpawnType.NATURAL, new BlockPos(xz, 65, xz), w.level.random);
    }
}
