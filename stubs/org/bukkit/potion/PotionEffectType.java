// Stand-in for Bukkit's PotionEffectType (stubs/, not the real API): a kind of potion effect.
package org.bukkit.potion;

public class PotionEffectType {
}
