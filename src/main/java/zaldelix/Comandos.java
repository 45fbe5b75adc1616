/*
 * Handles the operator-only setup subcommands that record arena points (generators, team spawns,
 * eggs, shops, lobby, spectate point, access signs and ranking signs) and arena settings in the
 * plugin's configuration files. onCommand picks a branch by the first argument, matched without
 * regard to case. Point-setting branches take a position either from the block the player looks at
 * or from the player's own location, reject a name or position already recorded for that world,
 * write the fields under a path such as Spawn.<world>.<name>.x and then call plugin.saveArenas()
 * so the change reaches disk. The ranking-sign branches write to the ranking file and save it with
 * plugin.saveRanking() instead. Other branches create, load, save or teleport to worlds through
 * the Bukkit server.
 */
package zaldelix;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

/**
 * Implements CommandExecutor; every branch reads and writes configuration through the plugin
 * reference held here.
 */
public class Comandos implements CommandExecutor {

	private Zaldelix plugin;
	
	boolean  lobbyseleccionado=false;
	
	
	public Comandos(Zaldelix plugin){

		this.plugin = plugin;
		
	}
	
	
	
	/**
	 * Returns true only when setgen, setspawn, setegg or setshop store a new point; every other
	 * path ends at the final return false, including successful ones such as setspawnlobby or
	 * create, and Bukkit answers false by showing the command's usage message.
	 */
	@Override
	public boolean onCommand (CommandSender sender, Command cmd,  String label, String[] args) {

		// Only a player can run these subcommands; any other sender gets false.
		if (!(sender instanceof Player)) return false;
		Player p = (Player) sender;
		plugin.getConfig();
		// All point-setting branches share this one configuration object; values given to set stay
		// in memory until plugin.saveArenas() is called.
		FileConfiguration arena = plugin.getArenas();
		
		
		// Non-operators and a bare command with no arguments skip every branch and get false. The
		// branches are plain ifs, so one that does not return lets the later tests run too; only
		// one can match, since each compares a different word.
		if (args.length >0 && p.isOp()) {
			
			
			
			
			// Usage: setgen <name> <material> <level>. The material is checked with
			// Material.matchMaterial but stored as the raw text typed, and the level only has to
			// parse as a double before being stored as the original string.
			if ( args[0].equalsIgnoreCase("setgen") ) {	
				
			        String nombre = args[1];
			        
			        Material m = Material.matchMaterial(args[2]);
			        if (m == null) {
			            p.sendMessage(args[2] + " is not an item material");
			            return false;
			        }
			        
			        if (isDouble(args[3])) {
			            // Takes the block the player looks at within 3 blocks; a null transparent
			            // set means only air is seen through, so the first non-air block is
			            // returned.
			            Block b = p.getTargetBlock((HashSet<Byte>) null, 3);
			            if (!b.getType().isSolid()) {
			                p.sendMessage("Debes mirar hacia un bloque sólido");
			                return false;
			            }
			            
			            double x = b.getLocation().getX();
			            double y = b.getLocation().getY();
			            double z = b.getLocation().getZ();
			            String world = b.getWorld().getName();
			            
			            
			            // Scans every generator already stored for this world: a matching name, or
			            // identical x, y, z in the same world, aborts before anything is written.
			            if (arena.contains("Generators.".concat(world))) {
			                    for (String key : arena.getConfigurationSection("Generators.".concat(world)).getKeys(false)) {
			                            if (key.equals(nombre)) {
		                            
			                                p.sendMessage(ChatColor.RED + "Ese número ya existe");
			                                return false;
			                            }
			                            
			                            // Stored coordinates are fetched as strings and parsed
			                            // back to doubles for an exact comparison with the target
			                            // block's corner coordinates.
			                            double x1 = Double.valueOf(arena.getString("Generators.".concat(world).concat(".").concat(key).concat(".x")));
			                            double y1 = Double.valueOf(arena.getString("Generators.".concat(world).concat(".").concat(key).concat(".y")));
			                            double z1 = Double.valueOf(arena.getString("Generators.".concat(world).concat(".").concat(key).concat(".z")));
			                            String world1 = arena.getString("Generators.".concat(world).concat(".").concat(key).concat(".World"));
			                            
			                            
			                            if ((x == x1) && (y == y1) && (z == z1) &&  (world.equals(world1)) ) {
			                                    
			                                            p.sendMessage(ChatColor.RED + "Ya existe una Spawn en esa posición");
			                                            return false;
			                                    }
			                            
			                    }

			            }
			            // The direction text comes from the admin gens helper for this player and
			            // is stored with the generator; all seven fields go under
			            // Generators.<world>.<name>.
			            String direccion = plugin.getAdminGens().rpGetPlayerDirection(p);
			            arena.set("Generators.".concat(world).concat(".").concat(nombre).concat(".x"), x);
			            arena.set("Generators.".concat(world).concat(".").concat(nombre).concat(".y"), y);
			            arena.set("Generators.".concat(world).concat(".").concat(nombre).concat(".z"), z);
			            arena.set("Generators.".concat(world).concat(".").concat(nombre).concat(".World"), world);
			            arena.set("Generators.".concat(world).concat(".").concat(nombre).concat(".level"), args[3]);
			            arena.set("Generators.".concat(world).concat(".").concat(nombre).concat(".direccion"), direccion);
			            arena.set("Generators.".concat(world).concat(".").concat(nombre).concat(".material"), args[2]);
			            
			            plugin.saveArenas();
			            p.sendMessage(ChatColor.GREEN + "Spawn "+ ChatColor.YELLOW + nombre + ChatColor.GREEN + " creado correctamente");
			            return true;
			        } else {
			            
			            p.sendMessage(ChatColor.RED + args[3] + " no es un nivel válido");
			            return false;
			        }
			
			}
			
			// Hands the looked-at solid block and the player to the admin gens helper; no return
			// follows, so the method ends with false.
			if ( args[0].equalsIgnoreCase("remove")  ) {
				
					Block b = p.getTargetBlock((HashSet<Byte>) null, 3);
		            if (!b.getType().isSolid()) {
		                p.sendMessage("Debes mirar hacia un bloque sólido");
		                return false;
		            }
		            
		            plugin.getAdminGens().removeGenerator(b,p);
			        
			}
			
			if ( args[0].equalsIgnoreCase("amount") ) {	
				
				Block b = p.getTargetBlock((HashSet<Byte>) null, 3);
	            if (!b.getType().isSolid()) {
	                p.sendMessage("Debes mirar hacia un bloque sólido");
	                return false;
	            }
				
			}
			
			
			
			// Usage: setspawn <name> <color>. Records the player's own position, snapped to the
			// middle of a block column, with yaw and pitch truncated to whole degrees, under
			// Spawn.<world>.<name>.
			if ( args[0].equalsIgnoreCase("setspawn") ) {	

				String nombre = args[1];
				String world = p.getWorld().getName();

				double x = p.getLocation().getX();
				double y = p.getLocation().getY();
				double z = p.getLocation().getZ();

				double pitch = p.getLocation().getPitch();
				double yaw = p.getLocation().getYaw();

				// The cast truncates toward zero, so the sign decides which way to add half:
				// x=12.3 gives 12 + 0.5 = 12.5, and x=-3.7 gives -3 - 0.5 = -3.5, both the centre
				// of the block that holds the player.
				double x2=0.0;
				if (x<0) 
					x2 = (int)x - 0.5;					
				else
					x2 = (int)x + 0.5;
				// y is truncated, not rounded: y=64.9 gives 64.
				double y2 = (int) y;

				double z2=0.0;
				if (z<0) 
					z2 = (int)z - 0.5;					
				else
					z2 = (int)z + 0.5;

				int yaw2 = (int) yaw;
				int pitch2 = (int) pitch;



				// A new spawn is refused if its name already exists in this world or if an
				// existing one has the same snapped x, y, z; exact equality works because both
				// sides went through the same rounding.
				if (arena.contains("Spawn.".concat(world))) {
					for (String key : arena.getConfigurationSection("Spawn.".concat(world)).getKeys(false)) {

						if (key.equals(nombre)) {  //comprobamos el numero correspondiente al comando para evitar duplicaciones
							
							p.sendMessage(ChatColor.RED + "Ese número ya existe");
							return false;
						}
						
						double x1 = Double.valueOf(arena.getString("Spawn.".concat(world).concat(".").concat(key).concat(".x")));
						double y1 = Double.valueOf(arena.getString("Spawn.".concat(world).concat(".").concat(key).concat(".y")));
						double z1 = Double.valueOf(arena.getString("Spawn.".concat(world).concat(".").concat(key).concat(".z")));

						String world1 = arena.getString("Spawn.".concat(world).concat(".").concat(key).concat(".World"));


						if ((x2 == x1) && (y2 == y1) && (z2 == z1) &&  (world.equals(world1)) ) {

							p.sendMessage(ChatColor.RED + "Ya existe una Spawn en esa posición");
							return false;
						}


					}

				}



				arena.set("Spawn.".concat(world).concat(".").concat(nombre).concat(".x"), x2);
				arena.set("Spawn.".concat(world).concat(".").concat(nombre).concat(".y"), y2);
				arena.set("Spawn.".concat(world).concat(".").concat(nombre).concat(".z"), z2);
				arena.set("Spawn.".concat(world).concat(".").concat(nombre).concat(".yaw"), yaw2);
				arena.set("Spawn.".concat(world).concat(".").concat(nombre).concat(".pitch"), pitch2);

				arena.set("Spawn.".concat(world).concat(".").concat(nombre).concat(".World"), world);
				// The color argument is stored as typed, without any check.
				arena.set("Spawn.".concat(world).concat(".").concat(nombre).concat(".color"), args[2]);
				
				plugin.saveArenas();
				p.sendMessage(ChatColor.GREEN + "Spawn "+ ChatColor.YELLOW + nombre + ChatColor.GREEN + " creado correctamente");
				return true;


			}
			
			
			
			// Usage: setegg <name>. The egg position is one block above the solid block the player
			// looks at, so y is stored as the block's y plus 1.
			if ( args[0].equalsIgnoreCase("setegg") ) {	
				
				String nombre = args[1];
				String world = p.getWorld().getName();
				
				Block b = p.getTargetBlock((HashSet<Byte>) null, 3);
	            if (!b.getType().isSolid()) {
	                p.sendMessage("Debes mirar hacia un bloque sólido");
	                return false;
	            }
	            
	            double x2=b.getLocation().getX();
		        double y2=b.getLocation().getY();
		        double z2=b.getLocation().getZ();
			        
		        
			                
	            if (arena.contains("Eggs.".concat(world))) {
				for (String key : arena.getConfigurationSection("Eggs.".concat(world)).getKeys(false)) {
					
					if (key.equals(nombre)) {  //comprobamos el numero correspondiente al comando para evitar duplicaciones
						
						p.sendMessage(ChatColor.RED + "Ese número ya existe");
						return false;
					}
					
					double x1 = Double.valueOf(arena.getString("Eggs.".concat(world).concat(".").concat(key).concat(".x")));
					double y1 = Double.valueOf(arena.getString("Eggs.".concat(world).concat(".").concat(key).concat(".y")));
					double z1 = Double.valueOf(arena.getString("Eggs.".concat(world).concat(".").concat(key).concat(".z")));
				
					String world1 = arena.getString("Eggs.".concat(world).concat(".").concat(key).concat(".World"));
				    
			
					// Stored y already includes the +1, so the target block's y is raised by 1
					// before comparing: a block at y=70 matches an egg stored at y=71.
					if ((x2 == x1) && (y2+1.0 == y1) && (z2 == z1) &&  (world.equals(world1)) ) {
				
						p.sendMessage(ChatColor.RED + "Ya existe un egg en esa posición");
						return false;
					}

				
				}
					
				}
		        
		        arena.set("Eggs.".concat(world).concat(".").concat(nombre).concat(".x"), x2);
		        arena.set("Eggs.".concat(world).concat(".").concat(nombre).concat(".y"), y2+1.0);
				arena.set("Eggs.".concat(world).concat(".").concat(nombre).concat(".z"), z2);
				arena.set("Eggs.".concat(world).concat(".").concat(nombre).concat(".World"), world);

				plugin.saveArenas();
				p.sendMessage(ChatColor.GREEN + "Egg "+ ChatColor.YELLOW + nombre + ChatColor.GREEN + " creado correctamente");
				return true;


			}

			
			// Usage: setshop <name>. Same position snapping and duplicate rules as setspawn, but
			// under the tienda.<world> path and without a color.
			if ( args[0].equalsIgnoreCase("setshop") ) {	

				String nombre = args[1];
				String world = p.getWorld().getName();

				double x = p.getLocation().getX();
				double y = p.getLocation().getY();
				double z = p.getLocation().getZ();

				double pitch = p.getLocation().getPitch();
				double yaw = p.getLocation().getYaw();

				double x2=0.0;
				if (x<0) 
					x2 = (int)x - 0.5;					
				else
					x2 = (int)x + 0.5;
				double y2 = (int) y;

				double z2=0.0;
				if (z<0) 
					z2 = (int)z - 0.5;					
				else
					z2 = (int)z + 0.5;

				int yaw2 = (int) yaw;
				int pitch2 = (int) pitch;



				if (arena.contains("tienda.".concat(world))) {
					for (String key : arena.getConfigurationSection("tienda.".concat(world)).getKeys(false)) {

						if (key.equals(nombre)) {  //comprobamos el numero correspondiente al comando para evitar duplicaciones
							
							p.sendMessage(ChatColor.RED + "Ese número ya existe");
							return false;
						}
						
						double x1 = Double.valueOf(arena.getString("tienda.".concat(world).concat(".").concat(key).concat(".x")));
						double y1 = Double.valueOf(arena.getString("tienda.".concat(world).concat(".").concat(key).concat(".y")));
						double z1 = Double.valueOf(arena.getString("tienda.".concat(world).concat(".").concat(key).concat(".z")));

						String world1 = arena.getString("tienda.".concat(world).concat(".").concat(key).concat(".World"));


						if ((x2 == x1) && (y2 == y1) && (z2 == z1) &&  (world.equals(world1)) ) {

							p.sendMessage(ChatColor.RED + "Ya existe una tienda en esa posición");
							return false;
						}


					}

				}



				arena.set("tienda.".concat(world).concat(".").concat(nombre).concat(".x"), x2);
				arena.set("tienda.".concat(world).concat(".").concat(nombre).concat(".y"), y2);
				arena.set("tienda.".concat(world).concat(".").concat(nombre).concat(".z"), z2);
				arena.set("tienda.".concat(world).concat(".").concat(nombre).concat(".yaw"), yaw2);
				arena.set("tienda.".concat(world).concat(".").concat(nombre).concat(".pitch"), pitch2);

				arena.set("tienda.".concat(world).concat(".").concat(nombre).concat(".World"), world);

				plugin.saveArenas();
				p.sendMessage(ChatColor.GREEN + "TIENDA "+ ChatColor.YELLOW + nombre + ChatColor.GREEN + " creada correctamente");
				return true;


			}
			
			
			

			 // Stores a single lobby position under fixed keys, so each call replaces the previous
			 // lobby whatever world the player is in; the world name is kept under Mundo.
			 if ( args[0].equalsIgnoreCase("setspawnlobby") ) {
				
				 
				 String world = p.getWorld().getName();

				 double x = p.getLocation().getX();
				 double y = p.getLocation().getY();
				 double z = p.getLocation().getZ();

				 double pitch = p.getLocation().getPitch();
				 double yaw = p.getLocation().getYaw();

				 // Snaps to the centre of the block the player stands in: x=-3.7 gives -3.5.
				 double x2 = Math.floor(x) + 0.5;
				 double y2 = (int) y;
				 double z2 = Math.floor(z) + 0.5;

				 int yaw2 = (int) yaw;
				 int pitch2 = (int) pitch;

				 arena.set("Lobby..x", x2);
				 arena.set("Lobby..y", y2);
				 arena.set("Lobby..z", z2);
				 arena.set("Lobby..yaw", yaw2);
				 arena.set("Lobby..pitch", pitch2);
				

				 arena.set("Lobby..Mundo", world);

				 
				 
				 plugin.saveArenas();
				 p.sendMessage(ChatColor.GREEN + "Spawn lobby creado correctamente");
				 p.sendMessage(ChatColor.GREEN + "A continuacion, crea un mundo con [spvp create <world>]");
				 p.sendMessage(ChatColor.GREEN + "Si quieres importar uno, utiliza create con el mismo nombre, pero borra primero UUID.dat del mundo");


				 
				 
			 }



			 // One spectate point per world, replaced by each later call made in that same world.
			 if ( args[0].equalsIgnoreCase("setspectate") ) {

				 String world = p.getWorld().getName();

				 double x = p.getLocation().getX();
				 double y = p.getLocation().getY();
				 double z = p.getLocation().getZ();

				 double pitch = p.getLocation().getPitch();
				 double yaw = p.getLocation().getYaw();

				 // y is stored unrounded here, unlike the other spawn points; x and z snap to the
				 // centre of the block, as in setspawnlobby.
				 double x2 = Math.floor(x) + 0.5;
				 double z2 = Math.floor(z) + 0.5;

				int yaw2 = (int) yaw;
				int pitch2 = (int) pitch;

				arena.set("Setspectate.".concat(world).concat(".").concat("World"), world);
				 
				 arena.set("Setspectate.".concat(world).concat(".").concat("x"), x2);
				 arena.set("Setspectate.".concat(world).concat(".").concat("y"), y);
				 arena.set("Setspectate.".concat(world).concat(".").concat("z"), z2);
				 arena.set("Setspectate.".concat(world).concat(".").concat("yaw"), yaw2);
				 arena.set("Setspectate.".concat(world).concat(".").concat("pitch"), pitch2);

				 plugin.saveArenas();
				 p.sendMessage(ChatColor.GREEN + "Punto de espera creado correctamente");
				 p.sendMessage(ChatColor.GREEN + "Fija el número máximo de players con [spvp setmaxplayers <2,4,8,16>]");



			 }
			 
			 
			 // Usage: setacceso <arena>. Links one wall sign, looked at within 5 blocks, to the
			 // arena name given; each arena keeps a single sign, so a new position replaces the
			 // old one.
			 if (args[0].equalsIgnoreCase("setacceso")) {
				 
				 Block bloque = p.getTargetBlock((Set<Material>)null, 5);
				 
				 if (!bloque.getType().equals(Material.WALL_SIGN)) {
		              p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&3No estás apuntando a un cartel"));
		              return false;
				 }
		          
				 
				 String lobby = p.getWorld().getName();
				 String arenas = args[1];
		          
				 double x2=bloque.getLocation().getX();
				 double y2=bloque.getLocation().getY();
				 double z2=bloque.getLocation().getZ();
				 
				 // The duplicate check looks only at the sign already stored under this arena
				 // name, refusing when it is the very same block in the same world.
				 if (arena.contains("Carteles.".concat(arenas))) {
	          
	        			 				double x1 = Double.valueOf(arena.getString("Carteles.".concat(arenas).concat(".").concat("x")));
	        			 				double y1 = Double.valueOf(arena.getString("Carteles.".concat(arenas).concat(".").concat("y")));
	        			 				double z1 = Double.valueOf(arena.getString("Carteles.".concat(arenas).concat(".").concat("z")));

	        			 				String world1 = arena.getString("Carteles.".concat(arenas).concat(".").concat("World"));

  
	        			 				
	        			 				if ((x2 == x1) && (y2 == y1) && (z2 == z1) &&  (lobby.equals(world1)) ) {
	        			 					

	        			 					p.sendMessage(ChatColor.RED + "Ya existe una cartel de acceso en esa posición");
	        			 					return false;
	        			 				}
	        	 		
				 }
								 

				 arena.set("Carteles.".concat(arenas).concat(".").concat("World"), lobby);
				 // Integer block coordinates are stored here while the check above reads them back
				 // as doubles; 12 and 12.0 compare equal.
				 arena.set("Carteles.".concat(arenas).concat(".").concat("x"), bloque.getX());
				 arena.set("Carteles.".concat(arenas).concat(".").concat("y"), bloque.getY());
				 arena.set("Carteles.".concat(arenas).concat(".").concat("z"), bloque.getZ());

				 plugin.saveArenas();
				 
			 }


			 // Usage: save <world>. getWorld returns null for a world that is not loaded, and the
			 // exception raised by calling save on it lands in the catch, which sends the error
			 // message.
			 if ( args[0].equalsIgnoreCase("save") ) {	

				 try {
				     	 
					 String world = args[1];
					 Bukkit.getServer().getWorld(world).save();
	
					 p.sendMessage("Mundo salvado");
				 
				 } catch (Exception e) {
					 
					 
					 p.sendMessage(ChatColor.RED + "Error al salvar el mundo. Comprueba si existe");
				 }

			 }



						


			 // Usage: settipo <type>. Stores the type text for the world the player stands in,
			 // under Arenas.<world>.tipo.
			 if ( args[0].equalsIgnoreCase("settipo") ) {	

				 String world = p.getWorld().getName();
				 String tipo = args[1];
				 
				 arena.set("Arenas.".concat(world).concat(".").concat("tipo"), tipo);
				 plugin.saveArenas();


			 }
			 
			    // Usage: setvictorias <integer>. A missing or non-numeric value throws inside the
			    // try, so only the error message is sent and nothing is saved.
			    if ( args[0].equalsIgnoreCase("setvictorias") ) {	
					 
					 try {

					 String world = p.getWorld().getName();
					 String nivelvictorias = args[1];
		
					 Integer kv=Integer.valueOf(nivelvictorias);
					 arena.set("Arena.".concat(world).concat(".").concat("nivelvictorias"), kv);
					 p.sendMessage(ChatColor.GREEN + "Coeficiente kd para subir de nivel:  " + kv );
					 p.sendMessage(ChatColor.GREEN + "A continuación, fija el nivel de kills para subir de nivel [spvp setnivelkills <valor>]");

					 plugin.saveArenas();
					 } catch  (Exception e) {
						 
						 p.sendMessage(ChatColor.RED + "Error al ajustar el nivel de victorias");
					 }
		
				 }
			 
			 // Same pattern as setvictorias, storing the integer under Arena.<world>.killsxnivel.
			 if ( args[0].equalsIgnoreCase("setnivelkills") ) {	
					 
					 try {

					 String world = p.getWorld().getName();
					 String nivelkills = args[1];
		
					 int kills=Integer.parseInt(nivelkills);
					 arena.set("Arena.".concat(world).concat(".").concat("killsxnivel"), kills);
					 p.sendMessage(ChatColor.GREEN + "Nivel de kills para subir de nivel:  " + kills );
					 p.sendMessage(ChatColor.GREEN + "Fija el tiempo de la ronda 0 [spvp timeronda0 <time>]");

					 plugin.saveArenas();
					 
					 } catch (Exception e) {
						 
						 p.sendMessage(ChatColor.RED + "Error al ajustar el nivel de kills");
					 }
		
				 }

			 // Usage: setamountplayer <team> <amount>. Both arguments stay strings; the amount is
			 // stored at PlayersForTeam.<world>.<team>.
			 if ( args[0].equalsIgnoreCase("setamountplayer") ) {	
					 String world = p.getWorld().getName();
					 String numberTeam = args[1];
					 String amountPlayers= args[2];
					 
					

					 arena.set("PlayersForTeam.".concat(world.concat(".").concat(numberTeam)), amountPlayers);
					 plugin.saveArenas();
	
				 }

			 
				 // Usage: create <world>. WorldCreator loads the world folder of that name if it
				 // exists or generates a new world otherwise; every loaded world name is then
				 // listed, each followed by the save hint.
				 if ( args[0].equalsIgnoreCase("create") ) {
					 
					 String world = args[1];
					 Bukkit.getServer().createWorld(new WorldCreator(world));
					 List<World> listaMundos = Bukkit.getServer().getWorlds();
					 for (int i=0;i<listaMundos.size();i ++) {
						 
						 world = listaMundos.get(i).getName();
						 p.sendMessage(world);
						 p.sendMessage(ChatColor.GREEN + "Salva el mundo nuevo con [spvp save]"); 
						 
					 }
					 
				 }
				 
				 
				 // Usage: tp <world>. Sends the player to that world's spawn location.
				 if ( args[0].equalsIgnoreCase("tp") ) {
					 	 
					 String world = args[1];
					 // The world must already be loaded; one that isn't is reported.
					 World mundo = Bukkit.getServer().getWorld(world);
					 if (mundo == null) {
						 p.sendMessage(ChatColor.RED + "El mundo " + world + " no está cargado");
						 return false;
					 }
					 Location loc = mundo.getSpawnLocation();
					 p.teleport(loc);
					 
					 p.sendMessage(ChatColor.GREEN + "Ahora indica el punto de espera con [spvp setspectate ]"); 
					 
				 }

				 
				 // setgold, setsilver and setbronce each record one ranking sign in the ranking
				 // file, refusing if that tier's section already exists; when the player is not
				 // looking at a wall sign only a message is sent and the method falls through to
				 // return false.
				 if (args[0].equalsIgnoreCase("setgold")) {
				       FileConfiguration arenaRanking = plugin.getFileRanking();
				       Block bloque = p.getTargetBlock((Set<Material>) null, 5);
				       if (!bloque.getType().equals(Material.WALL_SIGN)) {
				         p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&3No estás apuntando a un cartel"));
				       }
				       else {
				         if (arenaRanking.contains("Ranking.gold")) {
				           p.sendMessage(ChatColor.RED + "ya existe cartel gold");
				           return false;
				         }
				         // Sign coordinates are stored as block integers and persisted with
				         // plugin.saveRanking(), not saveArenas().
				         arenaRanking.set("Ranking.gold" + "." + "." + "x", bloque.getX());
				         arenaRanking.set("Ranking.gold" + "." + "." + "y", bloque.getY());
				         arenaRanking.set("Ranking.gold" + "." + "." + "z", bloque.getZ());
				         plugin.saveRanking();
				         p.sendMessage(ChatColor.GREEN + "Cartel gold situado correctamente");
				       }
				     }
				     if (args[0].equalsIgnoreCase("setsilver")) {
				       FileConfiguration arenaRanking = plugin.getFileRanking();
				       Block bloque = p.getTargetBlock((Set) null, 5);
				       if (!bloque.getType().equals(Material.WALL_SIGN)) {
				         p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&3No estás apuntando a un cartel"));
				       }
				       else {
				         if (arenaRanking.contains("Ranking.silver")) {
				           p.sendMessage(ChatColor.RED + "ya existe cartel silver");
				           return false;
				         }
				         arenaRanking.set("Ranking.silver" + "." + "." + "x", bloque.getX());
				         arenaRanking.set("Ranking.silver" + "." + "." + "y", bloque.getY());
				         arenaRanking.set("Ranking.silver" + "." + "." + "z", bloque.getZ());
				         plugin.saveRanking();
				         p.sendMessage(ChatColor.GREEN + "Cartel silver situado correctamente");
				       }
				     }
				     if (args[0].equalsIgnoreCase("setbronce")) {
				       FileConfiguration arenaRanking = plugin.getFileRanking();
				       Block bloque = p.getTargetBlock((Set) null, 5);
				       if (!bloque.getType().equals(Material.WALL_SIGN)) {
				         p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&3No estás apuntando a un cartel"));
				       }
				       else {
				         if (arenaRanking.contains("Ranking.bronce")) {
				           p.sendMessage(ChatColor.RED + "ya existe cartel bronce");
				           return false;
				         }
				         arenaRanking.set("Ranking.bronce" + "." + "." + "x", bloque.getX());
				         arenaRanking.set("Ranking.bronce" + "." + "." + "y", bloque.getY());
				         arenaRanking.set("Ranking.bronce" + "." + "." + "z", bloque.getZ());
				         plugin.saveRanking();
				         p.sendMessage(ChatColor.GREEN + "Cartel bronce situado correctamente");
				       }
				     }
				 



		}
		
		
		return false;
	}



	/**
	 * Returns true when the text parses as a double (for example 3, 2.5 or 1e3) and false for
	 * anything else, including null, since every exception is caught.
	 */
	private boolean isDouble(String text) {

		try {

			Double.parseDouble(text);

			return true;

		} catch (Exception e) {

			return false;

		}
	}

}
