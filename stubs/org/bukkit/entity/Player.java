// Stand-in for an online player (stubs/, not the real API): what the plug-in reads and sets on a
// player. Messages, teleports, sounds and inventories are printed on the console; a teleport to
// another world fires PlayerChangedWorldEvent, as the server does.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;

public class Player extends Entity implements CommandSender {
    private final String nombre;
    private String nombreVisible;
    private boolean op;
    private GameMode modo = GameMode.SURVIVAL;
    private double vida = 20;
    private int comida = 20, nivel;
    private float exp;
    private final PlayerInventory inventario = new PlayerInventory();
    private Scoreboard tablero;
    private Inventory abierto;
    public Location objetivo;
    public Player asesino;

    public Player(String nombre, boolean op, Location ubicacion) {
        super(EntityType.PLAYER, ubicacion);
        this.nombre = nombre;
        this.nombreVisible = nombre;
        this.op = op;
        this.tablero = Bukkit.getScoreboardManager().getMainScoreboard();
    }

    @Override
    public String getName() { return nombre; }

    /**
     * A name-based UUID for every player, as an offline-mode server gives; an online-mode server
     * uses the account's UUID instead.
     */
    public UUID getUniqueId() { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + nombre).getBytes(StandardCharsets.UTF_8)); }

    public Player getPlayer() { return this; }

    @Override
    public boolean isOp() { return op; }

    @Override
    public void sendMessage(String mensaje) { Bukkit.getServer().imprimir("[" + nombre + "] " + mensaje); }

    /**
     * Always true, and no PlayerTeleportEvent is fired first, unlike Bukkit, where that event can
     * stop the move.
     */
    public boolean teleport(Location destino) {
        World desde = getWorld();
        ubicacion = destino;
        Bukkit.getServer().imprimir("[tp] " + nombre + " -> " + destino);
        if (desde != destino.getWorld()) Bukkit.getServer().callEvent(new PlayerChangedWorldEvent(this, desde));
        return true;
    }

    public void playSound(Location donde, Sound sonido, float volumen, float tono) {
        Bukkit.getServer().imprimir("[sound] " + nombre + " " + sonido);
    }

    public GameMode getGameMode() { return modo; }

    public void setGameMode(GameMode modo) { this.modo = modo; }

    public double getHealth() { return vida; }

    /**
     * No range check, while Bukkit throws IllegalArgumentException for health below 0 or above the
     * maximum.
     */
    public void setHealth(double vida) { this.vida = vida; }

    public int getFoodLevel() { return comida; }

    public void setFoodLevel(int comida) { this.comida = comida; }

    public int getLevel() { return nivel; }

    public void setLevel(int nivel) { this.nivel = nivel; }

    public float getExp() { return exp; }

    public void setExp(float exp) { this.exp = exp; }

    /**
     * Ignored here, unlike the server, which sets the player on fire for this many ticks.
     */
    public void setFireTicks(int ticks) {}

    public void setNoDamageTicks(int ticks) {}

    /** The stand-in server gives no potion effects, so a player has none to list or remove. */
    public Collection<PotionEffect> getActivePotionEffects() { return new ArrayList<>(); }

    public void removePotionEffect(PotionEffectType tipo) {}

    public Player getKiller() { return asesino; }

    public String getDisplayName() { return nombreVisible; }

    public void setDisplayName(String nombre) { nombreVisible = nombre; }

    public PlayerInventory getInventory() { return inventario; }

    /** An empty hand holds AIR. */
    public ItemStack getItemInHand() {
        ItemStack item = inventario.getItemInHand();
        return item == null ? new ItemStack(Material.AIR) : item;
    }

    public Scoreboard getScoreboard() { return tablero; }

    public void setScoreboard(Scoreboard tablero) { this.tablero = tablero; }

    public void openInventory(Inventory inventario) {
        abierto = inventario;
        Bukkit.getServer().imprimir("[open] " + nombre + " " + inventario.getName());
    }

    public void closeInventory() {
        if (abierto != null) Bukkit.getServer().imprimir("[close] " + nombre + " " + abierto.getName());
        abierto = null;
    }

    /** The inventory the player has open, or his own. */
    public Inventory getInventarioAbierto() { return abierto == null ? inventario : abierto; }

    /** The block set by the console's look, or the one the player stands in. */
    public Block getTargetBlock(HashSet<Byte> transparentes, int distancia) {
        // Neither argument is used; Bukkit traces the player's line of sight up to the given
        // distance.
        return getWorld().getBlockAt(objetivo != null && objetivo.getWorld() == getWorld() ? objetivo : ubicacion);
    }

    public Block getTargetBlock(Set<Material> transparentes, int distancia) {
        return getTargetBlock((HashSet<Byte>) null, distancia);
    }
}
