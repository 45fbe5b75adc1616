// Stand-in for Bukkit's Scoreboard (stubs/, not the real API): objectives and teams by name.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.entity.Player;

public class Scoreboard {
    private final Map<String, Objective> objetivos = new LinkedHashMap<>();
    final Map<String, Team> equipos = new LinkedHashMap<>();

    /**
     * The criterion argument is ignored here, while Bukkit uses it for the objective.
     */
    public Objective registerNewObjective(String nombre, String criterio) {
        if (objetivos.containsKey(nombre)) throw new IllegalArgumentException("An objective of name '" + nombre + "' already exists");
        Objective o = new Objective(this);
        objetivos.put(nombre, o);
        return o;
    }

    public Objective getObjective(DisplaySlot slot) {
        for (Objective o : objetivos.values()) if (o.getDisplaySlot() == slot) return o;
        return null;
    }

    public Team getTeam(String nombre) { return equipos.get(nombre); }

    public Team registerNewTeam(String nombre) {
        if (equipos.containsKey(nombre)) throw new IllegalArgumentException("Team name '" + nombre + "' is already in use");
        Team t = new Team(this, nombre);
        equipos.put(nombre, t);
        return t;
    }

    public void resetScores(String entrada) {
        for (Objective o : objetivos.values()) o.puntos.remove(entrada);
    }

    public void resetScores(Player p) { resetScores(p.getName()); }
}
