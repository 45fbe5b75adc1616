// Stand-in for a dropped item (stubs/, not the real API).
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class Item extends Entity {
    private final ItemStack item;

    public Item(Location ubicacion, ItemStack item) {
        super(EntityType.DROPPED_ITEM, ubicacion);
        this.item = item;
    }

    public ItemStack getItemStack() { return item; }
}
