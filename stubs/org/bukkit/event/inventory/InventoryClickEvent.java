// Stand-in for Bukkit's InventoryClickEvent (stubs/, not the real API): a left click, shift or not,
// on a slot of the inventory the player has open.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
    private final Player jugador;
    private final Inventory inventario;
    private final int slot;
    private final boolean shift;

    public InventoryClickEvent(Player jugador, Inventory inventario, int slot, boolean shift) {
        this.jugador = jugador;
        this.inventario = inventario;
        this.slot = slot;
        this.shift = shift;
    }

    public Player getWhoClicked() { return jugador; }

    public Inventory getInventory() { return inventario; }

    public int getSlot() { return slot; }

    public ItemStack getCurrentItem() { return inventario.getItem(slot); }

    public InventoryType.SlotType getSlotType() { return InventoryType.SlotType.CONTAINER; }

    public boolean isShiftClick() { return shift; }

    public boolean isLeftClick() { return true; }
}
