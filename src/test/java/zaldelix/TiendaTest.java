/*
 * Checks the villager shop and the generator upgrade menu during a match: each category icon,
 * paying and receiving items, the room check on shift-click, the removal of currency across
 * stacks, and generator levels up to 3.
 */
package zaldelix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.junit.jupiter.api.Test;

class TiendaTest {

	@Test
	void cadaIconoDeLaTiendaAbreSuCategoria() throws Exception {
		Escenario e = new Escenario().montar().partida();
		String out = "";
		// The villager menu is opened afresh before clicking each of the 8 icons in slots 0 to 7.
		for (int slot = 0; slot < 8; slot++) out += e.run("villager Alice", "click Alice " + slot);
		for (String titulo : new String[] { "BLOCKS", "ARMORS", "SWORDS", "BOWS", "PICKAXES", "FOOD", "POTIONS", "MISCELLANEOUS" }) {
			assertTrue(out.contains("[open] Alice &2" + titulo), titulo + out);
		}
		// The last category opened is MISCELLANEOUS, whose slot 8 sells TNT for 4 gold.
		assertTrue(e.run("open Alice").contains("8: TNT x1 [&ePrecio: 4 GOLD_INGOT]"));
	}

	@Test
	void comprarCobraYDa() throws Exception {
		Escenario e = new Escenario().montar().partida();
		String out = e.run("villager Alice", "click Alice 0", "click Alice 8", "inv Alice");
		assertTrue(out.contains("No tienes suficientes IRON_INGOT para comprar SANDSTONE"), out);
		assertFalse(out.contains("SANDSTONE x16\n"), out);
		// 5 iron less the price of 4 leaves 1, next to the 16 SANDSTONE, and the BLOCKS menu opens
		// again.
		out = e.run("give Alice IRON_INGOT 5", "click Alice 8", "inv Alice");
		assertTrue(out.contains("Has comprado 16 SANDSTONE") && out.contains("[open] Alice &2BLOCKS"), out);
		assertTrue(out.contains("1: IRON_INGOT x1") && out.contains("2: SANDSTONE x16"), out);
	}

	@Test
	void elShiftClickControlaQueQuepa() throws Exception {
		Escenario e = new Escenario().montar().partida();
		String out = e.run("give Alice IRON_INGOT 8", "villager Alice", "click Alice 0", "click Alice 8 shift");
		assertTrue(out.contains("Has comprado 16 SANDSTONE"), out);
		// The first shift-click bought one batch, leaving 8 - 4 = 4 iron. Once 3000 DIRT fills the
		// inventory, the purchase is refused and no iron is taken.
		out = e.run("give Alice DIRT 3000", "click Alice 8 shift", "inv Alice");
		assertTrue(out.contains("No tienes espacio en el inventario") && out.contains("1: IRON_INGOT x4"), out);
	}

	@Test
	void removeQuitaDeVariosMontones() {
		PlayerInventory inv = new PlayerInventory();
		inv.setItem(3, new ItemStack(Material.IRON_INGOT, 3));
		inv.setItem(7, new ItemStack(Material.GOLD_INGOT, 9));
		inv.setItem(20, new ItemStack(Material.IRON_INGOT, 5));
		// Removing 6 iron empties slot 3 (3 ingots), then takes 3 of the 5 in slot 20, leaving 2;
		// the gold is untouched.
		Inventario.remove(inv, Material.IRON_INGOT, 6);
		assertNull(inv.getItem(3));
		assertEquals(2, inv.getItem(20).getAmount());
		assertEquals(9, inv.getItem(7).getAmount());
	}

	@Test
	void menuDelGeneradorSubeDeNivelHastaTres() throws Exception {
		Escenario e = new Escenario().montar().partida();
		// Right-clicking the generator sign opens its menu. The upgrade in slot 15 costs 8 iron,
		// so without iron the generator stays at LEVEL0.
		String out = e.run("rclick Alice 5 64 5", "open Alice", "click Alice 15", "sign arena1 5 64 5");
		assertTrue(out.contains("[open] Alice IRON GENERATOR ,5,63,5"), out);
		assertTrue(out.contains("15: EXP_BOTTLE x1 \"&aUPGRADE\" [Nivel: 0, Tiempo: 1.0 s, Siguiente: 0.75 s, Precio: 8 IRON_INGOT]"), out);
		assertTrue(out.contains("No tienes materiales para elevar generador") && out.contains("LEVEL0"), out);
		// Su propio slot 15 (el 33 de lo que ve con el menú abierto) no mejora el generador.
		out = e.run("give Alice IRON_INGOT 8", "rclick Alice 5 64 5", "click Alice 33", "sign arena1 5 64 5");
		assertTrue(out.contains("LEVEL0"), out);
		// With 8 iron the upgrade reaches LEVEL1, spawns a firework, and cuts the drop time from
		// 1.0 s to 0.75 s.
		out = e.run("rclick Alice 5 64 5", "click Alice 15", "sign arena1 5 64 5", "items arena1",
				"rclick Alice 5 64 5", "open Alice", "inv Alice");
		assertTrue(out.contains("LEVEL1") && out.contains("FIREWORK"), out);
		assertTrue(out.contains("Nivel: 1, Tiempo: 0.75 s") && !out.contains("IRON_INGOT x"), out);
		// Level 2 is paid in gold. Of the 10 diamonds, 6 remain after level 3, so that step cost
		// 4, and a further click reports the maximum.
		e.run("give Alice GOLD_INGOT 8", "click Alice 15", "give Alice DIAMOND 10", "rclick Alice 5 64 5", "click Alice 15");
		out = e.run("sign arena1 5 64 5", "rclick Alice 5 64 5", "open Alice", "click Alice 15", "inv Alice");
		assertTrue(out.contains("LEVEL3") && out.contains("Nivel máximo") && out.contains("DIAMOND x6"), out);
	}
}
