// Stand-in for a player's inventory (stubs/, not the real API): 36 slots, 0 to 8 the hotbar.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {
    private int mano;

    public PlayerInventory() { super(36, "Inventory"); }

    public int getHeldItemSlot() { return mano; }

    public void setHeldItemSlot(int slot) { mano = slot; }

    public ItemStack getItemInHand() { return slots[mano]; }
}
