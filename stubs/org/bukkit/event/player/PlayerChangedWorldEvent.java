// Stand-in for Bukkit's PlayerChangedWorldEvent (stubs/, not the real API).
package org.bukkit.event.player;

import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * Cancellable through this stub's Event, which Bukkit's version of this event is not.
 */
public class PlayerChangedWorldEvent extends Event {
    private final Player jugador;
    private final World desde;

    public PlayerChangedWorldEvent(Player jugador, World desde) {
        this.jugador = jugador;
        this.desde = desde;
    }

    public Player getPlayer() { return jugador; }

    public World getFrom() { return desde; }
}
