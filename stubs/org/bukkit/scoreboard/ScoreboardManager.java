// Stand-in for Bukkit's ScoreboardManager (stubs/, not the real API).
package org.bukkit.scoreboard;

public class ScoreboardManager {
    private final Scoreboard principal = new Scoreboard();

    public Scoreboard getMainScoreboard() { return principal; }

    public Scoreboard getNewScoreboard() { return new Scoreboard(); }
}
