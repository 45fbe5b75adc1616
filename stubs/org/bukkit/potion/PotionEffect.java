// Stand-in for Bukkit's PotionEffect (stubs/, not the real API): an active effect and its type.
package org.bukkit.potion;

public class PotionEffect {
    private PotionEffectType tipo;

    public PotionEffectType getType() { return tipo; }
}
