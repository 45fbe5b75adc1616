/*
 * Handles the exit and stats commands open to any player. exit sends a player standing in an arena
 * world back to the main lobby with health, food and level reset and the inventory emptied; stats
 * prints the counters stored for the player's UUID in the data file.
 */
package zaldelix;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class ComandosNoOp implements CommandExecutor {
private Zaldelix plugin;
		
		
		public ComandosNoOp(Zaldelix plugin){

			this.plugin = plugin;
			
		}
		
		@Override
		public boolean onCommand (CommandSender sender, Command cmd,  String label, String[] args) {
			
			
			if (!(sender instanceof Player)) return false;   //solo un player tiene mundo, stats y lobby
			Player p = (Player) sender;
			// The command name is echoed to the player on every call.
			p.sendMessage(cmd.getName());
				
			
			if (cmd.getName().equalsIgnoreCase("exit") && args.length == 0) {
				   
				   String world= p.getWorld().getName();
				   if (plugin.getAdminArenas().isWorldArena(world)) {
			        	p.setHealth(20.0);
			        	p.setFoodLevel(20);
			        	p.setLevel(0);
			        	p.teleport(plugin.getAdminArenas().locMainLobby);
						p.getInventory().clear();
						

				   }
       			
        	}
			
			if (cmd.getName().equalsIgnoreCase("stats")) {
				String ruta = "Players." + p.getUniqueId();
				FileConfiguration data = plugin.getFileData();
				// getInt returns 0 for a counter never written, so a new player sees all zeros.
				p.sendMessage("victorias: " + data.getInt(ruta + ".victorias") + ", kills: " + data.getInt(ruta + ".kills")
						+ ", muertes: " + data.getInt(ruta + ".muertes") + ", partidas: " + data.getInt(ruta + ".partidas"));
			}
			
			
		return false;
			
}
}
