/*
 * Acts as the plugin entry point. On enable it makes sure config.yml, data.yml, arenas.yml and
 * ranking.yml exist, registers listeners and commands, and loads arena worlds. It then builds the
 * generator, inventory, sign and arena managers and has each read its settings. The three YAML
 * stores share one pattern: a getter that loads on first use, a reload that reads the disk file
 * and layers the jar's bundled copy as defaults, a save, and a register step that writes the
 * defaults when the file is missing. Other classes reach the managers and stores through the
 * getters.
 */
package zaldelix;

import eventos.BloquearFood;
import eventos.BloqueoRomperBloques;
import eventos.BrokenEgg;
import eventos.CancelCambiosdeTiempo;
import eventos.Chat;
import eventos.ClicCartel;
import eventos.DamageEntities;
import eventos.GuardarBlocks;
import eventos.OnClickShopOrGens;
import eventos.PlayerAbadonaArena;
import eventos.PlayerAbandonaServer;
import eventos.PlayerKillPlayer;
import eventos.SeleccionTeamEvent;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Zaldelix extends JavaPlugin {
	
	private FileConfiguration data = null;
	private File dataFile = null;

	private FileConfiguration arenas = null;
	private FileConfiguration ranking = null;

	private File rankingFile = null;
	private File arenasFile = null;
	
	public String rutaconfig;
	
	private AdministradorDeCarteles adminCarteles;
	private AdministradorGeneradores adminGen;
	private AdministradorDeArenas adminArenas;
	private Inventario inv;

	public void onEnable() {

		Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA + " ----------------");
		Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA + "----Zaldelix ON----");
		Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA + "----------------");

		
		// Files are registered before anything reads them, and worlds are created before
		// loadingGenerators builds Locations with Bukkit.getWorld.
		registerConfig();
		registerEvents();
		registerData();
		registerArenas();
		registerRanking();
		registrarComandos();
		loadingWorlds();

 		// adminGen must exist, with its levels and upgrades read, before loadingGenerators passes
 		// it every generator found in arenas.yml.
 		adminGen = new AdministradorGeneradores(this);

		adminGen.LoadTimesLevels();
		adminGen.readUpgrades();
		loadingGenerators();
	
	 	inv = new Inventario(this);
		inv.readPrices();
		
		adminCarteles = new AdministradorDeCarteles(this);
		// The arena manager loads all its sections before the sign manager reads its own
		// configuration on the last line.
		adminArenas = new AdministradorDeArenas(this);
		adminArenas.loadConfigArenas();
		adminArenas.loadSettingArena();
		adminArenas.loadConfigSpawnsSpectateArenas();
		adminArenas.loadConfigSpawnsTeams();
		adminArenas.loadMainLobby();
		adminArenas.loadConfigPlayersForTeams();
		adminArenas.loadConfigCarteles();
		adminArenas.loadConfigEggsTeams();
		adminArenas.loadConfigShops();
	 	adminArenas.loadConfigTeamIsCentral();
	 
		adminCarteles.loadConfigCarteles();

	}
	public void onDisable() {

		Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA + "----------------");
		Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA + "-----Zaldelix off----");
		Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA + "----------------");

	}

	public void registerEvents() {

		PluginManager pm = getServer().getPluginManager();

		pm.registerEvents(new ClicCartel(this), this);
		pm.registerEvents(new PlayerAbandonaServer(this), this);
		pm.registerEvents(new BloqueoRomperBloques(this), this);
		pm.registerEvents(new OnClickShopOrGens(this), this);
		pm.registerEvents(new PlayerAbadonaArena(this), this);
		pm.registerEvents(new SeleccionTeamEvent(this), this);
		pm.registerEvents(new DamageEntities(this), this);
		pm.registerEvents(new CancelCambiosdeTiempo(this), this);
		pm.registerEvents(new BrokenEgg(this), this);
		pm.registerEvents(new PlayerKillPlayer(this), this);
		pm.registerEvents(new GuardarBlocks(this), this);
		pm.registerEvents(new Chat(this), this);
		pm.registerEvents(new BloquearFood(this), this);
	}
	/**
	 * Each command name has to be declared in plugin.yml, or getCommand returns null. exit and
	 * stats share one executor class, each with its own instance.
	 */
	public void registrarComandos() {
		getCommand("eggv2").setExecutor(new Comandos(this));
		getCommand("exit").setExecutor(new ComandosNoOp(this));
		getCommand("stats").setExecutor(new ComandosNoOp(this));

		
	}

	/**
	 * Bundled defaults are copied to disk only when config.yml is missing, so an existing file is
	 * kept as it is. rutaconfig records the file's path.
	 */
	public void registerConfig() {
		 File config = new File(this.getDataFolder(), "config.yml");
		 rutaconfig = config.getPath();

	   if (!config.exists())
	   {
		   this.getConfig().options().copyDefaults(true);
		   saveConfig();
	   }
	}
	
	/**
	 * Loads data.yml lazily on first access; later calls return the same in-memory configuration
	 * until reloadData replaces it.
	 */
	public FileConfiguration getFileData() {
		if (this.data == null)
			reloadData();
		return this.data;
	}

	/**
	 * The file path is set only on the first load, and later reloads read the same file again. The
	 * bundled data.yml becomes the defaults, so keys absent on disk still return the packaged
	 * values.
	 */
	public void reloadData() {
		if (this.data == null)
			this.dataFile = new File(getDataFolder(), "data.yml");
		this.data = YamlConfiguration.loadConfiguration(this.dataFile);

		try {
			Reader defConfigStream = new InputStreamReader(
					getResource("data.yml"), "UTF8");
			if (defConfigStream != null) {
				YamlConfiguration defConfig = YamlConfiguration
						.loadConfiguration(defConfigStream);
				this.data.setDefaults(defConfig);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes the in-memory data, including any defaults copied in, back to data.yml; an I/O error
	 * is printed and not rethrown.
	 */
	public void saveData() {
		try {
			this.data.save(this.dataFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * With copyDefaults on, the save writes the bundled values, so a missing data.yml is created
	 * from the jar's copy.
	 */
	public void registerData() {
		this.dataFile = new File(getDataFolder(), "data.yml");
		if (!this.dataFile.exists()) {
			getFileData().options().copyDefaults(true);
			saveData();
		}
	}

	public FileConfiguration getFileRanking() {
		if (this.ranking == null)
			reloadRanking();
		return this.ranking;
	}

	/**
	 * Works like reloadData, for ranking.yml.
	 */
	public void reloadRanking() {
		if (this.ranking == null)
			this.rankingFile = new File(getDataFolder(), "ranking.yml");
		this.ranking = YamlConfiguration.loadConfiguration(this.rankingFile);
		try {
			Reader defConfigStream = new InputStreamReader(
					getResource("ranking.yml"), "UTF8");
			if (defConfigStream != null) {
				YamlConfiguration defConfig = YamlConfiguration
						.loadConfiguration(defConfigStream);
				this.ranking.setDefaults(defConfig);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	public AdministradorGeneradores getAdminGens() {
		return this.adminGen;
	}

	public AdministradorDeArenas getAdminArenas() {
		return this.adminArenas;
	}

	public Inventario getAdminInventario() {
		return this.inv;
	}
	public AdministradorDeCarteles getAdministradorDeCarteles() {
		return this.adminCarteles;
	}
	
	public void saveRanking() {
		try {
			this.ranking.save(this.rankingFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Creates ranking.yml from the bundled copy when it is missing, as registerData does for
	 * data.yml.
	 */
	public void registerRanking() {
		this.rankingFile = new File(getDataFolder(), "ranking.yml");
		if (!this.rankingFile.exists()) {
			getFileRanking().options().copyDefaults(true);
			saveRanking();
		}
	}
	
	public void registerArenas() {
		this.arenasFile = new File(getDataFolder(), "arenas.yml");
		if (!this.arenasFile.exists()) {
			getArenas().options().copyDefaults(true);
			saveArenas();
		}
	}
	
	public void saveArenas() {
		try {
			this.arenas.save(this.arenasFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public FileConfiguration getArenas() {
		if (this.arenas == null)
			reloadArenas();
		return this.arenas;
	}
	
	/**
	 * Works like reloadData, for arenas.yml, which holds both the Arenas and Generators sections
	 * read at startup.
	 */
	public void reloadArenas() {
		if (this.arenas == null)
			this.arenasFile = new File(getDataFolder(), "arenas.yml");
		this.arenas = YamlConfiguration.loadConfiguration(this.arenasFile);
		try {
			Reader defConfigStream = new InputStreamReader(
					getResource("arenas.yml"), "UTF8");
			if (defConfigStream != null) {
				YamlConfiguration defConfig = YamlConfiguration
						.loadConfiguration(defConfigStream);
				this.arenas.setDefaults(defConfig);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	 /**
	  * Each key under Arenas is taken as a world name, and createWorld loads that world, or
	  * generates it if absent. The arena worlds are therefore in memory before anything calls
	  * Bukkit.getWorld for them. Afterwards it logs every loaded world, including those that are
	  * not arenas.
	  */
	 @SuppressWarnings("deprecation")
	public void loadingWorlds() {
		 FileConfiguration config = getArenas();
		 // Without an Arenas section, no worlds are created and nothing is logged.
		 if (! config.contains("Arenas.")) {
			 return;
		 }
         for(String key: config.getConfigurationSection("Arenas.").getKeys(false)){
        	 Bukkit.getServer().createWorld(new WorldCreator(key));  
         }
      
		 List<World> listaMundos = Bukkit.getServer().getWorlds();  
		 
		 	for(int i = 0; i < listaMundos.size();i++) { 
		    String world  = listaMundos.get(i).getName();
		    Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA + "Cargando mundo -> " + world);

		 }
	}

	@SuppressWarnings("deprecation")
	public void loadingGenerators() {
		FileConfiguration arena = getArenas();
		if (! arena.contains("Generators.")) {
			 return;
		 }
		
		for(String key: arena.getConfigurationSection("Generators.").getKeys(false)){
			if (arena.contains("Generators." + key)) {
			
			 for(String key2: arena.getConfigurationSection("Generators." + key).getKeys(false)) {
				 // Coordinates and level are stored as strings and parsed. For example, an x of
				 // "10.5" gives x1 = 10.5, while a missing or non-numeric value throws and stops
				 // the loading of any remaining generators.
				 double x1 = Double.valueOf(arena.getString("Generators." + key.concat(".") + key2 + ".x"));
                 double y1 = Double.valueOf(arena.getString("Generators." + key.concat(".") + key2 + ".y"));
                 double z1 = Double.valueOf(arena.getString("Generators." + key.concat(".") + key2 + ".z"));
                 
                 String world = arena.getString("Generators." + key.concat(".") + key2 + ".World");
                 String direccion = arena.getString("Generators." + key.concat(".") + key2 + ".direccion");
                 int level = Integer.valueOf(arena.getString("Generators." + key.concat(".") + key2 + ".level"));
                	 
                 // Bukkit.getWorld returns null for a world that is not loaded, which is why
                 // loadingWorlds runs before this method.
                 Location loc = new Location(Bukkit.getWorld(world), x1, y1, z1);
                 // matchMaterial returns null for a name it does not recognise: that generator is skipped.
                 Material m = Material.matchMaterial(arena.getString("Generators." + key.concat(".") + key2 + ".material"));
                 if (m == null) continue;
                 ItemStack item = new ItemStack(m);
                
				adminGen.addGenerator(loc, direccion, item, level);
                 
                	 
			 }
			}
		}
	}
}
