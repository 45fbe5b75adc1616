// Stand-in for Bukkit's WorldCreator (stubs/, not the real API): only names the world to load.
package org.bukkit;

public class WorldCreator {
    private final String nombre;

    public WorldCreator(String nombre) { this.nombre = nombre; }

    public String name() { return nombre; }
}
