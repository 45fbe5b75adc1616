// Stand-in for Bukkit's EntityDamageByEntityEvent (stubs/, not the real API).
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

/**
 * Unlike Bukkit's event, this one carries no damage amount or cause.
 */
public class EntityDamageByEntityEvent extends Event {
    private final Entity atacante, victima;

    public EntityDamageByEntityEvent(Entity atacante, Entity victima) {
        this.atacante = atacante;
        this.victima = victima;
    }

    public Entity getDamager() { return atacante; }

    public Entity getEntity() { return victima; }
}
