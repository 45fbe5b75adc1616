/*
 * Handles player clicks in arena worlds, and each handler returns early in worlds the arena admin
 * doesn't list. Right-clicking a villager opens the shop. Inventory clicks are routed by the
 * inventory's title with colour codes removed. Generator menus, whose titles hold a name and
 * coordinates, upgrade that generator from one slot. The SHOP menu opens one category menu per
 * slot, and category menus buy the clicked item and then reopen the same category.
 */
package eventos;

import zaldelix.Zaldelix;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.ItemStack;

public class OnClickShopOrGens implements Listener {
    private final Zaldelix plugin;
    private int teamsWithPlayer;

    public OnClickShopOrGens(Zaldelix plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPlayerInteractEntity(PlayerInteractEntityEvent event) {
        Player p = event.getPlayer();
        if(!plugin.getAdminArenas().isWorldArena(p.getWorld().getName())) return;
        // Cancelling the interaction keeps the villager's own trading window from opening, so only
        // the plugin's shop is shown.
        if(event.getRightClicked().getType() == EntityType.VILLAGER) {
            event.setCancelled(true);
            plugin.getAdminInventario().openShop(p);
        }
    }

    @EventHandler
    public void clickearInventario(InventoryClickEvent event) {
        // getWhoClicked gives a HumanEntity, and this cast assumes the clicker is a Player.
        Player p = (Player) event.getWhoClicked();
        String worldName = p.getWorld().getName();
        if(!plugin.getAdminArenas().isWorldArena(worldName)) return;
        
        // Each title is written with '&' codes, translated and then stripped again, so the strings
        // compared are the bare words. For example, "&2SHOP" becomes "§2SHOP" and then "SHOP",
        // which matches a menu titled in any colour.
        String nombreInvenConColor1 = ChatColor.translateAlternateColorCodes('&', "&2SHOP");
        String nombrInvent1 = ChatColor.stripColor(nombreInvenConColor1);
        String nombreInvenConColor2 = ChatColor.translateAlternateColorCodes('&', "&2BLOCKS");
        String nombrInvent2 = ChatColor.stripColor(nombreInvenConColor2);
        String nombreInvenConColor3 = ChatColor.translateAlternateColorCodes('&', "&2FOOD");
        String nombrInvent3 = ChatColor.stripColor(nombreInvenConColor3);
        String nombreInvenConColor4 = ChatColor.translateAlternateColorCodes('&', "&2ARMORS");
        String nombrInvent4 = ChatColor.stripColor(nombreInvenConColor4);
        String nombreInvenConColor5 = ChatColor.translateAlternateColorCodes('&', "&2BOWS");
        String nombrInvent5 = ChatColor.stripColor(nombreInvenConColor5);
        String nombreInvenConColor6 = ChatColor.translateAlternateColorCodes('&', "&2PICKAXES");
        String nombrInvent6 = ChatColor.stripColor(nombreInvenConColor6);
        String nombreInvenConColor7 = ChatColor.translateAlternateColorCodes('&', "&2MISCELLANEOUS");
        String nombrInvent7 = ChatColor.stripColor(nombreInvenConColor7);
        String nombreInvenConColor8 = ChatColor.translateAlternateColorCodes('&', "&2SWORDS");
        String nombrInvent8 = ChatColor.stripColor(nombreInvenConColor8);
        String nombreInvenConColor9 = ChatColor.translateAlternateColorCodes('&', "&2POTIONS");
        String nombrInvent9 = ChatColor.stripColor(nombreInvenConColor9);
        String invetario = ChatColor.stripColor(event.getInventory().getName());
        try {
        	// Inventario de generador: "NOMBRE ,x,y,z"
        	String[] partes = invetario.split(",");
        	// A title with fewer than three commas throws ArrayIndexOutOfBoundsException here, and
        	// a non-numeric part throws NumberFormatException in Double.valueOf. The catch below
        	// ignores both, so shop menus fall through to the title checks further down. For
        	// example, "IRON GENERATOR ,10,64,-3" gives the name "IRON GENERATOR " and the
        	// location (10, 64, -3) in the player's current world.
        	String nombre = partes[0], locx = partes[1], locy = partes[2], locz = partes[3];
        	Location loc = new Location(p.getWorld(), Double.valueOf(locx), Double.valueOf(locy), Double.valueOf(locz));
            // The names keep the trailing space that stands before the first comma in the title,
            // so the match needs it too.
            if(nombre.equals("IRON GENERATOR ") || nombre.equals("GOLD GENERATOR ") || nombre.equals("DIAMOND ")) {
            	
            	// Every click in a generator menu is cancelled so its items can't be taken, and
            	// only raw slot 15 does anything more.
            	event.setCancelled(true);
            	
            	if(event.getRawSlot() == 15) {
            		event.setCancelled(true);
            		// The upgrade is applied at the block location rebuilt from the title.
            		plugin.getAdminGens().increaseLevel(loc, p);
            		// The menu is closed after an upgrade, and the return skips the shop checks
            		// below.
            		p.closeInventory();
                	return;
            	}
            }
        }catch(Exception e) {
        	
        }
        
        // In the main SHOP menu, raw slots 0 to 7 each open one category: 4 opens pickaxes and 5
        // opens food. A click on an empty slot or on air passes these checks without being
        // cancelled.
        if(ChatColor.stripColor(event.getInventory().getName()).equals(nombrInvent1)) {
            if(event.getCurrentItem() != null && event.getSlotType() != null) {
                if(!event.getCurrentItem().getType().equals(Material.AIR)) {
                    if(event.getRawSlot() == 0) {
                        event.setCancelled(true);
                        plugin.getAdminInventario().openInventarioBlocks(p);
                    }
                    if(event.getRawSlot() == 1) {
                        plugin.getAdminInventario().openInventarioArmors(p);
                        event.setCancelled(true);

                    }
                    if(event.getRawSlot() == 2) {
                        plugin.getAdminInventario().openInventarioSwords(p);
                        event.setCancelled(true);

                    }
                    if(event.getRawSlot() == 3) {
                        event.setCancelled(true);
                        plugin.getAdminInventario().openInventarioBows(p);
                    }
                    if(event.getRawSlot() == 5) {
                        event.setCancelled(true);
                        plugin.getAdminInventario().openInventarioFood(p);
                        event.setCancelled(true);
                    }
                    if(event.getRawSlot() == 4) {
                        event.setCancelled(true);
                        plugin.getAdminInventario().openInventarioPicaxes(p);
                        event.setCancelled(true);
                    }
                    if(event.getRawSlot() == 6) {
                        event.setCancelled(true);
                        plugin.getAdminInventario().openInventarioPotions(p);
                        event.setCancelled(true);
                    }
                    if(event.getRawSlot() == 7) {
                        event.setCancelled(true);
                        plugin.getAdminInventario().openInventarioMiscellaneus(p);
                        event.setCancelled(true);
                    }
                }
            }
        }
        // Any of the eight category titles leads here, and every click in such a menu is cancelled
        // so nothing can be moved out of it.
        if(ChatColor.stripColor(event.getInventory().getName()).equals(nombrInvent2) ||
                ChatColor.stripColor(event.getInventory().getName()).equals(nombrInvent3) ||
                ChatColor.stripColor(event.getInventory().getName()).equals(nombrInvent4) ||
                ChatColor.stripColor(event.getInventory().getName()).equals(nombrInvent5) ||
                ChatColor.stripColor(event.getInventory().getName()).equals(nombrInvent6)||
                ChatColor.stripColor(event.getInventory().getName()).equals(nombrInvent7)||
                ChatColor.stripColor(event.getInventory().getName()).equals(nombrInvent8)||
                ChatColor.stripColor(event.getInventory().getName()).equals(nombrInvent9)) {
            event.setCancelled(true);
            // getSlot counts within whichever inventory was clicked, so slots 0 to 7 of the menu
            // and of the player's own inventory both stop here without buying.
            if(event.getSlot() < 8) {
                event.setCancelled(true);
                return;
            }
            // Only slots 8 to 26 of the menu holding a real item buy; the raw slot keeps the
            // player's own slots out. A shift-click calls buyItemWhitControl,
            // and any other click calls buyItem.
            if(event.getRawSlot() < 27 && event.getCurrentItem() != null) {
                if(event.getCurrentItem().getType() != Material.AIR) {
                    // The clicked item is passed as the price-and-product template to the admin
                    // inventory's buy methods.
                    ItemStack item = event.getCurrentItem();
                    if(event.isShiftClick()) {
                        plugin.getAdminInventario().buyItemWhitControl(p, item);
                    } else {
                        plugin.getAdminInventario().buyItem(p, item);
                    }
                    event.setCancelled(true);
                    // After a purchase, the same category menu is reopened. Each title matches
                    // only one of these branches, so exactly one menu opens again.
                    if(ChatColor.stripColor(event.getInventory().getName()).equals(nombrInvent2)) {
                        event.setCancelled(true);
                        plugin.getAdminInventario().openInventarioBlocks(p);
                    }
                    if(ChatColor.stripColor(event.getInventory().getName()).equals(nombrInvent3)) {
                        event.setCancelled(true);
                        plugin.getAdminInventario().openInventarioFood(p);
                    }
                    if(ChatColor.stripColor(event.getInventory().getName()).equals(nombrInvent4)) {
                        event.setCancelled(true);
                        plugin.getAdminInventario().openInventarioArmors(p);
                    }
                    if(ChatColor.stripColor(event.getInventory().getName()).equals(nombrInvent5)) {
                        event.setCancelled(true);
                        plugin.getAdminInventario().openInventarioBows(p);
                    }
                    if(ChatColor.stripColor(event.getInventory().getName()).equals(nombrInvent6)) {
                        event.setCancelled(true);
                        plugin.getAdminInventario().openInventarioPicaxes(p);
                    }
                    if(ChatColor.stripColor(event.getInventory().getName()).equals(nombrInvent8)) {
                        event.setCancelled(true);
                        plugin.getAdminInventario().openInventarioSwords(p);
                    }
                    if(ChatColor.stripColor(event.getInventory().getName()).equals(nombrInvent9)) {
                        event.setCancelled(true);
                        plugin.getAdminInventario().openInventarioPotions(p);
                    }
                    if(ChatColor.stripColor(event.getInventory().getName()).equals(nombrInvent7)) {
                        event.setCancelled(true);
                        plugin.getAdminInventario().openInventarioMiscellaneus(p);
                    }

                }
            }

        }

    }

}
