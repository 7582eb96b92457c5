// Stand-in for Minecraft 1.21.1's ServerLevel: plain, not the real code.
package net.minecraft.server.level;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.NaturalSpawner;
import net.minecraft.world.level.ServerLevelAccessor;

// A level of a server.
public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;
    // Stand-in only: the doMobSpawning game rule.
    public boolean doMobSpawning = true;

    // Stand-in constructor: the level registers itself with the server.
    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        this.server = server;
        server.addLevel(this);
    }

    // Natural spawning (if the game rule allows), then the level's own tick.
    @Override
    public void tick() {
        if (doMobSpawning) NaturalSpawner.spawn(this);
        super.tick();
    }

    @Override
    public MinecraftServer getServer() {
        return server;
    }

    @Override
    public ServerLevel getLevel() {
        return this;
    }

    @Nullable
    public Entity getEntity(UUID uuid) {
        for (Entity entity : getAllEntities()) {
            if (entity.getUUID().equals(uuid)) return entity;
        }
        return null;
    }
}
