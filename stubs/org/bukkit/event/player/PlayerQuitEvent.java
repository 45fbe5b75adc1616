// Stand-in for Bukkit's PlayerQuitEvent (stubs/, not the real API).
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerQuitEvent extends Event {
    private final Player jugador;

    public PlayerQuitEvent(Player jugador) { this.jugador = jugador; }

    public Player getPlayer() { return jugador; }
}
