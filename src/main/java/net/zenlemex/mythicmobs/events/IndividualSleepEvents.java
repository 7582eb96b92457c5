/*
 * Records where and when each player starts a sleep that is allowed, then consumes that record
 * when the player wakes. With a 12% chance on waking, an Individual is brought to a free spot on
 * solid ground near the bed. The code reuses one within 120 blocks or spawns a new one, turns it
 * to face the player, and adds a sound, a chat line and heavy Slowness. A wake-up without a
 * recorded sleep does nothing, so the sleep handler must run first.
 */
package net.zenlemex.mythicmobs.events;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.CanPlayerSleepEvent;
import net.neoforged.neoforge.event.entity.player.PlayerWakeUpEvent;
import net.zenlemex.mythicmobs.entity.ModEntities;
import net.zenlemex.mythicmobs.entity.custom.TheIndividualEntity;

@EventBusSubscriber(modid = "mythicmobs")
public class IndividualSleepEvents {

    /**
     * bedPos comes from the sleep event.
     */
    private record SleepInfo(ResourceKey<Level> dim, BlockPos bedPos, long startGameTime) {}
    /**
     * Keyed by player UUID, so a second sleep before waking replaces the first record.
     */
    private static final Map<UUID, SleepInfo> SLEEP = new ConcurrentHashMap<>();

    private static final float EVENT_CHANCE = 0.12f;

    @SubscribeEvent
    public static void onSleep(CanPlayerSleepEvent evt) {
        // A non-null problem means the sleep was refused, so nothing is recorded.
        if (evt.getProblem() != null) return;
        ServerPlayer player = evt.getEntity();
        SLEEP.put(player.getUUID(),
                new SleepInfo(player.level().dimension(),
                        evt.getPos(),
                        player.level().getGameTime()));
    }

    @SubscribeEvent
    public static void onWake(PlayerWakeUpEvent evt) {
        if (!(evt.getEntity() instanceof ServerPlayer player)) return;
        if (!(player.level() instanceof ServerLevel lvl)) return;

        // The record is removed before the chance roll, so each sleep gets exactly one roll.
        SleepInfo info = SLEEP.remove(player.getUUID());
        if (info == null) return;

        // The event goes ahead only when the roll is at or below 0.12, which is a 12% chance.
        if (lvl.getRandom().nextFloat() > EVENT_CHANCE) return;

        TheIndividualEntity incarnation = lvl.getEntitiesOfClass(
                TheIndividualEntity.class,
                player.getBoundingBox().inflate(120)).stream().findFirst().orElse(null);

        // A new entity is added first and moved afterwards by the teleport below.
        if (incarnation == null) {
            incarnation = ModEntities.THE_INDIVIDUAL.get().create(lvl);
            if (incarnation == null) return;
            lvl.addFreshEntity(incarnation);
        }

        // Falls back to the player's current block if no bed position was recorded.
        BlockPos origin = info.bedPos != null ? info.bedPos
                : player.blockPosition();
        BlockPos stand  = findBedFoot(lvl, origin);
        incarnation.teleportTo(stand.getX()+0.5, stand.getY(), stand.getZ()+0.5);

        double dx = player.getX() - incarnation.getX();
        double dz = player.getZ() - incarnation.getZ();
        // atan2 measures the angle from +X, but a yaw of 0 faces +Z, hence the -90: a player
        // directly at +Z gives 90° - 90° = 0, so the mob faces south toward them.
        float yaw = (float)(Mth.atan2(dz, dx) * (180F/Math.PI)) - 90f;
        incarnation.setYRot(yaw);
        incarnation.setYHeadRot(yaw);

        lvl.playSound(null, origin,
                SoundEvents.AMBIENT_CAVE.value(),
                SoundSource.AMBIENT, 0.6F, 0.7F);

        player.sendSystemMessage(Component.literal(
                "<The Individual> ...Good morning."));

        // 60 ticks is 3 seconds, and amplifier 4 is Slowness V.
        player.addEffect(new MobEffectInstance(
                MobEffects.MOVEMENT_SLOWDOWN, 60, 4, false, false));
    }

    // Searches growing rings around the origin for a free spot on solid ground
    private static BlockPos findBedFoot(ServerLevel lvl, BlockPos b) {
        // Rings widen from r=1, a 3×3 square, up to r=4, a 9×9 square, all at the origin's height.
        // Inner cells are checked again on each pass. Scanning starts at the (-r, -r) corner. The
        // first free block above a solid block wins.
        for (int r = 1; r <= 4; r++)
            for (int dx = -r; dx <= r; dx++)
                for (int dz = -r; dz <= r; dz++) {
                    BlockPos test = b.offset(dx, 0, dz);
                    if (lvl.isEmptyBlock(test) && lvl.getBlockState(test.below()).isSolid())
                        return test;
                }
        // If no cell in the 9×9 area qualifies, the mob is placed one block above the origin,
        // whether or not that space is free.
        return b.above();
    }

}
