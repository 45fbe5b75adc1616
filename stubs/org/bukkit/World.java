// Stand-in for a Minecraft world (stubs/, not the real API): blocks with types and sign lines,
// entities, PVP and weather. save() keeps a copy that restaurar() brings back, as unloading without
// saving does, and writes its blocks and signs to <server folder>/<world>/mundo.yml, which loads
// them again when the server next makes the world.
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.Yaml;

public class World {
    private final String nombre;
    public Map<String, Material> bloques = new HashMap<>();
    public Map<String, String[]> carteles = new HashMap<>();
    private List<Entity> entidades = new ArrayList<>();
    private Map<String, Material> bloquesGuardados = new HashMap<>();
    private Map<String, String[]> cartelesGuardados = new HashMap<>();
    private List<Entity> entidadesGuardadas = new ArrayList<>();
    private boolean pvp = true;
    public boolean lluvia, tormenta;

    @SuppressWarnings("unchecked")
    public World(String nombre) {
        this.nombre = nombre;
        if (!archivo().exists()) return;
        try (Reader r = new InputStreamReader(Files.newInputStream(archivo().toPath()), StandardCharsets.UTF_8)) {
            Map<String, Map<String, Object>> datos = new Yaml().load(r);
            datos.get("bloques").forEach((k, v) -> bloques.put(k, Material.valueOf((String) v)));
            datos.get("carteles").forEach((k, v) -> carteles.put(k, ((List<String>) v).toArray(new String[4])));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        save();
    }

    private File archivo() { return new File(Bukkit.getServer().carpeta, nombre + "/mundo.yml"); }

    public String getName() { return nombre; }

    public void setPVP(boolean pvp) { this.pvp = pvp; }

    public boolean getPVP() { return pvp; }

    /**
     * The spawn is fixed at 0.5, 64, 0.5 here, whereas Bukkit returns the world's stored spawn
     * point, which setSpawnLocation can change.
     */
    public Location getSpawnLocation() { return new Location(this, 0.5, 64, 0.5); }

    public List<Player> getPlayers() {
        List<Player> lista = new ArrayList<>();
        for (Player p : Bukkit.getServer().jugadores) if (p.getWorld() == this) lista.add(p);
        return lista;
    }

    public Block getBlockAt(int x, int y, int z) { return new Block(this, x, y, z); }

    public Block getBlockAt(Location loc) { return getBlockAt(loc.getBlockX(), loc.getBlockY(), loc.getBlockZ()); }

    public Chunk getChunkAt(Location loc) { return new Chunk(this, loc.getBlockX() >> 4, loc.getBlockZ() >> 4); }

    /** Entities in the world; an item stack emptied to 0 is gone. */
    public List<Entity> getEntities() {
        entidades.removeIf(e -> e instanceof Item && ((Item) e).getItemStack().getAmount() <= 0);
        return new ArrayList<>(entidades);
    }

    public Entity spawnEntity(Location loc, EntityType tipo) {
        Entity e = tipo == EntityType.FIREWORK ? new Firework(loc) : new Entity(tipo, loc);
        entidades.add(e);
        return e;
    }

    public Item dropItem(Location loc, ItemStack item) {
        Item i = new Item(loc, item);
        entidades.add(i);
        return i;
    }

    /**
     * Besides writing the file, this keeps in-memory copies that restaurar() goes back to, whereas
     * Bukkit's save() writes the world to disk and keeps nothing to undo to.
     */
    public void save() {
        bloquesGuardados = new HashMap<>(bloques);
        cartelesGuardados = copiar(carteles);
        // Only the list is copied, so restaurar() brings back which entities exist but not their
        // state, unlike a world that is read from disk again.
        entidadesGuardadas = new ArrayList<>(entidades);
        Map<String, Object> bloquesTexto = new TreeMap<>(), cartelesTexto = new TreeMap<>();
        bloques.forEach((k, v) -> bloquesTexto.put(k, v.name()));
        carteles.forEach((k, v) -> cartelesTexto.put(k, Arrays.asList(v)));
        Map<String, Object> datos = new TreeMap<>();
        datos.put("bloques", bloquesTexto);
        datos.put("carteles", cartelesTexto);
        archivo().getParentFile().mkdirs();
        try (Writer w = new OutputStreamWriter(Files.newOutputStream(archivo().toPath()), StandardCharsets.UTF_8)) {
            new Yaml().dump(datos, w);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Drops every change since the last save(). */
    public void restaurar() {
        bloques = new HashMap<>(bloquesGuardados);
        carteles = copiar(cartelesGuardados);
        entidades = new ArrayList<>(entidadesGuardadas);
    }

    private static Map<String, String[]> copiar(Map<String, String[]> origen) {
        Map<String, String[]> copia = new HashMap<>();
        origen.forEach((k, v) -> copia.put(k, v.clone()));
        return copia;
    }
}
