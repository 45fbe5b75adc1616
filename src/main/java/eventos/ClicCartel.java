package eventos;

import zaldelix.Arena;
import zaldelix.EstadoPartida;
import zaldelix.Zaldelix;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * Click derecho en un cartel: el de acceso de una arena mete al jugador en ella, y el de un
 * generador (un bloque por encima de él) abre su menú de mejora.
 */
public class ClicCartel implements Listener {
	private final Zaldelix plugin;

	public ClicCartel(Zaldelix plugin) {
		this.plugin = plugin;
	}

	/**************************************
	 * Solo se entra en una arena que espera jugadores y no está llena. La llegada al punto de
	 * espera cambia de mundo al jugador, y PlayerAbadonaArena le da los items del lobby, la tabla y
	 * la cuenta del cartel.
	 * 
	 * @param event PlayerInteractEvent
	 ***************************************/
	@EventHandler
	public void onClicCartel(PlayerInteractEvent event) {
		Block b = event.getClickedBlock();
		if (event.getAction() != Action.RIGHT_CLICK_BLOCK || b.getType() != Material.WALL_SIGN) return;
		Player p = event.getPlayer();
		Location loc = b.getLocation();

		Location locGenerador = new Location(loc.getWorld(), loc.getX(), loc.getY() - 1, loc.getZ());
		if (plugin.getAdminGens().IsBlockGenerator(locGenerador)) {
			plugin.getAdminInventario().openInventarioGenerador(p, locGenerador);
			return;
		}

		for (Arena arena : plugin.getAdminArenas().arenas.values()) {
			if (arena.getCartelAcceso() == null || !arena.getCartelAcceso().getLocationCartel().equals(loc)) continue;

			if (arena.getEstadoArena() != EstadoPartida.ESPERANDO && arena.getEstadoArena() != EstadoPartida.COMENZANDO) {
				p.sendMessage(ChatColor.RED + "La partida ya ha comenzado");
				return;
			}
			if (arena.isArenaFull()) {
				p.sendMessage(ChatColor.RED + "La arena está llena");
				return;
			}
			if (arena.isPlayerInArena(p)) return;
			arena.addPlayerInArena(p);
			p.teleport(arena.getSpawnEsperaArena());
			return;
		}
	}
}
