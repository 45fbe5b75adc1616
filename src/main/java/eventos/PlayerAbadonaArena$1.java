package eventos;

import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Scoreboard;

// pone al player el scoreboard indicado cuando se ejecuta la tarea
class PlayerAbadonaArena$1 implements Runnable {
    final Player player;
    final Scoreboard scoreboard;
    final PlayerAbadonaArena listener;

    /**
     * The board is applied only when run executes, not when the task is built.
     */
    PlayerAbadonaArena$1(PlayerAbadonaArena listener, Player player, Scoreboard scoreboard) {
        this.listener = listener;
        this.player = player;
        this.scoreboard = scoreboard;
    }

    @Override
    public void run() {
        player.setScoreboard(scoreboard);
    }
}
