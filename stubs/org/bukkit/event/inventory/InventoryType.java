// Stand-in for Bukkit's InventoryType (stubs/, not the real API): the kind of a clicked slot.
package org.bukkit.event.inventory;

public enum InventoryType {
    CHEST;

    public enum SlotType { CONTAINER }
}
