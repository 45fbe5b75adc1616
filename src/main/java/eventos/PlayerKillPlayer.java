/*
 * When a player dies in an arena world, the handler records a kill for the killer (if any) and a
 * death for the victim, then clears the drops and heals the victim. The state of the victim team's
 * egg decides the outcome. With an active egg, the victim respawns at the team spawn with short
 * damage immunity and a countdown. Otherwise the victim turns spectator and leaves the team and
 * the match. If that empties the team, the team is marked destroyed and the winner check runs.
 */
package eventos;

import zaldelix.Arena;
import zaldelix.EggTeam;
import zaldelix.Zaldelix;
import zaldelix.Equipo;
import zaldelix.EstadoEgg;
import zaldelix.EstadoEquipo;
import zaldelix.Jugador;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.potion.PotionEffect;

public class PlayerKillPlayer implements Listener {

    private final Zaldelix plugin;

    public PlayerKillPlayer(Zaldelix plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void playerDeath(PlayerDeathEvent event) {
        Player playerDeath = event.getEntity().getPlayer();
        Player playerKiller = event.getEntity().getKiller();
        String world = playerDeath.getWorld().getName();
        if (!plugin.getAdminArenas().isWorldArena(world)) {
            return;
        }

        Arena arena = plugin.getAdminArenas().arenas.get(world);

        if (playerKiller != null) {//la condicion es para cuando muere sin asesino, por ejemplo por caida

            // The killer's team in this arena gives access to the killer's Jugador, which carries
            // the kill count.
            Equipo equipoPlayerKiller = arena.getTeamJugadorInArena(playerKiller);
            Jugador jogKiller = equipoPlayerKiller.getJugadorInEquipo(playerKiller);
            jogKiller.increaseKills();

        }
        Equipo equipoPlayerDeath = arena.getTeamJugadorInArena(playerDeath);
        EggTeam eggEquipoPlayerDeath = equipoPlayerDeath.getEggTeam();
        Jugador jogdeath = equipoPlayerDeath.getJugadorInEquipo(playerDeath);
        jogdeath.increaseMuertes();
        // An active egg means the team can still respawn; any other egg state takes the victim out
        // of the match.
        if (eggEquipoPlayerDeath.getEstadoEgg().equals(EstadoEgg.ACTIVO)) {
            event.getDrops().clear();
            playerDeath.setHealth(20);
            for (PotionEffect efecto : playerDeath.getActivePotionEffects()) playerDeath.removePotionEffect(efecto.getType());
            playerDeath.setFoodLevel(20);
            playerDeath.setFireTicks(0);// esto es para q se deje de quemar
            playerDeath.teleport(equipoPlayerDeath.getSpawnEquipo());
            // 100 ticks is five seconds at the standard 20 ticks per second of damage immunity
            // after respawning.
            playerDeath.setNoDamageTicks(100);
            jogdeath.doCountDownParty(5);
        } else {
            event.getDrops().clear();
            playerDeath.setHealth(20);
            for (PotionEffect efecto : playerDeath.getActivePotionEffects()) playerDeath.removePotionEffect(efecto.getType());
            playerDeath.setFoodLevel(20);
            playerDeath.setFireTicks(0);
            playerDeath.teleport(equipoPlayerDeath.getSpawnEquipo());
            // Spectator mode keeps the eliminated player in the arena world, watching from the
            // team spawn.
            playerDeath.setGameMode(GameMode.SPECTATOR);
            arena.updateTablaScorePartida();

            // Removal comes before the empty-team check below. Example: a team of two where one
            // member is already out; the remaining member dies, the count drops to 0, the team
            // becomes DESTRUIDO and the winner check runs.
            equipoPlayerDeath.removePlayerInEquipo(playerDeath);
            arena.removeJugadorEnPartida(jogdeath);
            arena.addJugadorEnListaJugadoresFueraDePartida(jogdeath);
            Location locCartelArena = arena.getCartelAcceso().getLocationCartel();
            // The sign counts jugadoresEnPartida after the removal, so it shows players still in
            // the match against the maximum.
            plugin.getAdministradorDeCarteles().updateLineCarteles(locCartelArena, 2, ChatColor.translateAlternateColorCodes('&', arena.jugadoresEnPartida.size() + "/" + arena.getCantidaMaximaJugadores()), 0);
            if (equipoPlayerDeath.getPlayersInTeam() == 0) {
                equipoPlayerDeath.setEstado(EstadoEquipo.DESTRUIDO);

                if (arena.comprobarSiHayGanador()) {
                    arena.terminandoPartida();
                }
            }

        }

    }
}
