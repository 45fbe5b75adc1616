// Stand-in for Bukkit's AsyncPlayerChatEvent (stubs/, not the real API).
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * No format or recipient set here, unlike Bukkit's event.
 */
public class AsyncPlayerChatEvent extends Event {
    private final Player jugador;
    private String mensaje;

    public AsyncPlayerChatEvent(Player jugador, String mensaje) {
        this.jugador = jugador;
        this.mensaje = mensaje;
    }

    public Player getPlayer() { return jugador; }

    public String getMessage() { return mensaje; }

    public void setMessage(String mensaje) { this.mensaje = mensaje; }
}
