// Stand-in for Bukkit's Block (stubs/, not the real API): a position in a world whose type and sign
// lines live in that world.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
    private final World mundo;
    private final int x, y, z;

    public Block(World mundo, int x, int y, int z) {
        this.mundo = mundo;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    String clave() { return x + "," + y + "," + z; }

    public Material getType() { return mundo.bloques.getOrDefault(clave(), Material.AIR); }

    public void setType(Material tipo) {
        if (tipo == Material.AIR) mundo.bloques.remove(clave());
        else mundo.bloques.put(clave(), tipo);
        if (tipo != Material.WALL_SIGN && tipo != Material.SIGN_POST) mundo.carteles.remove(clave());
    }

    public boolean setTypeId(int id) {
        setType(Material.getMaterial(id));
        return true;
    }

    /** A Sign for a sign block, else a plain BlockState. */
    public BlockState getState() {
        if (getType() == Material.WALL_SIGN || getType() == Material.SIGN_POST) return new Sign(this);
        return new BlockState(this);
    }

    String[] lineas() { return mundo.carteles.computeIfAbsent(clave(), k -> new String[] {"", "", "", ""}); }

    public World getWorld() { return mundo; }

    public Location getLocation() { return new Location(mundo, x, y, z); }

    public int getX() { return x; }

    public int getY() { return y; }

    public int getZ() { return z; }
}
