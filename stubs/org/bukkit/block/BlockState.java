// Stand-in for Bukkit's BlockState (stubs/, not the real API).
package org.bukkit.block;

public class BlockState {
    protected final Block bloque;

    BlockState(Block bloque) { this.bloque = bloque; }

    public Block getBlock() { return bloque; }

    public boolean update() { return true; }
}
