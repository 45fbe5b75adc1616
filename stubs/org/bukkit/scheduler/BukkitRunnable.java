// Stand-in for Bukkit's BukkitRunnable (stubs/, not the real API).
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
    private BukkitScheduler.Tarea tarea;

    /**
     * Calling it twice schedules the task twice here; Bukkit throws IllegalStateException.
     */
    public void runTaskLater(JavaPlugin plugin, long demora) {
        tarea = Bukkit.getServer().getScheduler().programar(plugin, this, demora, 0);
    }

    public void runTaskTimer(JavaPlugin plugin, long demora, long periodo) {
        tarea = Bukkit.getServer().getScheduler().programar(plugin, this, demora, Math.max(periodo, 1));
    }

    public void cancel() {
        if (tarea != null) tarea.cancelada = true;
    }
}
