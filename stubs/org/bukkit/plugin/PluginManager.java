// Stand-in for Bukkit's PluginManager (stubs/, not the real API): calls each @EventHandler method
// whose parameter takes the event, in EventPriority order; an exception is logged and the rest run.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private static class Manejador {
        final JavaPlugin plugin;
        final Listener listener;
        final Method metodo;

        Manejador(JavaPlugin plugin, Listener listener, Method metodo) {
            this.plugin = plugin;
            this.listener = listener;
            this.metodo = metodo;
        }
    }

    private final List<Manejador> manejadores = new ArrayList<>();

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        // Only public methods are found here, while Bukkit also registers private and protected
        // handler methods declared on the listener's class.
        for (Method m : listener.getClass().getMethods()) {
            if (m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1) {
                manejadores.add(new Manejador(plugin, listener, m));
            }
        }
        manejadores.sort(Comparator.comparing(h -> h.metodo.getAnnotation(EventHandler.class).priority()));
    }

    public void callEvent(Event evento) {
        for (Manejador h : new ArrayList<>(manejadores)) {
            if (!h.metodo.getParameterTypes()[0].isInstance(evento)) continue;
            try {
                h.metodo.invoke(h.listener, evento);
            } catch (Exception e) {
                Bukkit.getServer().error(e);
            }
        }
    }

    public void desregistrar(JavaPlugin plugin) { manejadores.removeIf(h -> h.plugin == plugin); }
}
