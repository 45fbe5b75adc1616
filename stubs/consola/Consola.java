// Stand-in host console (stubs/, not Minecraft's server): it makes the default world, loads the
// plug-in named by plugin.yml from the built classes, enables it, then reads one action a line
// (shared/HOST.md) and does the server's part: it fires the event a player's act would fire and
// applies its outcome unless the plug-in cancelled it, and it shows signs, blocks, inventories,
// scoreboards and dropped items.
package consola;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.weather.ThunderChangeEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;

public class Consola {
    private final Server servidor;
    private final FileConfiguration descripcion;
    private JavaPlugin plugin;

    public Consola(File carpeta, PrintStream salida) throws Exception {
        servidor = new Server(carpeta, salida);
        Bukkit.setServer(servidor);
        servidor.imprimir("[server] Starting the stand-in server in " + carpeta);
        servidor.createWorld(new WorldCreator("world"));
        InputStream yml = Consola.class.getClassLoader().getResourceAsStream("plugin.yml");
        descripcion = YamlConfiguration.loadConfiguration(new InputStreamReader(yml, StandardCharsets.UTF_8));
        activar();
        servidor.imprimir("[server] Done");
    }

    public JavaPlugin getPlugin() { return plugin; }

    private void activar() throws Exception {
        Map<String, Command> comandos = new LinkedHashMap<>();
        for (String nombre : descripcion.getConfigurationSection("commands").getKeys(false)) {
            comandos.put(nombre, new Command(nombre, descripcion.getString("commands." + nombre + ".usage")));
        }
        String nombre = descripcion.getString("name");
        plugin = (JavaPlugin) Class.forName(descripcion.getString("main")).getDeclaredConstructor().newInstance();
        plugin.inicializar(new File(servidor.carpeta, "plugins/" + nombre), comandos);
        servidor.imprimir("[server] Enabling " + nombre);
        try {
            plugin.onEnable();
        } catch (Exception e) {
            servidor.error(e);
        }
    }

    private void desactivar() {
        servidor.imprimir("[server] Disabling " + descripcion.getString("name"));
        try {
            plugin.onDisable();
        } catch (Exception e) {
            servidor.error(e);
        }
        servidor.getScheduler().cancelarTareas(plugin);
        servidor.getPluginManager().desregistrar(plugin);
    }

    /** Runs one line; false once the server has stopped. */
    public boolean ejecutar(String linea) {
        linea = linea.trim();
        if (linea.isEmpty() || linea.startsWith("#")) return true;
        String[] a = linea.split("\\s+");
        try {
            if (a.length > 1 && a[1].startsWith("/")) comando(jugador(a[0]), a[1].substring(1), Arrays.copyOfRange(a, 2, a.length));
            else return accion(a, linea);
        } catch (Exception e) {
            servidor.imprimir("[server] cannot do '" + linea + "': " + e);
        }
        return true;
    }

    private Player jugador(String nombre) {
        Player p = servidor.getPlayer(nombre);
        if (p == null) throw new IllegalArgumentException("no player " + nombre);
        return p;
    }

    private World mundo(String nombre) {
        World w = servidor.getWorld(nombre);
        if (w == null) throw new IllegalArgumentException("no loaded world " + nombre);
        return w;
    }

    private Block bloque(World w, String[] a, int i) {
        return w.getBlockAt(Integer.parseInt(a[i]), Integer.parseInt(a[i + 1]), Integer.parseInt(a[i + 2]));
    }

    /**
     * Reads isCancelled from any Event, which the stubbed Event allows; in Bukkit only events that
     * implement Cancellable have that method.
     */
    private boolean disparar(Event e) {
        servidor.callEvent(e);
        return !e.isCancelled();
    }

    private void comando(Player p, String nombre, String[] args) {
        Command c = plugin.getCommand(nombre);
        if (c == null) {
            p.sendMessage("Unknown command. Type \"/help\" for help.");
            return;
        }
        try {
            if (!c.getExecutor().onCommand(p, c, nombre, args)) p.sendMessage(c.getUsage().replace("<command>", nombre));
        } catch (Exception e) {
            servidor.error(e);
        }
    }

