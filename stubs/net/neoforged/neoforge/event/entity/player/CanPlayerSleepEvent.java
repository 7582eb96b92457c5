// Stand-in for NeoForge 21.1's CanPlayerSleepEvent: plain, not the real code.
package net.neoforged.neoforge.event.entity.player;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;

// The player sleeps only if getProblem() is still null after posting.
public class CanPlayerSleepEvent extends Event {
    private final ServerPlayer player;
    private final BlockPos pos;
    @Nullable
    private Player.BedSleepingProblem problem;

    public CanPlayerSleepEvent(ServerPlayer player, BlockPos pos, @Nullable Player.BedSleepingProblem problem) {
        this.player = player;
        this.pos = pos;
        this.problem = problem;
    }

    public ServerPlayer getEntity() {
        return player;
    }

    public BlockPos getPos() {
        return pos;
    }

    /**
     * Unlike NeoForge, there is no setProblem here, so listeners cannot change this.
     */
    @Nullable
    public Player.BedSleepingProblem getProblem() {
        return problem;
    }

}
