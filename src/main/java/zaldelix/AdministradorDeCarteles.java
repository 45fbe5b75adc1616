package zaldelix;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * Dibuja los carteles del lobby: el de acceso de cada arena (su nombre, y en la línea 2 los
 * jugadores sobre el máximo) y los tres del ranking (gold, silver y bronce) con el nombre y las
 * victorias de cada puesto de ranking.yml.
 */
public class AdministradorDeCarteles {

	private Zaldelix plugin;

	public AdministradorDeCarteles(Zaldelix plugin) {
		this.plugin = plugin;
	}

	public void loadConfigCarteles() {
		for (Arena arena : plugin.getAdminArenas().arenas.values()) {
			if (arena.getCartelAcceso() == null) continue;
			Location loc = arena.getCartelAcceso().getLocationCartel();
			updateLineCarteles(loc, 1, ChatColor.GOLD + arena.getArena(), 0);
			updateLineCarteles(loc, 2, arena.getAmountPlayersInArena() + "/" + arena.getCantidaMaximaJugadores(), 0);
		}
		updateCartelesRanking();
	}

	/**
	 * Cambia una línea del cartel que hay en loc; si ahí no hay un cartel no hace nada. tipo no
	 * cambia nada: todos los que llaman pasan 0.
	 */
	public void updateLineCarteles(Location loc, int linea, String texto, int tipo) {
		BlockState estado = loc.getWorld().getBlockAt(loc).getState();
		if (!(estado instanceof Sign)) return;
		Sign cartel = (Sign) estado;
		cartel.setLine(linea, texto);
		cartel.update();
	}

	/**
	 * Cada cartel del ranking (Ranking.<gold|silver|bronce>..{x,y,z}, en el mundo del lobby) muestra
	 * su puesto (FirstPlace, SecondPlace, ThirdPlace).
	 */
	public void updateCartelesRanking() {
		FileConfiguration ranking = plugin.getFileRanking();
		Location lobby = plugin.getAdminArenas().locMainLobby;
		String[] carteles = { "gold", "silver", "bronce" };
		String[] puestos = { "FirstPlace", "SecondPlace", "ThirdPlace" };
		for (int i = 0; i < 3; i++) {
			String ruta = "Ranking." + carteles[i] + "..";
			if (lobby == null || !ranking.contains(ruta + "x")) continue;
			World mundo = lobby.getWorld();
			Location loc = new Location(mundo, Double.valueOf(ranking.getString(ruta + "x")),
					Double.valueOf(ranking.getString(ruta + "y")), Double.valueOf(ranking.getString(ruta + "z")));
			String nombre = ranking.getString(puestos[i] + "..Name");
			String victorias = ranking.getString(puestos[i] + "..Victorias");
			updateLineCarteles(loc, 0, ChatColor.GOLD + carteles[i].toUpperCase(), 0);
			updateLineCarteles(loc, 1, nombre == null ? "" : nombre, 0);
			updateLineCarteles(loc, 2, (victorias == null ? "0" : victorias) + " victorias", 0);
		}
	}
}
