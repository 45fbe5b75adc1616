// Stand-in for Bukkit's Objective (stubs/, not the real API): scores by entry.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

public class Objective {
    private final Scoreboard tablero;
    private String titulo = "";
    private DisplaySlot slot;
    public final Map<String, Score> puntos = new LinkedHashMap<>();

    Objective(Scoreboard tablero) { this.tablero = tablero; }

    public Scoreboard getScoreboard() { return tablero; }

    /**
     * Unlike Bukkit, no other objective loses this slot here.
     */
    public void setDisplaySlot(DisplaySlot slot) { this.slot = slot; }

    public DisplaySlot getDisplaySlot() { return slot; }

    public void setDisplayName(String titulo) { this.titulo = titulo; }

    public String getDisplayName() { return titulo; }

    public Score getScore(String entrada) { return puntos.computeIfAbsent(entrada, Score::new); }
}
