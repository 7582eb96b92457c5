/*
 * On every server player tick, finds the Individual within 40 blocks. Once that mob's jealousy
 * stage is at least 3, it rolls four independent chances: a cave sound with "...", a short
 * Darkness effect, a small push, and a chat line.
 */
package net.zenlemex.mythicmobs.events;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.zenlemex.mythicmobs.entity.custom.TheIndividualEntity;

@EventBusSubscriber(modid = "mythicmobs")
public class IndividualRealityEvents {

    private static final int RANGE = 40;

    @SubscribeEvent
    public static void playerTick(PlayerTickEvent.Post evt) {
        Player p = evt.getEntity();
        if (!(p instanceof ServerPlayer sp)) return;
        if (!(p.level() instanceof ServerLevel lvl)) return;

        // The box grows by RANGE on every side, so its reach is a cube of about 80 blocks around
        // the player, not a sphere.
        List<TheIndividualEntity> list = lvl.getEntitiesOfClass(
                TheIndividualEntity.class,
                p.getBoundingBox().inflate(RANGE));
        if (list.isEmpty()) return;
        // Only the first entity the query returns decides the stage; any others in range are
        // ignored.
        TheIndividualEntity mob = list.get(0);
        if (mob.getJealousyStage() < 3) return;

        // Each roll below is made on every tick, so at 20 ticks per second, 1 in 240 is about once
        // per 12 seconds.
        if (lvl.random.nextInt(240) == 0) {
            sp.sendSystemMessage(Component.literal("..."));
            lvl.playSound(null, p.blockPosition(),
                    SoundEvents.AMBIENT_CAVE.value(), SoundSource.AMBIENT,
                    0.5F, 0.6F);
        }

        if (lvl.random.nextInt(320) == 0)
            sp.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 60, 0, false, false));

        // small random nudge
        if (lvl.random.nextInt(400) == 0) {
            // Each horizontal part lies between -0.1 and 0.1, with a fixed upward part of 0.05.
            sp.push((lvl.random.nextDouble() - 0.5) * 0.2, 0.05,
                    (lvl.random.nextDouble() - 0.5) * 0.2);
            // A player moves itself on its client, so the server's push is only sent when marked.
            sp.hurtMarked = true;
        }

        // At 1 in 500 per tick, this is about once every 25 seconds while the stage is at least 3.
        if (lvl.random.nextInt(500) == 0)
            sp.sendSystemMessage(Component.literal("<The Individual> I can still see you."));
    }
}
