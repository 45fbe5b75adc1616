// Stand-in for a firework entity (stubs/, not the real API).
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.meta.FireworkMeta;

public class Firework extends Entity {
    private FireworkMeta meta = new FireworkMeta();

    public Firework(Location ubicacion) { super(EntityType.FIREWORK, ubicacion); }

    public FireworkMeta getFireworkMeta() { return meta; }

    public void setFireworkMeta(FireworkMeta meta) { this.meta = meta; }
}
