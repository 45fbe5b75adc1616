// Stand-in for Bukkit's FoodLevelChangeEvent (stubs/, not the real API).
package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class FoodLevelChangeEvent extends Event {
    private final Player jugador;
    private final int comida;

    public FoodLevelChangeEvent(Player jugador, int comida) {
        this.jugador = jugador;
        this.comida = comida;
    }

    public Player getEntity() { return jugador; }

    /**
     * Fixed at construction; Bukkit's event also has setFoodLevel.
     */
    public int getFoodLevel() { return comida; }
}
