package eventos;

import zaldelix.Arena;
import zaldelix.Zaldelix;
import zaldelix.Equipo;
import zaldelix.EstadoPartida;
import zaldelix.Jugador;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

/**
 * Replaces normal chat in arena worlds with team chat, or with arena-wide chat when the message
 * starts with "@".
 */
public class Chat implements Listener {
	private final Zaldelix plugin;

	public Chat(Zaldelix plugin) {
		this.plugin = plugin;
	}

	/**************************************
	 * Cuando el player envie un mensaje en el chat del juego cancelara cualquier
	 * otro mensaje para que de esta forma los player de su team no puedan enviar
	 * mensajes a los de otros teams y eliminara la posibilidad de ver el mensaje
	 * al resto de players que no están en la partida
	 * 
	 * @param event AsyncPlayerChatEvent
	 ***************************************/
	@EventHandler
	public void onPlayerSendMessage(AsyncPlayerChatEvent event) {

		Player p = event.getPlayer();
		String message = event.getMessage(); // Mensaje enviado por el player
		String world = p.getWorld().getName();

		// No ejecutar nada si no existe dicho mundo entre los cargados en el plugin
		if(!plugin.getAdminArenas().isWorldArena(world)) return;
		// Obtener partida a la que pertenece el player
		Arena arena = plugin.getAdminArenas().arenas.get(world);
		// Equipo al que pertenece el player
		Equipo equipoPlayer = arena.getTeamJugadorInArena(p);

		if(arena.getEstadoArena().equals(EstadoPartida.ESPERANDO)
				|| arena.getEstadoArena().equals(EstadoPartida.COMENZANDO)) {
			event.setMessage(message);
		}

		String color = equipoPlayer.getColorEquipo(); // El color propio del equipo
		// The original event is always cancelled, so the server's own broadcast never goes out.
		// Delivery happens only in the loops below.
		event.setCancelled(true);

		// replace removes every "@" in the text, not only the prefix. For example, "@hi @bob" is
		// shown as "hi bob".
		if(message.startsWith("@")) { // Enviar mensaje a todo el mundo
			for(Player p2 : arena.jugadoresEnArena) {
				// ChatColor.valueOf needs the team colour to be a ChatColor constant name such as
				// "RED". Any other text throws IllegalArgumentException.
				p2.sendMessage(ChatColor.valueOf(color) +  p.getName() + " [" + color + "] "
						+ ChatColor.WHITE + " [ALL] " + ChatColor.GRAY + message.replace("@", ""));
			}
		} else { // Solo enviarselo al team
			// Without the prefix, only the sender's team receives the message, the sender
			// included.
			for(Jugador jog : equipoPlayer.players) {
				Player p1 = jog.getPlayerJugador();
				p1.sendMessage(ChatColor.valueOf(color) +  p.getName() + " [" + color + "] "
						+ ChatColor.GRAY + message);
			}
		}

	}

}
