/*
 * When a player quits the server while standing in an arena world, the handler takes that player
 * out of the arena's shared lists and refreshes the arena's access sign and scoreboards. What
 * happens depends on the match state. While waiting or counting down, only the arena and team
 * lists change. During play, the player's Jugador record also moves from the in-match list to the
 * out-of-match list, and the winner check may end the match.
 */
package eventos;

import zaldelix.Arena;
import zaldelix.Zaldelix;
import zaldelix.Equipo;
import zaldelix.EstadoPartida;
import zaldelix.Jugador;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerAbandonaServer implements Listener {

    private final Zaldelix plugin;

    public PlayerAbandonaServer(Zaldelix plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void playerOut(PlayerQuitEvent event) {
        Player p = event.getPlayer();
        String world = p.getWorld().getName();
        // The world name is also the key of the arenas map, so only quits from a registered arena
        // world go on to the lookup below.
        if (plugin.getAdminArenas().isWorldArena(world)) {

            Arena arena = plugin.getAdminArenas().arenas.get(world);

            Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA + "--player abando server------");
            EstadoPartida estado = arena.getEstadoArena();

            // Before the match starts there is no match bookkeeping, so the player only leaves the
            // lobby lists and the sign is recounted.
            if (estado.equals(EstadoPartida.ESPERANDO) || estado.equals(EstadoPartida.COMENZANDO)) {
                // A player who has not yet picked a team is only on the arena list.
                if (arena.getTeamJugadorInArena(p) == null) {

                    arena.removePlayerInArena(p);

                    int cantidadActualJugadores = arena.getAmountPlayersInArena();
                    int cantidadMaxPlayers = arena.getCantidaMaximaJugadores();
                    Location locCartelArena = arena.getCartelAcceso().getLocationCartel();
                    plugin.getAdministradorDeCarteles().updateLineCarteles(locCartelArena, 2, ChatColor.translateAlternateColorCodes('&', cantidadActualJugadores + "/" + cantidadMaxPlayers), 0);
                    arena.setScoresTablaSpectate();
                    arena.updateScoreTabla();

                } else {
                    // The team also drops the player, so the team count used by SeleccionTeamEvent
                    // to start the countdown no longer counts the leaver.
                    arena.removePlayerInArena(p);

                    Equipo equipoPlayer = arena.getTeamJugadorInArena(p);
                    equipoPlayer.removePlayerInEquipo(p);

                    int cantidadActualJugadores = arena.getAmountPlayersInArena();
                    int cantidadMaxPlayers = arena.getCantidaMaximaJugadores();
                    Location locCartelArena = arena.getCartelAcceso().getLocationCartel();
                    plugin.getAdministradorDeCarteles().updateLineCarteles(locCartelArena, 2, ChatColor.translateAlternateColorCodes('&', cantidadActualJugadores + "/" + cantidadMaxPlayers), 0);
                    arena.setScoresTablaSpectate();
                }

            }

            // Once playing, the sign tracks jugadoresEnPartida, the players still in the match.
            // The winner check comes after the leaver is moved out, so a last opponent quitting
            // can end the match. A player with no team (already out of the match) only leaves the
            // arena.
            if (estado == EstadoPartida.JUGANDO) {
                Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA + "-----Abandonando con la partida jugando-----");

                // The contains check calls removePlayerInArena only when the player is still on
                // the arena list.
                if (arena.jugadoresEnArena.contains(p)) {
                    arena.removePlayerInArena(p);
                }
                Equipo team = arena.getTeamJugadorInArena(p);
                if (team == null) return;
                // The Jugador is read from the team before removePlayerInEquipo, while the team
                // can still find it; after that it is moved to the out-of-match list.
                Jugador jog = team.getJugadorInEquipo(p);
                team.removePlayerInEquipo(p);
                arena.addJugadorEnListaJugadoresFueraDePartida(jog);
                arena.removeJugadorEnPartida(jog);
                arena.updateTablaScorePartida();
                arena.updateScoreTabla();
                // The count is taken after removeJugadorEnPartida, so it already excludes the
                // leaver.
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
}
