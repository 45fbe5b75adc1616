package eventos;

import zaldelix.Arena;
import zaldelix.Zaldelix;
import zaldelix.Equipo;
import zaldelix.EstadoPartida;
import zaldelix.Jugador;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.scoreboard.Scoreboard;

/**
 * Handles entering and leaving arena worlds in one event. Both checks run independently, so moving
 * straight from one arena world to another first runs the entering branch, then the leaving one.
 */
public class PlayerAbadonaArena implements Listener {

    private final Zaldelix plugin;
    private int teamsWithPlayer;

    public PlayerAbadonaArena(Zaldelix plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onJugadorAbandonanArena(PlayerChangedWorldEvent e) {
        Player p = e.getPlayer();
        // Arenas are keyed by world name, so the destination world's name is the lookup key.
        String arenaName = p.getWorld().getName(); // viene a ser el mundo o escena q contiene la isla.
        String worldFrom = e.getFrom().getName(); // este es el nombre del mundo del que viene el player

        if (plugin.getAdminArenas().isWorldArena(arenaName)) {// comprobar si el player entro en uno de los mundos de las arenas que existen

            // This is reached only when isWorldArena accepted the name, and the same name is used
            // as the map key.
            Arena arena = plugin.getAdminArenas().arenas.get(arenaName);
            plugin.getAdminInventario().preInventarioSelectTeam(p);

            if (teamsWithSomePlayer() > 1 && arena.getAmountPlayersInArena() >= arena.getMinPlayersToStar()) {
                p.sendMessage("Listo para empezar jugadores son " + arena.getAmountPlayersInArena());

            }

            // The access sign's line 2 shows current/max players. For example, 3 players in an
            // arena for 8 gives "3/8".
            int cantidadActualjugadores = arena.getAmountPlayersInArena();
            int cantidadMaxPlayers = arena.getCantidaMaximaJugadores();
            arena.setScoresTablaSpectate();
            arena.updateScoreTabla();
            plugin.getAdminArenas().updateLineCarteles(arena, 2, ChatColor.translateAlternateColorCodes('&', cantidadActualjugadores + "/" + cantidadMaxPlayers), 0);

        }
        // Leaving any arena world, whatever the game state, sends the player to the main lobby
        // with full health and food, no XP and an empty inventory; a spectator is back in survival.
        if (plugin.getAdminArenas().isWorldArena(worldFrom)) {// comprobar si el player salio de una arena, es decir salio de un senario (o mundo)

            borrarScoreboard(p);//borro y pongo un nuevo scoreboard 
            p.setHealth(20);
            p.setFoodLevel(20);
            p.setExp(0);
            p.getInventory().clear();
            if (p.getGameMode() == GameMode.SPECTATOR) p.setGameMode(GameMode.SURVIVAL);
            // If the lobby is in another world, this teleport fires another world change event.
            // That second pass only acts if the lobby world is itself an arena world.
            p.teleport(plugin.getAdminArenas().locMainLobby);

            Arena arena = plugin.getAdminArenas().arenas.get(worldFrom);//obtengo la arena a la que partenece
            EstadoPartida estado = arena.getEstadoArena();

            // While waiting or starting, the count is read after removal, so the sign shows the
            // new total.
            if (estado.equals(EstadoPartida.ESPERANDO) || estado.equals(EstadoPartida.COMENZANDO)) {
                if (arena.getTeamJugadorInArena(p) == null) {

                    arena.removePlayerInArena(p);

                    int cantidadActualJugadores = arena.getAmountPlayersInArena();
                    int cantidadMaxPlayers = arena.getCantidaMaximaJugadores();
                    Location locCartelArena = arena.getCartelAcceso().getLocationCartel();
                    plugin.getAdministradorDeCarteles().updateLineCarteles(locCartelArena, 2, ChatColor.translateAlternateColorCodes('&', cantidadActualJugadores + "/" + cantidadMaxPlayers), 0);
                    arena.setScoresTablaSpectate();
                    arena.updateScoreTabla();

                } else {

                    arena.removePlayerInArena(p);
                    Equipo equipoPlayer = arena.getTeamJugadorInArena(p);
                    equipoPlayer.removePlayerInEquipo(p);
                    int cantidadActualJugadores = arena.getAmountPlayersInArena();
                    int cantidadMaxPlayers = arena.getCantidaMaximaJugadores();
                    Location locCartelArena = arena.getCartelAcceso().getLocationCartel();
                    plugin.getAdministradorDeCarteles().updateLineCarteles(locCartelArena, 2, ChatColor.translateAlternateColorCodes('&', cantidadActualJugadores + "/" + cantidadMaxPlayers), 0);
                    arena.setScoresTablaSpectate();
                    arena.updateScoreTabla();
                }
            }

            // During play, the leaver moves from the in-game list to the out-of-game list. The
            // sign counts jugadoresEnPartida rather than everyone in the world. The winner check
            // runs after that move, so a last opponent leaving can end the match. A player with no
            // team (already out of the match) only leaves the arena.
            if (estado == EstadoPartida.JUGANDO) {
                if (arena.jugadoresEnArena.contains(p)) {
                    arena.removePlayerInArena(p);
                }
                Equipo team = arena.getTeamJugadorInArena(p);
                if (team == null) return;
                Jugador jog = team.getJugadorInEquipo(p);
                team.removePlayerInEquipo(p);
                arena.addJugadorEnListaJugadoresFueraDePartida(jog);
                arena.removeJugadorEnPartida(jog);
                arena.updateTablaScorePartida();
                arena.updateScoreTabla();
                int cantidadActualJugadores = arena.jugadoresEnPartida.size();
                int cantidadMaxPlayers = arena.getCantidaMaximaJugadores();
                Location locCartelArena = arena.getCartelAcceso().getLocationCartel();
                plugin.getAdministradorDeCarteles().updateLineCarteles(locCartelArena, 2, ChatColor.translateAlternateColorCodes('&', cantidadActualJugadores + "/" + cantidadMaxPlayers), 0);
                if (arena.comprobarSiHayGanador()) {
                    arena.terminandoPartida();
                }
            }

        }
    }

    /**
     * The player gets a fresh board from the manager, so arena lines stop showing. resetScores
     * first removes this player's entries from the old board for anyone still viewing it.
     */
    public void borrarScoreboard(Player p) {
        Scoreboard sbactual = p.getScoreboard();
        sbactual.resetScores(p);
        Scoreboard sb = Bukkit.getScoreboardManager().getNewScoreboard();
        p.setScoreboard(sb);

    }

    /**
     * Counts arenas, not teams, that have at least one team, across every arena. The result is
     * also left in the teamsWithPlayer field.
     */
    private int teamsWithSomePlayer() {
        teamsWithPlayer = 0;
        plugin.getAdminArenas().arenas.forEach((index, valor) -> {
            if (plugin.getAdminArenas().arenas.get(index).getAmountTeamsInArena() > 0) {
                teamsWithPlayer++;
            }
        });
        return teamsWithPlayer;
    }

    // pone al player el scoreboard indicado cuando se ejecuta la tarea
    static class ScoreboardTask implements Runnable {
        final Player player;
        final Scoreboard scoreboard;
        final PlayerAbadonaArena listener;

        /**
         * The board is applied only when run executes, not when the task is built.
         */
        ScoreboardTask(PlayerAbadonaArena listener, Player player, Scoreboard scoreboard) {
            this.listener = listener;
            this.player = player;
            this.scoreboard = scoreboard;
        }

        @Override
        public void run() {
            player.setScoreboard(scoreboard);
        }
    }
}
