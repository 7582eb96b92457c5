/*
 * When a player closes a container, there is an 8% chance that the first Individual found within
 * 120 blocks is moved to the surface 5 blocks behind the player. Nothing is spawned, so the
 * handler does nothing when no Individual is near.
 */
package net.zenlemex.mythicmobs.events;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerContainerEvent;
import net.zenlemex.mythicmobs.entity.custom.TheIndividualEntity;

@EventBusSubscriber(modid = "mythicmobs")
public class IndividualInventoryEvent {

    private static final float CHANCE = 0.08f;

    @SubscribeEvent
    public static void onInventoryClose(PlayerContainerEvent.Close event){
        if(!(event.getEntity() instanceof ServerPlayer player))
            return;
        if(!(player.level() instanceof ServerLevel level))
            return;
        // The handler goes on only when the roll is at or below 0.08, which is an 8% chance.
        if(level.getRandom().nextFloat() > CHANCE)
            return;

        // Only an existing entity is moved; if several are in range, the first one the query
        // returns is used.
        TheIndividualEntity theIndividual = level.getEntitiesOfClass(TheIndividualEntity.class,
                player.getBoundingBox().inflate(120)).stream().findFirst().orElse(null);
        if(theIndividual == null)
            return;

        // The look vector is not flattened, so a pitched view shortens the offset: at 60° up or
        // down, the horizontal part is 0.5, and the mob lands 2.5 blocks back instead of 5.
        Vec3 look = player.getLookAngle();
        BlockPos behind = BlockPos.containing(player.getX() - look.x * 5,
                player.getY(),
                player.getZ() - look.z * 5);
        BlockPos top = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, behind);

        theIndividual.teleportTo(top.getX() + 0.5, top.getY(), top.getZ() + 0.5);
    }

}
