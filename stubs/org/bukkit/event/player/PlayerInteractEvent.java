// Stand-in for Bukkit's PlayerInteractEvent (stubs/, not the real API).
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;

public class PlayerInteractEvent extends Event {
    private final Player jugador;
    private final Action accion;
    private final Block bloque;

    public PlayerInteractEvent(Player jugador, Action accion, Block bloque) {
        this.jugador = jugador;
        this.accion = accion;
        this.bloque = bloque;
    }

    public Player getPlayer() { return jugador; }

    public Action getAction() { return accion; }

    /**
     * Returns the block as passed; Bukkit gives null for clicks in air.
     */
    public Block getClickedBlock() { return bloque; }
}
