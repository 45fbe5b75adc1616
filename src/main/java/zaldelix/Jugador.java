/*
 * Keeps one player's in-memory match record: kill, death, games-played and games-won counters, a
 * recently-killed flag and the current team. doCountDownParty also runs a per-second return
 * countdown in that player's chat, scheduled through the plugin.
 */
package zaldelix;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class Jugador {

	public Player jugador;
	private int kills = 0;
	private int deaths = 0;
	private int partidas = 0;
	private int partidasGanadas = 0;
	private boolean asesinadoReciente;

	private Equipo equipo;

	private Zaldelix plugin;
	/**
	 * Seconds left in the countdown, shared between doCountDownParty, its scheduled task and
	 * displayCount.
	 */
	int cd;

	public Jugador(Player jugador, Equipo equipo, Zaldelix plugin) {
		this.jugador = jugador;
		this.equipo = equipo; 
		this.plugin = plugin;
	}

	public void increaseKills() {
		kills++;
	}

	public void increasePartidas() {
		partidas++;
	}

	public void increasePatidasGanadas() {
		partidasGanadas++;
	}

	public void increaseMuertes() {
		deaths++;
	}

	public boolean isAsesinadoReciente() {
		return asesinadoReciente;
	}

	public void setAsesinadoReciente(boolean asesinadoReciente) {
		this.asesinadoReciente = asesinadoReciente;
	}

	public String getNombreJugador() {
		return jugador.getName();
	}
	
	/**
	 * The color argument is a chat colour code looked up with ChatColor.getByChar, and the display
	 * name becomes that colour followed by the plain name.
	 */
	public void setColorTag(String color) {
		jugador.setDisplayName(ChatColor.getByChar(color) + jugador.getName());
	}
	
	public Player getPlayerJugador() {
		return this.jugador;
	}
	
	public Equipo getTeamPlayer() {
		return this.equipo;
	}

	public void setTeamPlayer(Equipo t) {
		this.equipo = t;
	}

	/**
	 * Each call shows cd, decrements it and schedules itself 20 ticks (one second) later with the
	 * new value. For example, time 3 shows 3, 2 and 1 over three seconds, and the fourth call, at
	 * 0, sends the return message. A time of 0 or less sends that message at once.
	 */
	public void doCountDownParty(int time) {
		cd = time;

		if (cd > 0) {
			displayCount();
			cd--;

			new BukkitRunnable() {
				@Override
				public void run() {
					doCountDownParty(cd);
				}
			}.runTaskLater(plugin, 20);

		} else {
			jugador.sendMessage(ChatColor.YELLOW + "You are back in the game");
		}

	}
 
	public int getPartidasWinner() {
		return this.partidasGanadas;
	}
	
	public int getkills() {
		return this.kills;
	}
	
	public int getmuertes() {
		return this.deaths;
	}
	
	public void displayCount() {
		jugador.sendMessage(ChatColor.GREEN + "Vuelves a la partida en  " + cd + " segundos");
	}
}
