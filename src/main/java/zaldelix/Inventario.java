package zaldelix;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Los inventarios del juego: la tienda del aldeano y sus ocho categorías, la selección de equipo y
 * el menú de mejora de un generador. Los artículos y sus precios se leen de config.yml
 * (Tienda.<categoría>.<n>.{item,amount,data,price-id,price-amount}).
 */
public class Inventario {

	private Zaldelix plugin;
	private Map<String, ArrayList<ItemStack>> articulos = new HashMap<String, ArrayList<ItemStack>>(); // categoría -> artículos
	private Map<ItemStack, ItemStack> precios = new HashMap<ItemStack, ItemStack>(); // artículo -> precio

	private static final String[] CATEGORIAS = { "Blocks", "Armors", "Swords", "Bows", "Picaxes", "Food", "Potions", "Miscellaneus" };

	public Inventario(Zaldelix plugin) {
		this.plugin = plugin;
	}

	/**
	 * Cada artículo lleva su precio en el lore, y el mismo artículo es la clave de su precio.
	 */
	public void readPrices() {
		FileConfiguration config = plugin.getConfig();
		for (String categoria : CATEGORIAS) {
			ArrayList<ItemStack> lista = new ArrayList<ItemStack>();
			if (config.contains("Tienda." + categoria)) {
				for (String key : config.getConfigurationSection("Tienda." + categoria).getKeys(false)) {
					String ruta = "Tienda." + categoria + "." + key;
					short data = config.contains(ruta + ".data") ? Short.parseShort(config.getString(ruta + ".data")) : 0;
					ItemStack item = new ItemStack(Material.matchMaterial(config.getString(ruta + ".item")),
							Integer.parseInt(config.getString(ruta + ".amount")), data);
					ItemStack precio = new ItemStack(Material.matchMaterial(config.getString(ruta + ".price-id")),
							Integer.parseInt(config.getString(ruta + ".price-amount")));
					ItemMeta meta = item.getItemMeta();
					meta.setLore(Arrays.asList(ChatColor.YELLOW + "Precio: " + precio.getAmount() + " " + precio.getType()));
					item.setItemMeta(meta);
					lista.add(item);
					precios.put(item, precio);
				}
			}
			articulos.put(categoria, lista);
		}
	}

	private ItemStack icono(Material material, String nombre) {
		ItemStack item = new ItemStack(material);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', nombre));
		item.setItemMeta(meta);
		return item;
	}

	/**
	 * Las categorías van en los slots 0 a 7 en el orden en que las lee OnClickShopOrGens.
	 */
	public void openShop(Player p) {
		Inventory inv = Bukkit.createInventory(null, 9, ChatColor.translateAlternateColorCodes('&', "&2SHOP"));
		inv.setItem(0, icono(Material.SANDSTONE, "&eBLOCKS"));
		inv.setItem(1, icono(Material.IRON_CHESTPLATE, "&eARMORS"));
		inv.setItem(2, icono(Material.IRON_SWORD, "&eSWORDS"));
		inv.setItem(3, icono(Material.BOW, "&eBOWS"));
		inv.setItem(4, icono(Material.IRON_PICKAXE, "&ePICKAXES"));
		inv.setItem(5, icono(Material.COOKED_BEEF, "&eFOOD"));
		inv.setItem(6, icono(Material.POTION, "&ePOTIONS"));
		inv.setItem(7, icono(Material.TNT, "&eMISCELLANEOUS"));
		p.openInventory(inv);
	}

	/**
	 * Los artículos de la categoría van de slot 8 a 26.
	 */
	private void openCategoria(Player p, String categoria, String titulo) {
		Inventory inv = Bukkit.createInventory(null, 27, ChatColor.translateAlternateColorCodes('&', titulo));
		int slot = 8;
		for (ItemStack item : articulos.get(categoria)) {
			if (slot > 26) break;
			inv.setItem(slot++, item.clone());
		}
		p.openInventory(inv);
	}

	public void openInventarioBlocks(Player p) {
		openCategoria(p, "Blocks", "&2BLOCKS");
	}

	public void openInventarioArmors(Player p) {
		openCategoria(p, "Armors", "&2ARMORS");
	}

	public void openInventarioSwords(Player p) {
		openCategoria(p, "Swords", "&2SWORDS");
	}

	public void openInventarioBows(Player p) {
		openCategoria(p, "Bows", "&2BOWS");
	}

	public void openInventarioPicaxes(Player p) {
		openCategoria(p, "Picaxes", "&2PICKAXES");
	}

	public void openInventarioFood(Player p) {
		openCategoria(p, "Food", "&2FOOD");
	}

	public void openInventarioPotions(Player p) {
		openCategoria(p, "Potions", "&2POTIONS");
	}

	public void openInventarioMiscellaneus(Player p) {
		openCategoria(p, "Miscellaneus", "&2MISCELLANEOUS");
	}

