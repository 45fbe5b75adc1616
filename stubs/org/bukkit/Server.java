// Stand-in for the Minecraft server (stubs/, not the real API): its worlds, online players,
// plug-in manager, scheduler and scoreboards, and the output where the console prints what happens.
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public class Server {
    private final Map<String, World> mundos = new LinkedHashMap<>();
    private final Map<String, World> descargados = new LinkedHashMap<>();
    public final List<Player> jugadores = new ArrayList<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final ScoreboardManager scoreboardManager = new ScoreboardManager();
    private final ConsoleCommandSender consola = new ConsoleCommandSender();
    public final File carpeta;
    public final PrintStream salida;

    public Server(File carpeta, PrintStream salida) {
        this.carpeta = carpeta;
        this.salida = salida;
    }

    /** Prints one line as the console shows it: colour codes as &x. */
    public void imprimir(String linea) {
        salida.println(linea.replace('\u00a7', '&'));
    }

    /** An exception out of a handler, executor or task is logged, and the server goes on. */
    public void error(Throwable t) {
        while (t.getCause() != null) t = t.getCause();
        StackTraceElement[] pila = t.getStackTrace();
        imprimir("[error] " + t + (pila.length > 0 ? " at " + pila[0] : ""));
    }

    public void callEvent(Event evento) { pluginManager.callEvent(evento); }

    /** Loads a world by name: the one already loaded, the last saved state of an unloaded one, or an empty one. */
    public World createWorld(WorldCreator creador) {
        String nombre = creador.name();
        if (!mundos.containsKey(nombre)) {
            World mundo = descargados.remove(nombre);
            if (mundo == null) mundo = new World(nombre);
            mundos.put(nombre, mundo);
        }
        return mundos.get(nombre);
    }

    public boolean unloadWorld(String nombre, boolean guardar) {
        World mundo = mundos.remove(nombre);
        if (mundo == null) return false;
        if (guardar) mundo.save();
        mundo.restaurar();
        descargados.put(nombre, mundo);
        return true;
    }

    public World getWorld(String nombre) { return mundos.get(nombre); }

    public List<World> getWorlds() { return new ArrayList<>(mundos.values()); }

    public Player getPlayer(String nombre) {
        for (Player p : jugadores) if (p.getName().equals(nombre)) return p;
        return null;
    }

    public PluginManager getPluginManager() { return pluginManager; }

    public BukkitScheduler getScheduler() { return scheduler; }

    public ScoreboardManager getScoreboardManager() { return scoreboardManager; }

    public ConsoleCommandSender getConsoleSender() { return consola; }
}
