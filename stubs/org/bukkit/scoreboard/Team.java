// Stand-in for Bukkit's scoreboard Team (stubs/, not the real API): prefix and members.
package org.bukkit.scoreboard;

import java.util.LinkedHashSet;
import java.util.Set;

public class Team {
    private final Scoreboard tablero;
    private final String nombre;
    private String titulo, prefijo = "";
    private final Set<String> miembros = new LinkedHashSet<>();

    Team(Scoreboard tablero, String nombre) {
        this.tablero = tablero;
        this.nombre = nombre;
    }

    public void unregister() { tablero.equipos.remove(nombre); }

    public void setDisplayName(String titulo) { this.titulo = titulo; }

    public void setPrefix(String prefijo) { this.prefijo = prefijo; }

    public String getPrefix() { return prefijo; }

    /**
     * Empty in this stub, while Bukkit stores the flag.
     */
    public void setAllowFriendlyFire(boolean permitir) {}

    public void addEntry(String entrada) { miembros.add(entrada); }

    public boolean removeEntry(String entrada) { return miembros.remove(entrada); }

    /**
     * Returns the live set, while Bukkit returns an unmodifiable copy.
     */
    public Set<String> getEntries() { return miembros; }
}