	/**
	 * Cobra el precio de la barra y el inventario principal (slots 0 a 35) y da el artículo sin el
	 * lore del precio. Quien no puede pagar no pierde nada.
	 */
	public void buyItem(Player p, ItemStack item) {
		ItemStack precio = precios.get(item);
		if (precio == null) return;
		int cantidad = 0;
		for (int i = 0; i < 36; i++) {
			ItemStack slot = p.getInventory().getItem(i);
			if (slot != null && slot.getType() == precio.getType()) cantidad += slot.getAmount();
		}
		if (cantidad < precio.getAmount()) {
			p.sendMessage(ChatColor.RED + "No tienes suficientes " + precio.getType() + " para comprar " + item.getType());
			return;
		}
		remove(p.getInventory(), precio.getType(), precio.getAmount());
		p.getInventory().addItem(new ItemStack(item.getType(), item.getAmount(), item.getDurability()));
		p.sendMessage(ChatColor.GREEN + "Has comprado " + item.getAmount() + " " + item.getType());
	}

	/**
	 * La compra con shift-click controla antes que el artículo quepa: con el inventario lleno no se
	 * cobra nada.
	 */
	public void buyItemWhitControl(Player p, ItemStack item) {
		if (p.getInventory().firstEmpty() == -1) {
			p.sendMessage(ChatColor.RED + "No tienes espacio en el inventario");
			return;
		}
		buyItem(p, item);
	}

	/**
	 * Quita cantidad del material de los slots 0 a 35, repartida entre los montones que haga falta.
	 */
	public static void remove(PlayerInventory inventario, Material material, int cantidad) {
		for (int i = 0; i < 36 && cantidad > 0; i++) {
			ItemStack slot = inventario.getItem(i);
			if (slot == null || slot.getType() != material) continue;
			int quita = Math.min(cantidad, slot.getAmount());
			slot.setAmount(slot.getAmount() - quita);
			cantidad -= quita;
			if (slot.getAmount() == 0) inventario.setItem(i, null);
		}
	}

	/**
	 * El inventario de la sala de espera: la estrella abre SELECT TEAM y la bola de slime lleva al
	 * lobby (SeleccionTeamEvent).
	 */
	public void preInventarioSelectTeam(Player p) {
		p.getInventory().clear();
		p.getInventory().setItem(0, icono(Material.NETHER_STAR, "&aSELECT TEAM"));
		p.getInventory().setItem(8, icono(Material.SLIME_BALL, "&cLOBBY"));
	}

	/**
	 * Cada equipo va en el slot igual a su número, con su color y sus jugadores sobre el límite.
	 */
	public void openInvetarioSelecTeam(Player p, Arena arena) {
		int mayor = 0;
		for (Equipo e : arena.equipos.values()) mayor = Math.max(mayor, e.numero);
		Inventory inv = Bukkit.createInventory(null, (mayor / 9 + 1) * 9, ChatColor.translateAlternateColorCodes('&', "&2SELECT TEAM"));
		for (Equipo e : arena.equipos.values()) {
			ItemStack item = icono(Material.WOOL, ChatColor.valueOf(e.getColorEquipo()) + "Team " + e.getColorEquipo());
			ItemMeta meta = item.getItemMeta();
			meta.setLore(Arrays.asList(e.getPlayersInTeam() + "/" + e.getMaxPlayersEquipo()));
			item.setItemMeta(meta);
			inv.setItem(e.numero, item);
		}
		p.openInventory(inv);
	}

	/**
	 * El menú de un generador: su título lleva el tipo y las coordenadas del bloque, como las lee
	 * OnClickShopOrGens, y el slot 15 la mejora con su nivel, sus tiempos y su precio.
	 */
	public void openInventarioGenerador(Player p, Location loc) {
		AdministradorGeneradores gens = plugin.getAdminGens();
		String material = gens.getItemGenerator(loc).getType().name();
		String nombre = material.equals("IRON_INGOT") ? "IRON GENERATOR " : material.equals("GOLD_INGOT") ? "GOLD GENERATOR " : "DIAMOND ";
		Inventory inv = Bukkit.createInventory(null, 27, nombre + "," + loc.getBlockX() + "," + loc.getBlockY() + "," + loc.getBlockZ());
		int level = gens.getLevelGenerator(loc);
		String id = material + (level + 1);
		String siguiente = gens.getNexTimGenerator(loc);
		ItemStack mejora = icono(Material.EXP_BOTTLE, "&aUPGRADE");
		ItemMeta meta = mejora.getItemMeta();
		meta.setLore(Arrays.asList("Nivel: " + level, "Tiempo: " + gens.getActualTimeGenerator(loc) + " s",
				siguiente == null ? "Nivel máximo" : "Siguiente: " + siguiente + " s",
				siguiente == null ? "" : "Precio: " + gens.getAmountUpgrades(id) + " " + Material.getMaterial(gens.getIdMaterialUpgrades(id))));
		mejora.setItemMeta(meta);
		inv.setItem(15, mejora);
		p.openInventory(inv);
	}
}
