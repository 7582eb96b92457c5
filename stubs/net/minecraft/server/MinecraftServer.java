// Stand-in for Minecraft 1.21.1's MinecraftServer: plain, not the real code.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

// Holds the levels and ticks them.
public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();

    // Stand-in constructor: a server with no levels yet.
    public MinecraftServer() {
    }

    // Stand-in only: called by ServerLevel's constructor.
    public void addLevel(ServerLevel level) {
        levels.put(level.dimension(), level);
    }

    @Nullable
    public ServerLevel getLevel(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    // One server tick: every level ticks, then ServerTickEvent.Post is posted.
    public void tickServer() {
        for (ServerLevel level : levels.values()) level.tick();
        // Only Post is posted here, while the game also posts ServerTickEvent.Pre before the
        // levels tick.
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
    }
}
