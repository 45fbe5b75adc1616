// Stand-in for Bukkit's ItemMeta (stubs/, not the real API): display name and lore.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ItemMeta implements Cloneable {
    private String nombre;
    private List<String> lore;

    public String getDisplayName() { return nombre; }

    public void setDisplayName(String nombre) { this.nombre = nombre; }

    /**
     * Returns the stored list itself, so changing it changes this meta; Bukkit hands back a copy.
     */
    public List<String> getLore() { return lore; }

    public void setLore(List<String> lore) { this.lore = lore == null ? null : new ArrayList<>(lore); }

    @Override
    public ItemMeta clone() {
        ItemMeta copia = new ItemMeta();
        copia.nombre = nombre;
        copia.setLore(lore);
        return copia;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ItemMeta && Objects.equals(nombre, ((ItemMeta) o).nombre) && Objects.equals(lore, ((ItemMeta) o).lore);
    }

    @Override
    public int hashCode() { return Objects.hash(nombre, lore); }
}
