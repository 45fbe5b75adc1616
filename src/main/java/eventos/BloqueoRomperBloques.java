package eventos;

import zaldelix.Arena;
import zaldelix.Zaldelix;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

/**
 * Listener that limits block breaking in arena worlds. Events in other worlds are left untouched.
 */
public class BloqueoRomperBloques implements Listener {
	private final Zaldelix plugin;

	public BloqueoRomperBloques(Zaldelix plugin) {
		this.plugin = plugin;
	}

	/**************************************
	 * If the player breaks a block depending on the state of the game and its type
	 * it will allow or not break the "sandstone" block placed on the arena in case of
	 * be a match
	 * 
	 * @param event BlockBreakEvent
	 ***************************************/
	@EventHandler
	public void playerRompeBlock(BlockBreakEvent event) {
		Block b = event.getBlock();
		Player p = event.getPlayer();
		String world = b.getWorld().getName();
		Location loc = b.getLocation();

		// Arenas are keyed by world name, so every block in an arena world is subject to these
		// rules.
		if(plugin.getAdminArenas().isWorldArena(world)) {

			Arena arena = plugin.getAdminArenas().arenas.get(world);

			// DON´T CANCEL IF IS CREATIVE OPERATOR
			if(p.isOp() && p.getGameMode() == GameMode.CREATIVE) return;

			// IF THE BLOCK IS SANDSTONE
			if(Material.SANDSTONE == b.getType()) {
				// Sandstone may be broken only if its location was recorded in bloquesEnPartida.
				// Any other sandstone is protected.
				if(!arena.bloquesEnPartida.contains(loc)) {
					// ONLY SANDSTONE PLACED DURING THE MATCH CAN BE BROKEN
					event.setCancelled(true);
					p.sendMessage(ChatColor.RED + "No puedes romper bloques que no hayan sido puestos en la partida");
				}
			} else {
				// Every block that is not sandstone is protected, whatever the state of the match.
				event.setCancelled(true);
				p.sendMessage(ChatColor.RED + "No puedes romper bloques que no hayan sido puestos en la partida");
			}
		}
	}

}
