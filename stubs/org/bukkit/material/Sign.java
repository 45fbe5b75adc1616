// Stand-in for Bukkit's sign material data (stubs/, not the real API): the facing of a sign.
package org.bukkit.material;

import org.bukkit.Material;
import org.bukkit.block.BlockFace;

public class Sign {
    private final Material tipo;
    private BlockFace cara = BlockFace.NORTH;

    public Sign(Material tipo) { this.tipo = tipo; }

    public void setFacingDirection(BlockFace cara) { this.cara = cara; }

    public BlockFace getFacing() { return cara; }
}
