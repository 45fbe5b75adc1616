package eventos;

import zaldelix.Arena;
import zaldelix.EggTeam;
import zaldelix.Zaldelix;
import zaldelix.Equipo;

import java.util.Iterator;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * Listener that decides whether a left click on a dragon egg breaks it. The rules depend on
 * whether the arena is normal or V2.
 */
public class BrokenEgg implements Listener {
	private final Zaldelix plugin;

	public BrokenEgg(Zaldelix plugin) {
		this.plugin = plugin;
	}

	/**************************************
	 * Cuando un player haga click sobre el egg comprobara si este es un player
	 * del propio equipo, en cuyo caso cancelará, sino lo rompe
	 * @param event PlayerInteractEvent
	 ***************************************/
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onDragonEgg(PlayerInteractEvent event) {
		Player p = event.getPlayer();
		Block b = event.getClickedBlock();
		String world = p.getWorld().getName();

		// No comprobar nada si no se encuentra en una arena del plugin
		if(!plugin.getAdminArenas().isWorldArena(world)) return;
        // Comprobar si a roto un egg a partir del click
		if(event.getAction() == Action.LEFT_CLICK_BLOCK 
				&& event.getClickedBlock().getType() == Material.DRAGON_EGG) {

			// The isWorldArena check above guarantees this lookup by world name finds an arena.
			Arena arena = plugin.getAdminArenas().arenas.get(world); // Partida donde el player se encuentra jugando
			Equipo equipoPlayer = arena.getTeamJugadorInArena(p); // Team al que pertenece el player
			Location loc = b.getLocation(); // ubicación del egg que se hizo click
			EggTeam eggPlayer = equipoPlayer.getEggTeam();	 // EggTeam del player que hizo click
			EggTeam eggLocation = arena.getEggTeamMedianteLoc(loc); // eggTeam que se encuentra en la ubicación donde se hizo click
			Equipo equipoPropietarioEgg = arena.getEquipoMedianteLocEgg(eggLocation); // Equipo al que pertenece el egg

			// The egg's location is compared with the clicker's own egg. Clicking your own egg is
			// always cancelled, in any arena mode.
			if(eggPlayer.getLocationEgg().equals(loc)) {
				p.sendMessage(ChatColor.RED + "You can't break your own egg");
				event.setCancelled(true);
			} else {
				// The same sound, volume and pitch are used for every broken-egg broadcast. It
				// plays at the breaker's location for each listener.
				final Sound sound = Sound.AMBIENCE_THUNDER;
				final float volumen = 10.0f, pitch = 2.0f;	
				// In a normal arena, any egg other than your own can be broken at once.
				if(!arena.isV2Arena()) { // Funcionamiento para partida NORMAL
					eggLocation.setEggBroken(); // Establecer estado roto en egg del equipo que recibe la acción
					eggLocation.removeEgg(); // Eliminar egg
					arena.updateTablaScorePartida(); 
					arena.updateScoreTabla(); // Update tablas de score
					// The broadcast reaches every player in the arena world, not only the two
					// teams involved.
					Bukkit.getServer().getWorld(world).getPlayers().forEach(player -> {
						player.sendMessage(ChatColor.GOLD + "The player " 
								+ ChatColor.valueOf(equipoPlayer.getColorEquipo()) + "" + p.getName() + "" 
								+ ChatColor.GOLD + " have broken egg  " + ChatColor.valueOf(eggLocation.getColorEgg()) + "" + eggLocation.getColorEgg());
						player.playSound(p.getLocation(), sound, volumen, pitch);
					});
				} else { // Funcionamiento para partida V2
					// In a V2 arena, members of the central team may break any other egg at any
					// time.
					if(equipoPlayer.isCentralTeam()) {
						eggLocation.setEggBroken(); // Establecer estado roto en egg del equipo que recibe la acción
						eggLocation.removeEgg(); // Eliminar egg
						arena.updateTablaScorePartida(); 
						arena.updateScoreTabla(); // Update tablas de score
						Bukkit.getServer().getWorld(world).getPlayers().forEach(player -> {
							player.sendMessage(ChatColor.GOLD + "The player " 
									+ ChatColor.valueOf(equipoPlayer.getColorEquipo()) + "" + p.getName() + "" 
									+ ChatColor.GOLD + " have broken NORMAL EGG  " + ChatColor.valueOf(eggLocation.getColorEgg()) + "" + eggLocation.getColorEgg());
							player.playSound(p.getLocation(), sound, volumen, pitch);
						});
					} else {
						// Until the central egg falls, non-central players may break only the
						// central team's egg. Every other egg is cancelled.
						if(!arena.isBrokenEggCentral()) {
							if(equipoPropietarioEgg.isCentralTeam()) {
								eggLocation.setEggBroken(); // Establecer estado roto en egg del equipo que recibe la acción
								eggLocation.removeEgg(); // Eliminar egg
								// Setting this flag is what unlocks normal eggs: later clicks take
								// the branch below.
								arena.setBrokenEggCentral(); // CentralEgg roto
								arena.updateTablaScorePartida(); 
								arena.updateScoreTabla(); // Update tablas de score
								Bukkit.getServer().getWorld(world).getPlayers().forEach(player -> {
									player.sendMessage(ChatColor.GOLD + "The player " 
											+ ChatColor.valueOf(equipoPlayer.getColorEquipo()) + "" + p.getName() + "" 
											+ ChatColor.GOLD + " have broken CENTRAL EGG  " + ChatColor.valueOf(eggLocation.getColorEgg()) + "" + eggLocation.getColorEgg());
									player.playSound(p.getLocation(), sound, volumen, pitch);
								});
							} else {
								p.sendMessage(ChatColor.RED + "No puedes romer ese Egg. Primero debes romper el egg central");
								event.setCancelled(true);
							}
						} else { 
							// Once the central egg is broken, non-central players may break any
							// egg but their own.
							eggLocation.setEggBroken(); // Establecer estado roto en egg del equipo que recibe la acción
							eggLocation.removeEgg(); // Eliminar egg
							arena.updateTablaScorePartida(); 
							arena.updateScoreTabla(); // Update tablas de score
							Bukkit.getServer().getWorld(world).getPlayers().forEach(player -> {
								player.sendMessage(ChatColor.GOLD + "The player " 
										+ ChatColor.valueOf(equipoPlayer.getColorEquipo()) + "" + p.getName() + "" 
										+ ChatColor.GOLD + " have broken NORMAL EGG  " + ChatColor.valueOf(eggLocation.getColorEgg()) + "" + eggLocation.getColorEgg());
								player.playSound(p.getLocation(), sound, volumen, pitch);
							});                   
						}
					}

				}

			}

		}

	}

	/**
	 * Returns true if eggLocation holds the egg of a central team other than equipoPlayer. As a
	 * side effect it marks the central egg as broken.
	 */
	private boolean seRompeElEggCentral(Arena arena, Location eggLocation, Equipo equipoPlayer) {
		Iterator it = arena.equipos.entrySet().iterator();
		while(it.hasNext()) {
			Map.Entry e = (Map.Entry)it.next();
			Equipo equipo = (Equipo)e.getValue();
			if(!equipo.equals(equipoPlayer)) {
				if(equipo.getEggTeam().getLocationEgg().equals(eggLocation) && equipo.isCentralTeam()) {
					arena.setBrokenEggCentral();
					return true;
				}
			}
		}
		return false;
	}

}
