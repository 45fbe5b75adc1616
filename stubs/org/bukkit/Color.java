// Stand-in for Bukkit's Color (stubs/, not the real API): the firework colours the plug-in names.
package org.bukkit;

public final class Color {
    public static final Color RED = new Color("RED");
    public static final Color ORANGE = new Color("ORANGE");
    public static final Color PURPLE = new Color("PURPLE");

    private final String nombre;

    private Color(String nombre) { this.nombre = nombre; }

    @Override
    public String toString() { return nombre; }
}
