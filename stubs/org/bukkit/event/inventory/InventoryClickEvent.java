// Stand-in for Bukkit's InventoryClickEvent (stubs/, not the real API): a left click, shift or not,
// on a raw slot of what the player sees: the slots of the inventory he has open come first, then
// those of his own, its main part (9 to 35) before the hotbar (0 to 8), as on the server.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
    private final Player jugador;
    private final Inventory inventario, clicado;
    private final int crudo, slot;
    private final boolean shift;

    public InventoryClickEvent(Player jugador, Inventory inventario, int crudo, boolean shift) {
        this.jugador = jugador;
        this.inventario = inventario;
        this.crudo = crudo;
        this.shift = shift;
        int propio = crudo - inventario.getSize();
        this.clicado = propio < 0 || inventario == jugador.getInventory() ? inventario : jugador.getInventory();
        this.slot = clicado == inventario ? crudo : propio < 27 ? propio + 9 : propio - 27;
    }

    public Player getWhoClicked() { return jugador; }

    public Inventory getInventory() { return inventario; }

    public int getSlot() { return slot; }

    public int getRawSlot() { return crudo; }

    public ItemStack getCurrentItem() { return clicado.getItem(slot); }

    public InventoryType.SlotType getSlotType() { return InventoryType.SlotType.CONTAINER; }

    public boolean isShiftClick() { return shift; }

    public boolean isLeftClick() { return true; }
}
