package zaldelix;

import java.util.ArrayList;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Team;

/**
 * Un equipo de una arena: su color, su número (el slot que lo representa en SELECT TEAM), su spawn,
 * su límite de jugadores, su egg y los jugadores que tiene en la partida. team es el equipo del
 * scoreboard de la arena, cuyo prefijo colorea el nombre de sus jugadores.
 */
public class Equipo {

	public String nombre;
	public int numero;
	public ArrayList<Jugador> players;

	private String color;
	private Team team;
	private Zaldelix plugin;
	private Location spawn;
	private int maxPlayers;
	private EggTeam egg;
	private boolean central = false;
	private EstadoEquipo estado;

	public Equipo(String nombre, String color, int numero, Team team, Zaldelix plugin) {
		this.nombre = nombre;
		this.color = color;
		this.numero = numero;
		this.team = team;
		this.plugin = plugin;
		this.players = new ArrayList<Jugador>();
	}

	public int getPlayersInTeam() {
		return this.players.size();
	}

	/**
	 * True mientras el egg del equipo sigue en pie.
	 */
	public boolean getTeamhaveEgg() {
		return this.egg != null && this.egg.getEstadoEgg() == EstadoEgg.ACTIVO;
	}

	public String getColorEquipo() {
		return this.color;
	}

	/**
	 * False si el equipo está lleno. Un jugador que ya está en el equipo no se añade otra vez.
	 */
	public boolean addPlayerInEquipo(Player p) {
		if (this.isPlayerInEquipo(p)) return true;
		if (this.players.size() >= this.maxPlayers) return false;
		this.players.add(new Jugador(p, this, plugin));
		this.team.addEntry(p.getName());
		return true;
	}

	public void removePlayerInEquipo(Player p) {
		Jugador jog = this.getJugadorInEquipo(p);
		if (jog == null) return;
		this.players.remove(jog);
		this.team.removeEntry(p.getName());
	}

	public boolean isPlayerInEquipo(Player p) {
		return this.getJugadorInEquipo(p) != null;
	}

	public Jugador getJugadorInEquipo(Player p) {
		for (Jugador jog : this.players) {
			if (jog.getPlayerJugador().equals(p)) return jog;
		}
		return null;
	}

	public EggTeam getEggTeam() {
		return this.egg;
	}

	public void SetEggEquipo(Location locEgg) {
		this.egg = new EggTeam(locEgg, this.color);
	}

	public int getMaxPlayersEquipo() {
		return this.maxPlayers;
	}

	public void setMaxPlayersEquipo(int maxPlayers) {
		this.maxPlayers = maxPlayers;
	}

	public Location getSpawnEquipo() {
		return this.spawn;
	}

	public void setSpawnEquipo(Location spawn) {
		this.spawn = spawn;
	}

	public void teleportPlayers() {
		for (Jugador jog : this.players) {
			jog.getPlayerJugador().teleport(this.spawn);
		}
	}

	/**
	 * Suma una partida ganada a cada jugador que sigue en el equipo.
	 */
	public void updateStatsPartidaWinJugadores() {
		for (Jugador jog : this.players) {
			jog.increasePatidasGanadas();
		}
	}

	public void setEstado(EstadoEquipo estado) {
		this.estado = estado;
	}

	public boolean isCentralTeam() {
		return this.central;
	}

	public void setCentralTeam(boolean central) {
		this.central = central;
	}
}
