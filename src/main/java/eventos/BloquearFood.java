/*
 * Cancels food-level changes in an arena world while that arena is waiting for players or counting
 * down, so hunger stays put in the waiting room.
 */
package eventos;

import zaldelix.Arena;
import zaldelix.EstadoPartida;
import zaldelix.Zaldelix;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;

/**
 * El hambre no baja en la sala de espera de una arena.
 */
public class BloquearFood implements Listener {
	private final Zaldelix plugin;

	public BloquearFood(Zaldelix plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onHambre(FoodLevelChangeEvent event) {
		String world = event.getEntity().getWorld().getName();
		// Non-arena worlds return here, so the map lookup below always finds an arena.
		if (!plugin.getAdminArenas().isWorldArena(world)) return;
		Arena arena = plugin.getAdminArenas().arenas.get(world);
		if (arena.getEstadoArena() == EstadoPartida.ESPERANDO || arena.getEstadoArena() == EstadoPartida.COMENZANDO) {
			event.setCancelled(true);
		}
	}
}
