// Stand-in for Bukkit's ThunderChangeEvent (stubs/, not the real API).
package org.bukkit.event.weather;

import org.bukkit.World;
import org.bukkit.event.Event;

public class ThunderChangeEvent extends Event {
    private final World mundo;
    private final boolean estado;

    public ThunderChangeEvent(World mundo, boolean estado) {
        this.mundo = mundo;
        this.estado = estado;
    }

    public World getWorld() { return mundo; }

    public boolean toThunderState() { return estado; }
}
