/*
 * Now and then spawns a short-lived, inert copy of the Individual behind a player when no real one
 * is within 80 blocks. The player-tick handler creates the copy and records it in a shared map
 * with a tick count. The server-tick handler counts each entry down and discards the copy when it
 * reaches zero. It also drops an entry when the dimension or the entity is no longer there, so the
 * map cannot keep stale entries.
 */
package net.zenlemex.mythicmobs.events;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.zenlemex.mythicmobs.entity.ModEntities;
import net.zenlemex.mythicmobs.entity.custom.TheIndividualEntity;

@EventBusSubscriber(modid = "mythicmobs")
public class IndividualFalseGlimpseEvent {

    /**
     * At 1 in 1800 per player tick, and 20 ticks per second, a player sees this about once every
     * 90 seconds on average.
     */
    private static final int CHANCE = 1800;
    private static final int LIFETIME_TICKS = 5;

    /**
     * Entity ids are unique only within one level, so the dimension is part of the key.
     */
    private record Key(ResourceKey<Level> dim, int entityId) {}

    /**
     * Written by the player tick and counted down by the server tick; the concurrent map lets the
     * forEach below remove and replace entries while it iterates.
     */
    private static final Map<Key, Integer> FAKE_LIFE = new ConcurrentHashMap<>();

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (!(player.level() instanceof ServerLevel level)) return;

        if (level.getRandom().nextInt(CHANCE) != 0) return;

        boolean realNearby = !level.getEntitiesOfClass(TheIndividualEntity.class,
                player.getBoundingBox().inflate(80.0)).isEmpty();
        if (realNearby) return;

        // Zeroing Y keeps the offset horizontal. When the player looks straight up or down,
        // normalize yields a zero vector, and "behind" becomes the player's own column.
        Vec3 look = player.getLookAngle().multiply(1.0, 0.0, 1.0).normalize();
        BlockPos behind = BlockPos.containing(
                player.getX() - look.x * 6.0,
                player.getY(),
                player.getZ() - look.z * 6.0);
        // Taking the surface height puts the copy on top of the terrain 6 blocks behind, not
        // inside it.
        BlockPos top = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, behind);

        TheIndividualEntity fake = ModEntities.THE_INDIVIDUAL.get().create(level);
        if (fake == null) return;
        fake.teleportTo(top.getX() + 0.5, top.getY(), top.getZ() + 0.5);
        // No AI, no sound and no damage, so the copy only stands still until it is discarded.
        fake.setNoAi(true);
        fake.setSilent(true);
        fake.setInvulnerable(true);
        level.addFreshEntity(fake);

        level.playSound(null, player.blockPosition(),
                SoundEvents.AMBIENT_SOUL_SAND_VALLEY_MOOD.value(),
                SoundSource.AMBIENT, 0.4F, 0.8F);

        FAKE_LIFE.put(new Key(level.dimension(), fake.getId()), LIFETIME_TICKS);
    }

    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        MinecraftServer server = event.getServer();

        // Each server tick lowers every count by one.
        FAKE_LIFE.forEach((key, ticksLeft) -> {
            ServerLevel level = server.getLevel(key.dim());
            if (level == null) { FAKE_LIFE.remove(key); return; }

            Entity e = level.getEntity(key.entityId());
            if (!(e instanceof TheIndividualEntity fake) || !fake.isAlive()) {
                FAKE_LIFE.remove(key);
                return;
            }
            int next = ticksLeft - 1;
            // With LIFETIME_TICKS at 5, the values go 4, 3, 2, 1 and then 0, so the copy is
            // discarded on the fifth server tick after it was added.
            if (next <= 0) {
                fake.discard();
                FAKE_LIFE.remove(key);
            } else {
                FAKE_LIFE.put(key, next);
            }
        });
    }
}
