// Stand-in for Minecraft 1.21.1's OwnableEntity: plain, not the real code.
package net.minecraft.world.entity;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.world.level.Level;

public interface OwnableEntity {
    @Nullable
    UUID getOwnerUUID();

    Level level();

    // The owner is the player with the owner UUID, if that player is in the level.
    @Nullable
    default LivingEntity getOwner() {
        UUID uuid = getOwnerUUID();
        return uuid == null ? null : level().getPlayerByUUID(uuid);
    }
}
