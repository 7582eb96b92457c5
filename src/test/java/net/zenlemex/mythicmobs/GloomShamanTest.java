package net.zenlemex.mythicmobs;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.zenlemex.mythicmobs.entity.custom.GloomShamanEntity;
import net.zenlemex.mythicmobs.entity.projectile.ShadowBoltEntity;
import net.zenlemex.mythicmobs.item.ModItems;
import org.junit.jupiter.api.Test;

class GloomShamanTest {
    final TestWorld w = new TestWorld();
    final ServerPlayer dev = w.player;

    GloomShamanEntity shaman(int x, int z) {
        return w.spawnWithEgg(ModItems.GLOOM_SHAMAN_SPAWN_EGG, x, z, GloomShamanEntity.class);
    }

    Monster beast(int x, int z) {
        return w.spawnWithEgg(ModItems.BK_SPAWN_EGG, x, z, Monster.class);
    }

    List<ShadowBoltEntity> bolts() {
        // Covers the whole test area at full build height.
        return w.level.getEntitiesOfClass(ShadowBoltEntity.class, new AABB(-99, -64, -99, 99, 320, 99));
    }

    void tickUntil(java.util.function.BooleanSupplier done) {
        // Gives up after 200 ticks; the assertion then fails instead of looping on.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) w.tick(1);
        assertTrue(done.getAsBoolean());
    }

    @Test // player target at 8 blocks: casts, a bolt leaves 40 ticks later and hurts the player, not the shaman
    void castsShadowBoltAtPlayer() {
        GloomShamanEntity s = shaman(8, 0);
        tickUntil(s::isCastingSpell);
        assertSame(dev, s.getTarget());
        // The bolt leaves after 35 ticks of the cast but by 40.
        w.tick(35);
        assertTrue(s.isCastingSpell() && bolts().isEmpty());
        w.tick(5);
        assertEquals(1, bolts().size());
        assertFalse(s.isCastingSpell());
        // 15 ticks let the bolt cover the 8 blocks.
        w.tick(15);
        assertTrue(dev.getHealth() < dev.getMaxHealth());
        assertEquals(s.getMaxHealth(), s.getHealth());
    }

    @Test // monsters arriving mid-cast start no second spell: the bolt still leaves, no buff yet
    void oneSpellAtATime() {
        GloomShamanEntity s = shaman(8, 0);
        tickUntil(s::isCastingSpell);
        Monster m = beast(10, 3);
        beast(6, -3);
        // Still inside the first cast's window, so any Strength here would mean a second spell.
        w.tick(39);
        assertEquals(1, bolts().size());
        assertFalse(m.hasEffect(MobEffects.DAMAGE_BOOST));
    }

    @Test // two other monsters within 10 blocks get Strength and Speed for 200 ticks; not the shaman, not one at 16
    void empowersNearbyMonsters() {
        // The player is put far off so the shaman's spell goes to the monsters.
        dev.setPos(20.5, 65, 20.5);
        GloomShamanEntity s = shaman(-10, -18);
        // a is 4 blocks from the shaman, b 5, far 16.
        Monster a = beast(-6, -18), b = beast(-14, -15), far = beast(6, -18);
        tickUntil(() -> a.hasEffect(MobEffects.DAMAGE_BOOST));
        for (Monster m : List.of(a, b)) {
            // Above 195 of 200 means the effects were only just given.
            assertTrue(m.getEffect(MobEffects.DAMAGE_BOOST).getDuration() > 195);
            assertTrue(m.getEffect(MobEffects.MOVEMENT_SPEED).getDuration() > 195);
        }
        assertFalse(s.hasEffect(MobEffects.DAMAGE_BOOST) || s.hasEffect(MobEffects.MOVEMENT_SPEED));
        assertFalse(far.hasEffect(MobEffects.DAMAGE_BOOST));
    }

    @Test // a player coming within 6 blocks makes it back away
    void backsAwayFromClosePlayer() {
        GloomShamanEntity s = shaman(0, 8);
        tickUntil(() -> s.getTarget() == dev);
        // Four blocks away, inside the 6-block limit.
        dev.setPos(s.getX(), 65, s.getZ() - 4);
        float d = s.distanceTo(dev);
        w.tick(20);
        assertTrue(s.distanceTo(dev) > d + 2);
    }

    @Test // the staff fires a straight bolt along the look that hurts the mob hit, not the user, and loses one use; a bolt hitting the ground vanishes, one hitting nothing fades
    void staffFiresBolt() {
        GloomShamanEntity s = shaman(0, 18);
        ItemStack staff = new ItemStack(ModItems.SHAMAN_STAFF.get());
        dev.setItemInHand(MAIN_HAND, staff);
        dev.lookAt(s.getEyePosition());
        dev.useItem(MAIN_HAND);
        // One shot costs one point of durability.
        assertEquals(1, dev.getItemInHand(MAIN_HAND).getDamageValue());
        w.tick(20);
        assertTrue(s.getHealth() < s.getMaxHealth());
        assertEquals(dev.getMaxHealth(), dev.getHealth());
        // Pitch 90 looks straight down.
        dev.setXRot(90);
        dev.useItem(MAIN_HAND);
        w.tick(5);
        assertTrue(bolts().isEmpty());
        dev.setXRot(-90); // one that hits nothing fades
        dev.useItem(MAIN_HAND);
        // Still there after 100 ticks, gone on the 101st.
        w.tick(100);
        assertEquals(1, bolts().size());
        w.tick(1);
        assertTrue(bolts().isEmpty());
    }
}
