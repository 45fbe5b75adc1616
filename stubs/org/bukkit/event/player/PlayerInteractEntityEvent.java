// Stand-in for Bukkit's PlayerInteractEntityEvent (stubs/, not the real API).
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerInteractEntityEvent extends Event {
    private final Player jugador;
    private final Entity entidad;

    public PlayerInteractEntityEvent(Player jugador, Entity entidad) {
        this.jugador = jugador;
        this.entidad = entidad;
    }

    public Player getPlayer() { return jugador; }

    public Entity getRightClicked() { return entidad; }
}
