// Stand-in for Bukkit's PlayerDeathEvent (stubs/, not the real API).
package org.bukkit.event.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class PlayerDeathEvent extends Event {
    private final Player jugador;
    /**
     * Starts empty here; on the server it holds the items the player drops.
     */
    private final List<ItemStack> drops = new ArrayList<>();

    public PlayerDeathEvent(Player jugador) { this.jugador = jugador; }

    public Player getEntity() { return jugador; }

    public List<ItemStack> getDrops() { return drops; }
}
