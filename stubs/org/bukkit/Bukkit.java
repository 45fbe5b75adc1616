// Stand-in for Bukkit's static entry point (stubs/, not the real API): hands every call on to the
// one Server that the console starts.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {
    private static Server server;

    public static void setServer(Server nuevo) { server = nuevo; }

    public static Server getServer() { return server; }

    public static ConsoleCommandSender getConsoleSender() { return server.getConsoleSender(); }

    public static World getWorld(String nombre) { return server.getWorld(nombre); }

    public static boolean unloadWorld(String nombre, boolean guardar) { return server.unloadWorld(nombre, guardar); }

    public static ScoreboardManager getScoreboardManager() { return server.getScoreboardManager(); }

    public static Inventory createInventory(Player duenio, int tamanio, String titulo) {
        return new Inventory(tamanio, titulo);
    }
}
