// Stand-in for NeoForge 21.1's PlayerWakeUpEvent: plain, not the real code.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;

public class PlayerWakeUpEvent extends Event {
    private final Player player;

    /**
     * Both flags are dropped here; NeoForge exposes them.
     */
    public PlayerWakeUpEvent(Player player, boolean wakeImmediately, boolean updateLevel) {
        this.player = player;
    }

    public Player getEntity() {
        return player;
    }
}
