// Stand-in for Bukkit's sign state (stubs/, not the real API): lines are edited on a copy and
// written to the block by update().
package org.bukkit.block;

public class Sign extends BlockState {
    private final String[] lineas;

    Sign(Block bloque) {
        super(bloque);
        lineas = bloque.lineas().clone();
    }

    public String getLine(int i) { return lineas[i]; }

    public void setLine(int i, String texto) { lineas[i] = texto; }

    /** The facing changes nothing that the console shows. */
    public void setData(org.bukkit.material.Sign datos) {}

    @Override
    public boolean update() {
        if (bloque.getState() instanceof Sign) System.arraycopy(lineas, 0, bloque.lineas(), 0, 4);
        return true;
    }
}
