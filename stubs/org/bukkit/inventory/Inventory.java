// Stand-in for Bukkit's Inventory (stubs/, not the real API): a titled row of slots.
package org.bukkit.inventory;

import java.util.HashMap;

public class Inventory {
    protected final ItemStack[] slots;
    private final String titulo;

    public Inventory(int tamanio, String titulo) {
        this.slots = new ItemStack[tamanio];
        this.titulo = titulo;
    }

    public String getName() { return titulo; }

    public String getTitle() { return titulo; }

    public int getSize() { return slots.length; }

    public ItemStack getItem(int i) { return slots[i]; }

    public void setItem(int i, ItemStack item) { slots[i] = item; }

    public void clear() { java.util.Arrays.fill(slots, null); }

    public int firstEmpty() {
        for (int i = 0; i < slots.length; i++) if (slots[i] == null) return i;
        return -1;
    }

    /** Tops up similar stacks to 64, then fills empty slots; what does not fit is returned. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> sobrantes = new HashMap<>();
        for (int n = 0; n < items.length; n++) {
            int resto = items[n].getAmount();
            for (int i = 0; i < slots.length && resto > 0; i++) {
                if (slots[i] != null && slots[i].isSimilar(items[n]) && slots[i].getAmount() < 64) {
                    // The cap is 64 for every type here, while Bukkit uses each item's maximum
                    // stack size, which is smaller for items such as tools.
                    int cabe = Math.min(64 - slots[i].getAmount(), resto);
                    slots[i].setAmount(slots[i].getAmount() + cabe);
                    resto -= cabe;
                }
            }
            for (int i = firstEmpty(); resto > 0 && i >= 0; i = firstEmpty()) {
                slots[i] = items[n].clone();
                slots[i].setAmount(Math.min(64, resto));
                resto -= slots[i].getAmount();
            }
            if (resto > 0) {
                ItemStack sobra = items[n].clone();
                sobra.setAmount(resto);
                sobrantes.put(n, sobra);
            }
        }
        return sobrantes;
    }
}
