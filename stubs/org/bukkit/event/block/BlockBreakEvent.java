// Stand-in for Bukkit's BlockBreakEvent (stubs/, not the real API).
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * Carries no experience to drop, unlike Bukkit's.
 */
public class BlockBreakEvent extends Event {
    private final Block bloque;
    private final Player jugador;

    public BlockBreakEvent(Block bloque, Player jugador) {
        this.bloque = bloque;
        this.jugador = jugador;
    }

    public Block getBlock() { return bloque; }

    public Player getPlayer() { return jugador; }
}
