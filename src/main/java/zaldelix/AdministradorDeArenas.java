package zaldelix;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

/**
 * Crea las arenas a partir de arenas.yml y las guarda por nombre de mundo, que es la clave con la
 * que todos los listeners buscan la arena del jugador. Lee las mismas claves que escribe Comandos:
 * Arenas.<mundo>.{tipo,minplayers,central}, Setspectate, Spawn, PlayersForTeam, Carteles, Eggs,
 * tienda y Lobby.
 */
public class AdministradorDeArenas {

	public Map<String, Arena> arenas = new HashMap<String, Arena>();
	public Location locMainLobby;
	private Zaldelix plugin;

	public AdministradorDeArenas(Zaldelix plugin) {
		this.plugin = plugin;
	}

	public boolean isWorldArena(String world) {
		return this.arenas.containsKey(world);
	}

	/**
	 * Cambia una línea del cartel de acceso de la arena.
	 */
	public void updateLineCarteles(Arena arena, int linea, String texto, int tipo) {
		plugin.getAdministradorDeCarteles().updateLineCarteles(arena.getCartelAcceso().getLocationCartel(), linea, texto, tipo);
	}

	/**
	 * Una arena por cada clave de Arenas, los mismos mundos que carga loadingWorlds.
	 */
	public void loadConfigArenas() {
		FileConfiguration config = plugin.getArenas();
		if (!config.contains("Arenas.")) return;
		for (String key : config.getConfigurationSection("Arenas.").getKeys(false)) {
			this.arenas.put(key, new Arena(key, plugin));
		}
	}

	/**
	 * tipo V2 hace la arena V2 (con equipo central), cualquier otro la deja normal; minplayers es el
	 * mínimo de jugadores para empezar.
	 */
	public void loadSettingArena() {
		FileConfiguration config = plugin.getArenas();
		for (Arena arena : this.arenas.values()) {
			String ruta = "Arenas." + arena.getArena();
			arena.setTipoArena("V2".equalsIgnoreCase(config.getString(ruta + ".tipo")));
			if (config.contains(ruta + ".minplayers")) {
				arena.setMinPlayersToStar(Integer.parseInt(config.getString(ruta + ".minplayers")));
			}
		}
	}

	public void loadConfigSpawnsSpectateArenas() {
		FileConfiguration config = plugin.getArenas();
		for (Arena arena : this.arenas.values()) {
			String ruta = "Setspectate." + arena.getArena();
			if (config.contains(ruta)) arena.setSpawnEsperaArena(leerLocation(config, ruta, "World"));
		}
	}

	/**
	 * Cada spawn de Spawn.<mundo> es un equipo, con su número y su color.
	 */
	public void loadConfigSpawnsTeams() {
		FileConfiguration config = plugin.getArenas();
		for (Arena arena : this.arenas.values()) {
			String ruta = "Spawn." + arena.getArena();
			if (!config.contains(ruta)) continue;
			for (String key : config.getConfigurationSection(ruta).getKeys(false)) {
				arena.addTeamInarena(key, config.getString(ruta + "." + key + ".color"));
				arena.getTeamInArena(key).setSpawnEquipo(leerLocation(config, ruta + "." + key, "World"));
			}
		}
	}

	public void loadMainLobby() {
		FileConfiguration config = plugin.getArenas();
		if (config.contains("Lobby..x")) this.locMainLobby = leerLocation(config, "Lobby.", "Mundo");
	}

	/**
	 * El máximo de la arena se calcula después de fijar el límite de cada equipo.
	 */
	public void loadConfigPlayersForTeams() {
		FileConfiguration config = plugin.getArenas();
		for (Arena arena : this.arenas.values()) {
			String ruta = "PlayersForTeam." + arena.getArena();
			if (config.contains(ruta)) {
				for (String key : config.getConfigurationSection(ruta).getKeys(false)) {
					Equipo equipo = arena.getTeamInArena(key);
					if (equipo != null) equipo.setMaxPlayersEquipo(Integer.parseInt(config.getString(ruta + "." + key)));
				}
			}
			arena.setCantidadMaximaJugadores();
		}
	}

	public void loadConfigCarteles() {
		FileConfiguration config = plugin.getArenas();
		if (!config.contains("Carteles.")) return;
		for (String key : config.getConfigurationSection("Carteles.").getKeys(false)) {
			Arena arena = this.arenas.get(key);
			if (arena == null) continue;
			String ruta = "Carteles." + key;
			Location loc = new Location(Bukkit.getWorld(config.getString(ruta + ".World")),
					Double.valueOf(config.getString(ruta + ".x")), Double.valueOf(config.getString(ruta + ".y")),
					Double.valueOf(config.getString(ruta + ".z")));
			arena.SetCartelAcceso(new CartelAcceso(loc));
		}
	}

	/**
	 * Lo mismo que hace Arena.reloadConfigEGg al terminar la partida.
	 */
	public void loadConfigEggsTeams() {
		for (Arena arena : this.arenas.values()) {
			if (plugin.getArenas().contains("Eggs." + arena.getArena())) arena.reloadConfigEGg();
		}
	}

	/**
	 * Un aldeano en cada punto de tienda; OnClickShopOrGens abre la tienda al hacerle click. No se
	 * repite donde ya hay uno.
	 */
	public void loadConfigShops() {
		FileConfiguration config = plugin.getArenas();
		for (Arena arena : this.arenas.values()) {
			String ruta = "tienda." + arena.getArena();
			if (!config.contains(ruta)) continue;
			for (String key : config.getConfigurationSection(ruta).getKeys(false)) {
				Location loc = leerLocation(config, ruta + "." + key, "World");
				boolean hayAldeano = false;
				for (Entity e : loc.getWorld().getEntities()) {
					if (e.getType() == EntityType.VILLAGER && e.getLocation().equals(loc)) hayAldeano = true;
				}
				if (!hayAldeano) loc.getWorld().spawnEntity(loc, EntityType.VILLAGER);
			}
		}
	}

	public void loadConfigTeamIsCentral() {
		FileConfiguration config = plugin.getArenas();
		for (Arena arena : this.arenas.values()) {
			Equipo central = arena.getTeamInArena(String.valueOf(config.getString("Arenas." + arena.getArena() + ".central")));
			if (central != null) central.setCentralTeam(true);
		}
	}

	/**
	 * Lee x, y, z, yaw y pitch bajo ruta, y el mundo de la clave indicada.
	 */
	private Location leerLocation(FileConfiguration config, String ruta, String claveMundo) {
		World mundo = Bukkit.getWorld(config.getString(ruta + "." + claveMundo));
		return new Location(mundo, Double.valueOf(config.getString(ruta + ".x")), Double.valueOf(config.getString(ruta + ".y")),
				Double.valueOf(config.getString(ruta + ".z")), Float.valueOf(config.getString(ruta + ".yaw")),
				Float.valueOf(config.getString(ruta + ".pitch")));
	}
}