    private boolean accion(String[] a, String linea) throws Exception {
        switch (a[0]) {
            case "join": {
                if (servidor.getPlayer(a[1]) != null) throw new IllegalArgumentException(a[1] + " is already online");
                // Only adds the player to the list at the world spawn. No PlayerJoinEvent is
                // fired, whereas a Bukkit server fires one on each join.
                Player p = new Player(a[1], a.length > 2 && a[2].equals("op"), mundo("world").getSpawnLocation());
                servidor.jugadores.add(p);
                servidor.imprimir("[server] " + a[1] + " joined world" + (p.isOp() ? " (op)" : ""));
                break;
            }
            case "quit": {
                Player p = jugador(a[1]);
                disparar(new PlayerQuitEvent(p));
                servidor.jugadores.remove(p);
                servidor.imprimir("[server] " + a[1] + " left");
                break;
            }
            case "tp": {
                float yaw = a.length > 6 ? Float.parseFloat(a[6]) : 0, pitch = a.length > 7 ? Float.parseFloat(a[7]) : 0;
                jugador(a[1]).teleport(new Location(mundo(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]),
                        Double.parseDouble(a[5]), yaw, pitch));
                break;
            }
            case "look": {
                Player p = jugador(a[1]);
                p.objetivo = bloque(p.getWorld(), a, 2).getLocation();
                break;
            }
            case "mode":
                jugador(a[1]).setGameMode(GameMode.valueOf(a[2].toUpperCase()));
                break;
            case "setblock":
                bloque(mundo(a[1]), a, 2).setType(material(a[5]));
                break;
            case "give":
                jugador(a[1]).getInventory().addItem(new ItemStack(material(a[2]), a.length > 3 ? Integer.parseInt(a[3]) : 1));
                break;
            case "hold":
                jugador(a[1]).getInventory().setHeldItemSlot(Integer.parseInt(a[2]));
                break;
            case "use":
                disparar(new PlayerInteractEvent(jugador(a[1]), Action.RIGHT_CLICK_AIR, null));
                break;
            case "rclick":
            case "lclick": {
                Player p = jugador(a[1]);
                Action accion = a[0].equals("rclick") ? Action.RIGHT_CLICK_BLOCK : Action.LEFT_CLICK_BLOCK;
                if (!disparar(new PlayerInteractEvent(p, accion, bloque(p.getWorld(), a, 2)))) servidor.imprimir("[server] click cancelled");
                break;
            }
            case "click": {
                Player p = jugador(a[1]);
                Inventory inv = p.getInventarioAbierto();
                int slot = Integer.parseInt(a[2]);
                InventoryClickEvent clic = new InventoryClickEvent(p, inv, slot, a.length > 3 && a[3].equals("shift"));
                ItemStack item = clic.getCurrentItem();
                if (!disparar(clic)) break;
                // An uncancelled click moves the clicked item straight into the player's
                // inventory; in Bukkit a plain click puts it on the cursor instead.
                if (item != null && slot < inv.getSize() && inv.getItem(slot) == item && inv != p.getInventory()) {
                    inv.setItem(slot, null);
                    p.getInventory().addItem(item);
                    servidor.imprimir("[server] " + p.getName() + " takes " + item);
                }
                break;
            }
            case "place": {
                Player p = jugador(a[1]);
                Block b = bloque(p.getWorld(), a, 2);
                Material antes = b.getType();
                b.setType(material(a[5]));
                if (!disparar(new BlockPlaceEvent(b, p))) {
                    b.setType(antes);
                    servidor.imprimir("[server] place cancelled");
                }
                break;
            }
            case "break": {
                Player p = jugador(a[1]);
                Block b = bloque(p.getWorld(), a, 2);
                if (disparar(new BlockBreakEvent(b, p))) {
                    servidor.imprimir("[server] " + p.getName() + " broke " + b.getType());
                    // The block just turns to AIR with nothing dropped, whereas a Bukkit server
                    // also drops the block's items for a survival player.
                    b.setType(Material.AIR);
                } else {
                    servidor.imprimir("[server] break cancelled");
                }
                break;
            }
            case "villager": {
                Player p = jugador(a[1]);
                Entity aldeano = aldeano(p.getWorld());
                if (disparar(new PlayerInteractEntityEvent(p, aldeano))) servidor.imprimir("[server] " + p.getName() + " trades with the villager");
                break;
            }
            case "hit": {
                Entity atacante = a[1].equals("villager") ? aldeano(jugador(a[2]).getWorld()) : jugador(a[1]);
                Entity victima = a[2].equals("villager") ? aldeano(atacante.getWorld()) : jugador(a[2]);
                if (!disparar(new EntityDamageByEntityEvent(atacante, victima))) {
                    servidor.imprimir("[server] hit cancelled");
                } else if (victima instanceof Player) {
                    ((Player) victima).setHealth(((Player) victima).getHealth() - 1);
                    servidor.imprimir("[server] " + a[1] + " hits " + a[2] + ", health " + ((Player) victima).getHealth());
                } else {
                    servidor.imprimir("[server] " + a[1] + " hits the villager");
                }
                break;
            }
            case "die": {
                Player p = jugador(a[1]);
                p.asesino = a.length > 2 ? jugador(a[2]) : null;
                servidor.imprimir("[server] " + p.getName() + " died" + (p.asesino != null ? ", killed by " + a[2] : ""));
                // Only the event is fired: health, drops and respawn are left untouched, unlike a
                // Bukkit server, where the player dies and must respawn.
                disparar(new PlayerDeathEvent(p));
                p.asesino = null;
                break;
            }
            case "chat": {
                Player p = jugador(a[1]);
                AsyncPlayerChatEvent e = new AsyncPlayerChatEvent(p, linea.split("\\s+", 3)[2]);
                // Sends "<name> text" to every online player, ignoring the event's format and
                // recipient set, which a Bukkit server uses to deliver chat.
                if (disparar(e)) for (Player otro : new ArrayList<>(servidor.jugadores)) otro.sendMessage("<" + p.getName() + "> " + e.getMessage());
                break;
            }
            case "rain":
            case "thunder": {
                World w = mundo(a[1]);
                boolean on = a[2].equals("on");
                Event e = a[0].equals("rain") ? new WeatherChangeEvent(w, on) : new ThunderChangeEvent(w, on);
                if (!disparar(e)) servidor.imprimir("[server] " + a[0] + " change cancelled in " + a[1]);
                else {
                    if (a[0].equals("rain")) w.lluvia = on;
                    else w.tormenta = on;
                    servidor.imprimir("[server] " + a[0] + " " + a[2] + " in " + a[1]);
                }
                break;
            }
            case "hunger": {
                Player p = jugador(a[1]);
                // Applies one less than the current level, so a food level a handler sets in the
                // event is ignored, unlike Bukkit, which applies the event's level.
                if (disparar(new FoodLevelChangeEvent(p, p.getFoodLevel() - 1))) p.setFoodLevel(p.getFoodLevel() - 1);
                servidor.imprimir("[server] " + p.getName() + " food " + p.getFoodLevel());
                break;
            }
            case "tick":
                for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0; i--) servidor.getScheduler().tick();
                break;
            case "reload":
                desactivar();
                // The main class is instantiated again from the same loaded class, so its static
                // fields keep their values, unlike a Bukkit reload, which loads the plug-in's
                // classes anew.
                activar();
                break;
            case "stop":
                desactivar();
                servidor.imprimir("[server] Stopped");
                return false;
            case "sign": {
                Block b = bloque(mundo(a[1]), a, 2);
                if (b.getState() instanceof Sign) {
                    Sign s = (Sign) b.getState();
                    servidor.imprimir("[sign] " + s.getLine(0) + " | " + s.getLine(1) + " | " + s.getLine(2) + " | " + s.getLine(3));
                } else {
                    servidor.imprimir("[sign] no sign, " + b.getType());
                }
                break;
            }
            case "block":
                servidor.imprimir("[block] " + bloque(mundo(a[1]), a, 2).getType());
                break;
            case "inv": {
                Player p = jugador(a[1]);
                verInventario(p.getInventory());
                servidor.imprimir("[inv] held " + p.getInventory().getHeldItemSlot() + ", health " + p.getHealth() + ", food "
                        + p.getFoodLevel() + ", level " + p.getLevel() + ", " + p.getGameMode() + ", at " + p.getLocation());
                break;
            }
            case "open": {
                Inventory inv = jugador(a[1]).getInventarioAbierto();
                servidor.imprimir("[inv] " + inv.getName());
                verInventario(inv);
                break;
            }
            case "board": {
                Objective o = jugador(a[1]).getScoreboard().getObjective(org.bukkit.scoreboard.DisplaySlot.SIDEBAR);
                if (o == null) {
                    servidor.imprimir("[board] no sidebar");
                    break;
                }
                servidor.imprimir("[board] " + o.getDisplayName());
                List<Score> lineas = new ArrayList<>(o.puntos.values());
                lineas.sort((x, y) -> y.getScore() - x.getScore());
                for (Score s : lineas) servidor.imprimir("[board] " + s.getScore() + " " + s.getEntry());
                break;
            }
            case "items":
                for (Entity e : mundo(a[1]).getEntities()) {
                    String que = e instanceof Item ? ((Item) e).getItemStack().toString()
                            : e instanceof Firework ? ((Firework) e).getFireworkMeta().toString() : "";
                    servidor.imprimir("[items] " + e.getType() + " " + que + " at " + e.getLocation());
                }
                break;
            default:
                servidor.imprimir("[server] unknown action: " + linea);
        }
        return true;
    }

    private static Material material(String nombre) {
        Material m = Material.matchMaterial(nombre);
        if (m == null) throw new IllegalArgumentException("no material " + nombre);
        return m;
    }

    private static Entity aldeano(World w) {
        for (Entity e : w.getEntities()) if (e.getType() == EntityType.VILLAGER) return e;
        throw new IllegalArgumentException("no villager in " + w.getName());
    }

    private void verInventario(Inventory inv) {
        for (int i = 0; i < inv.getSize(); i++) if (inv.getItem(i) != null) servidor.imprimir("[inv] " + i + ": " + inv.getItem(i));
    }

    /** Reads actions from the file given, or standard input, until its end or stop. */
    public static void main(String[] args) throws Exception {
        InputStream entrada = args.length > 0 ? new FileInputStream(args[0]) : System.in;
        Consola consola = new Consola(new File("servidor"), System.out);
        BufferedReader lector = new BufferedReader(new InputStreamReader(entrada, StandardCharsets.UTF_8));
        String linea;
        boolean sigue = true;
        while (sigue && (linea = lector.readLine()) != null) sigue = consola.ejecutar(linea);
        if (sigue) consola.ejecutar("stop");
    }
}
