package eventos;

import zaldelix.Arena;
import zaldelix.EstadoPartida;
import zaldelix.Zaldelix;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

/**
 * Guarda en bloquesEnPartida cada bloque puesto durante la partida, que es lo que
 * BloqueoRomperBloques deja romper.
 */
public class GuardarBlocks implements Listener {
	private final Zaldelix plugin;

	public GuardarBlocks(Zaldelix plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void playerPoneBlock(BlockPlaceEvent event) {
		String world = event.getBlock().getWorld().getName();
		if (!plugin.getAdminArenas().isWorldArena(world)) return;
		Arena arena = plugin.getAdminArenas().arenas.get(world);
		if (arena.getEstadoArena() == EstadoPartida.JUGANDO) {
			arena.bloquesEnPartida.add(event.getBlock().getLocation());
		}
	}
}
