package eventos;

import zaldelix.Zaldelix;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.weather.ThunderChangeEvent;
import org.bukkit.event.weather.WeatherChangeEvent;

/**
 * Keeps arena worlds free of rain and thunder. Changes back to clear weather are still allowed.
 */
public class CancelCambiosdeTiempo implements Listener
 {
	 private final Zaldelix plugin;
	 
	 public CancelCambiosdeTiempo(Zaldelix plugin) {
		 this.plugin = plugin;
	 }
	 
	 /****************************************************
	  * Esta función de proporciona para cancelar el cambio de tiempo
	  * en el mundo
	  * @param event WeatherChangeEvent
	  ***************************************************/
	 @EventHandler(priority = EventPriority.HIGHEST)
	 public void onWeatherChange(WeatherChangeEvent event) {
		 // HIGHEST priority runs after lower priorities, so this listener's cancel decision
		 // overrides theirs.
		 String world = event.getWorld().getName();
		 if(plugin.getAdminArenas().isWorldArena(world)) {
			   boolean rain = event.toWeatherState();
			   // true means rain is starting. Only that change is cancelled, so a raining world
			   // can still clear.
			   if(rain) event.setCancelled(true);			 
		 }
	 }
	 
	 /****************************************************
	  * Esta función de proporciona para cancelar el cambio de tiempo
	  * en el mundo
	  * @param event ThunderChangeEvent
	  ***************************************************/
	 @EventHandler(priority = EventPriority.HIGHEST)
	 public void onThunderChange(ThunderChangeEvent event) {
		 String world = event.getWorld().getName();
		 if(plugin.getAdminArenas().isWorldArena(world)) {
			 boolean storm = event.toThunderState();
			 // Only thunder starting is cancelled. Thunder stopping goes through.
			 if(storm) event.setCancelled(true);			 
		 }
	 }
}
