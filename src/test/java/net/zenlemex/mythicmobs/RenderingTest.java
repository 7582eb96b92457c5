/*
 * Draws mod entities through the game's entity render dispatcher, then checks which textures reach
 * the buffer or, for the baby horse, how tall the drawn vertices are. assertDrawn requires the set
 * of drawn textures to be exactly the one expected texture, so an extra layer or a wrong texture
 * fails. Each entity is placed with TestWorld.spawnWithEgg, and its state is changed by setters,
 * player attacks, taming or the day time before it is drawn again.
 */
package net.zenlemex.mythicmobs;

import static net.zenlemex.mythicmobs.item.ModItems.*;
import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.*;
import java.util.*;

import com.mojang.blaze3d.vertex.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.*;
import net.minecraft.world.phys.AABB;
import net.zenlemex.mythicmobs.entity.custom.*;
import org.junit.jupiter.api.Test;

class RenderingTest {
    // Rage (Beast Steve, Feral Wolf), anger (Queen Bee) and variant (Crystal Knight, Ram) switch texture.
    @Test
    void texturesFollowRageAngerAndVariant() {
        var w = new TestWorld();
        var steve = w.spawnWithEgg(BS_SPAWN_EGG, 3, 0, BeastSteveEntity.class);
        assertDrawn("beast_steve/beast_steve", steve);
        steve.setEnraged(true);
        assertDrawn("beast_steve/beast_steve_rage", steve);
        var wolf = w.spawnWithEgg(FERAL_WOLF_SPAWN_EGG, 6, 0, FeralWolfEntity.class);
        assertDrawn("feral_wolf/feral_wolf", wolf);
        wolf.setRaging(true);
        assertDrawn("feral_wolf/feral_wolf_rage", wolf);
        var queen = w.spawnWithEgg(QUEEN_BEE_SPAWN_EGG, 9, 0, QueenBeeEntity.class);
        assertDrawn("queen_bee/queen_bee", queen);
        // Only the player's hit, with no setter called, must switch the Queen Bee to its angry
        // texture.
        w.player.attack(queen);
        assertDrawn("queen_bee/queen_bee_angry", queen);
        // A knight spawned from the egg on the grass at y 64 gets the plain crystal texture.
        assertDrawn("crystal_knight/crystal_knight", w.spawnWithEgg(CRYSTAL_KNIGHT_SPAWN_EGG, -3, 0, Mob.class));
        w.player.setItemInHand(net.minecraft.world.InteractionHand.MAIN_HAND, new ItemStack(CRYSTAL_KNIGHT_SPAWN_EGG.get()));
        // The egg is used on (-6, 20, 0), far below TestWorld's grass at y 64, and the mob is then
        // looked up in the block above; a knight spawned at that depth must get the amethyst
        // texture.
        w.player.useItemOn(new BlockPos(-6, 20, 0), Direction.UP);
        assertDrawn("crystal_knight/amethyst_knight", w.level.getEntitiesOfClass(Mob.class, new AABB(new BlockPos(-6, 21, 0))).get(0));
        assertDrawn("ram/ram", w.spawnWithEgg(RAM_SPAWN_EGG, -9, 0, Mob.class));
        // After the time is set to 18000, only the ram spawned afterwards is checked, and it must
        // get the moonlit texture.
        w.level.setDayTime(18000);
        assertDrawn("ram/moonlit_ram", w.spawnWithEgg(RAM_SPAWN_EGG, -12, 0, Mob.class));
    }

    // The flame horse's armor layer draws the armor a player put on it, and nothing without.
    @Test
    void armorLayerDrawsWornArmorOnly() {
        var w = new TestWorld();
        var horse = w.spawnWithEgg(FLAME_HORSE_SPAWN_EGG, 3, 0, FlameHorseEntity.class);
        assertDrawn("flame_horse/flame_horse", horse);
        AnimalsTest.tameAndArmor(w, horse);
        // The expected set shows which armor is worn: the horse's own texture plus the texture of
        // the iron horse armor item.
        var iron = ((AnimalArmorItem) Items.IRON_HORSE_ARMOR).getTexture();
        assertEquals(Set.of(tex("flame_horse/flame_horse"), iron), draw(horse).texturesDrawn());
    }

    @Test
    void babyFlameHorseDrawnAt45Percent() {
        var w = new TestWorld();
        var adult = w.spawnWithEgg(FLAME_HORSE_SPAWN_EGG, 3, 0, FlameHorseEntity.class);
        var baby = w.spawnWithEgg(FLAME_HORSE_SPAWN_EGG, -3, 0, FlameHorseEntity.class);
        // A negative age makes the horse a baby. The drawn heights must keep a ratio of 0.45
        // within 0.001, so if the adult's vertices spanned 2.0, the baby's would have to span
        // between 0.898 and 0.902.
        baby.setAge(-24000);
        assertEquals(0.45, drawnHeight(baby) / drawnHeight(adult), 1e-3);
    }

    /**
     * Maps a short path such as feral_wolf/feral_wolf_rage to
     * mythicmobs:textures/entity/feral_wolf/feral_wolf_rage.png.
     */
    private static ResourceLocation tex(String path) {
        return ResourceLocation.fromNamespaceAndPath("mythicmobs", "textures/entity/" + path + ".png");
    }

    private static void assertDrawn(String texture, Entity entity) {
        assertEquals(Set.of(tex(texture)), draw(entity).texturesDrawn());
    }

    /**
     * Renders the entity at the origin with yaw 0 and partial tick 1, then returns the same buffer
     * typed as the caller passed it, so the caller can inspect what was drawn.
     */
    private static <B extends MultiBufferSource> B draw(Entity entity, B buffer) {
        Minecraft.getInstance().getEntityRenderDispatcher().render(entity, 0, 0, 0, 0, 1, new PoseStack(), buffer, 0xF000F0);
        return buffer;
    }

    /**
     * A fresh BufferSource on each call means texturesDrawn reports only this one draw.
     */
    private static MultiBufferSource.BufferSource draw(Entity entity) {
        return draw(entity, new MultiBufferSource.BufferSource());
    }

    // Top minus bottom of the vertices drawn.
    private static float drawnHeight(Entity entity) {
        List<Float> ys = new ArrayList<>();
        // The proxy stands in for every vertex consumer: default interface methods run their own
        // bodies on the proxy, addVertex records its second argument (the y coordinate), and every
        // other call returns the proxy so chained builder calls keep going.
        VertexConsumer vc = (VertexConsumer) Proxy.newProxyInstance(VertexConsumer.class.getClassLoader(),
                new Class<?>[] {VertexConsumer.class}, (p, m, a) -> {
                    if (m.isDefault()) return InvocationHandler.invokeDefault(p, m, a);
                    if (m.getName().equals("addVertex")) ys.add((Float) a[1]);
                    return p;
                });
        // The same recording consumer is handed back for every render type, so vertices from all
        // layers count toward the height.
        draw(entity, (MultiBufferSource) type -> vc);
        // Collections.max and min throw on an empty list, so an entity that draws no vertices
        // fails here.
        return Collections.max(ys) - Collections.min(ys);
    }
}
