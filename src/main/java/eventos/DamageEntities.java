package eventos;

import zaldelix.Arena;
import zaldelix.Zaldelix;
import zaldelix.Equipo;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

/**
 * Listener that controls damage between entities in arena worlds.
 */
public class DamageEntities implements Listener {
	private final Zaldelix plugin;

	public DamageEntities(Zaldelix plugin) {
		this.plugin = plugin;
	}

	/**************************************
	 * onEntityDamage: cancela el daño entre players del mismo equipo
	 * 
	 * @param event EntityDamageByEntityEvent
	 ***************************************/
	@EventHandler
	public void onEntityDamage(EntityDamageByEntityEvent event) {
		String world = event.getEntity().getWorld().getName();

		// No ejecutar nada si no existe dicho mundo entre los cargados en el plugin
		if(!plugin.getAdminArenas().isWorldArena(world)) return;
		Arena arena = plugin.getAdminArenas().arenas.get(world);

		// Players on the same team never damage each other. In normal arenas all other player
		// damage passes. In V2 arenas, cross-team damage passes only once the central egg is
		// broken or if either side is the central team. A non-player victim never takes damage
		// from an entity, and a player takes damage that no player deals as it comes.
		if(event.getEntity() instanceof Player) {
			if(!(event.getDamager() instanceof Player)) return; // flecha, mob o explosión
			Player player1 = (Player) event.getEntity(); // Player que recibe daño
			Player player2 = (Player) event.getDamager(); // Player que pega
			Equipo precibe = arena.getTeamJugadorInArena(player1); // Team al que pertenece el player que recibe daño
			Equipo pataca = arena.getTeamJugadorInArena(player2); // Team al que pertenece el player que pega
			
			
			// Teams are compared by name, so two teams with equal names count as the same team.
			if(pataca.nombre.equals(precibe.nombre)) { // Si el player que recibe daño es de su mismo team
				event.setCancelled(true);
				return;
			}
			// No comprobar nada más si es una partida normal
			if(!arena.isV2Arena()) return;
			// Si es una partida V2
			if(arena.isBrokenEggCentral() || precibe.isCentralTeam() || pataca.isCentralTeam()) return;
			
			// En cualquier otro caso cancelar el daño
			event.setCancelled(true);
			
		} else {
			// Cancelar cualquier daño que reciba una entidad que no sea un player
			event.setCancelled(true);
		}
	}

}
