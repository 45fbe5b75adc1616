// Stand-in for Bukkit's scheduler (stubs/, not the real API): tasks run on the ticks that the
// console advances; a plug-in's tasks end when it is disabled.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    static class Tarea {
        final JavaPlugin plugin;
        final Runnable accion;
        final long periodo;
        long siguiente;
        boolean cancelada;

        Tarea(JavaPlugin plugin, Runnable accion, long siguiente, long periodo) {
            this.plugin = plugin;
            this.accion = accion;
            this.siguiente = siguiente;
            this.periodo = periodo;
        }
    }

    private final List<Tarea> tareas = new ArrayList<>();
    private long tickActual;

    /** A delay of 0 runs on the next tick; a period below 1 runs once. */
    Tarea programar(JavaPlugin plugin, Runnable accion, long demora, long periodo) {
        Tarea t = new Tarea(plugin, accion, tickActual + Math.max(demora, 1), periodo);
        tareas.add(t);
        return t;
    }

    public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable accion, long demora) {
        programar(plugin, accion, demora, 0);
        return tareas.size();
    }

    public void tick() {
        tickActual++;
        for (Tarea t : new ArrayList<>(tareas)) {
            if (t.cancelada || t.siguiente > tickActual) continue;
            if (t.periodo > 0) t.siguiente += t.periodo;
            else t.cancelada = true;
            try {
                t.accion.run();
            } catch (Exception e) {
                Bukkit.getServer().error(e);
            }
        }
        tareas.removeIf(t -> t.cancelada);
    }

    public void cancelarTareas(JavaPlugin plugin) {
        for (Tarea t : tareas) if (t.plugin == plugin) t.cancelada = true;
        tareas.removeIf(t -> t.cancelada);
    }
}
