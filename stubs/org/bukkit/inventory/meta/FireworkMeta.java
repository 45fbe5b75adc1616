// Stand-in for Bukkit's FireworkMeta (stubs/, not the real API).
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.FireworkEffect;

public class FireworkMeta {
    private int power;
    private final List<FireworkEffect> efectos = new ArrayList<>();

    /**
     * No check here; Bukkit rejects a negative power.
     */
    public void setPower(int power) { this.power = power; }

    public void addEffect(FireworkEffect efecto) { efectos.add(efecto); }

    @Override
    public String toString() { return "power " + power + " " + efectos; }
}
