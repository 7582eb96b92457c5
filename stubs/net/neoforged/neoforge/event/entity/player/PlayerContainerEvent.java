// Stand-in for NeoForge 21.1's PlayerContainerEvent: plain, not the real code.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;

public abstract class PlayerContainerEvent extends Event {
    private final Player player;

    protected PlayerContainerEvent(Player player) {
        this.player = player;
    }

    public Player getEntity() {
        return player;
    }

    public static class Close extends PlayerContainerEvent {
        /**
         * Unlike NeoForge's, Close carries no container menu.
         */
        public Close(Player player) {
            super(player);
        }
    }
}
