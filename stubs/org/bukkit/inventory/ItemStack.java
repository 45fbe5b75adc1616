// Stand-in for Bukkit's ItemStack (stubs/, not the real API): type, amount, durability and meta.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements Cloneable {
    private final Material tipo;
    private int cantidad;
    private short durabilidad;
    private ItemMeta meta;

    public ItemStack(Material tipo) { this(tipo, 1); }

    public ItemStack(int id) { this(Material.getMaterial(id)); }

    public ItemStack(Material tipo, int cantidad) { this(tipo, cantidad, (short) 0); }

    public ItemStack(Material tipo, int cantidad, short durabilidad) {
        if (tipo == null) throw new IllegalArgumentException("Material cannot be null");
        this.tipo = tipo;
        this.cantidad = cantidad;
        this.durabilidad = durabilidad;
    }

    public Material getType() { return tipo; }

    public int getAmount() { return cantidad; }

    public void setAmount(int cantidad) { this.cantidad = cantidad; }

    public short getDurability() { return durabilidad; }

    /**
     * Never null here, even for AIR, for which Bukkit returns null; like Bukkit, it hands back a
     * copy, so changes take effect only through setItemMeta.
     */
    public ItemMeta getItemMeta() { return meta == null ? new ItemMeta() : meta.clone(); }

    public boolean setItemMeta(ItemMeta meta) {
        this.meta = meta == null ? null : meta.clone();
        return true;
    }

    /** Equal but for the amount. */
    public boolean isSimilar(ItemStack otro) {
        return otro != null && tipo == otro.tipo && durabilidad == otro.durabilidad
                && Objects.equals(getItemMeta(), otro.getItemMeta());
    }

    @Override
    public ItemStack clone() {
        ItemStack copia = new ItemStack(tipo, cantidad, durabilidad);
        copia.setItemMeta(meta);
        return copia;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ItemStack && isSimilar((ItemStack) o) && cantidad == ((ItemStack) o).cantidad;
    }

    @Override
    public int hashCode() { return Objects.hash(tipo, cantidad, durabilidad, getItemMeta()); }

    @Override
    public String toString() {
        String nombre = meta == null || meta.getDisplayName() == null ? "" : " \"" + meta.getDisplayName() + "\"";
        String lore = meta == null || meta.getLore() == null ? "" : " " + meta.getLore();
        return tipo + " x" + cantidad + (durabilidad != 0 ? ":" + durabilidad : "") + nombre + lore;
    }
}
