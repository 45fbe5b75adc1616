// Stand-in for a Minecraft entity (stubs/, not the real API): its type and where it stands.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
    private final EntityType tipo;
    protected Location ubicacion;

    public Entity(EntityType tipo, Location ubicacion) {
        this.tipo = tipo;
        this.ubicacion = ubicacion;
    }

    public EntityType getType() { return tipo; }

    public Location getLocation() { return ubicacion; }

    public World getWorld() { return ubicacion.getWorld(); }
}
