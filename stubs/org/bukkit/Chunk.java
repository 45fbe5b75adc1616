// Stand-in for Bukkit's Chunk (stubs/, not the real API): a 16x16 column of a world, for its entities.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;

public class Chunk {
    private final World mundo;
    private final int x, z;

    Chunk(World mundo, int x, int z) {
        this.mundo = mundo;
        this.x = x;
        this.z = z;
    }

    public Entity[] getEntities() {
        List<Entity> dentro = new ArrayList<>();
        for (Entity e : mundo.getEntities()) {
            if (e.getLocation().getBlockX() >> 4 == x && e.getLocation().getBlockZ() >> 4 == z) dentro.add(e);
        }
        return dentro.toArray(new Entity[0]);
    }
}
