// Stand-in for Bukkit's WeatherChangeEvent (stubs/, not the real API).
package org.bukkit.event.weather;

import org.bukkit.World;
import org.bukkit.event.Event;

public class WeatherChangeEvent extends Event {
    private final World mundo;
    private final boolean estado;

    public WeatherChangeEvent(World mundo, boolean estado) {
        this.mundo = mundo;
        this.estado = estado;
    }

    public World getWorld() { return mundo; }

    public boolean toWeatherState() { return estado; }
}
