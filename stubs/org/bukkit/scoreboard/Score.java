// Stand-in for Bukkit's Score (stubs/, not the real API).
package org.bukkit.scoreboard;

public class Score {
    private final String entrada;
    private int valor;

    Score(String entrada) { this.entrada = entrada; }

    public String getEntry() { return entrada; }

    public int getScore() { return valor; }

    public void setScore(int valor) { this.valor = valor; }
}
