package zaldelix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;

class ArranqueTest {

	@Test
	void alArrancarEscribeSusArchivosYResponden() throws Exception {
		Escenario e = new Escenario();
		File datos = new File(e.carpeta, "plugins/Zaldelix");
		for (String archivo : new String[] { "config.yml", "data.yml", "arenas.yml", "ranking.yml" }) {
			assertTrue(new File(datos, archivo).exists(), archivo);
		}
		// Reading a default value back shows config.yml was loaded, not only written.
		assertEquals("1.0", e.plugin().getConfig().getString("Times.Iron_Ingot.0"));
		String out = e.run("join Admin op", "Admin /eggv2 create arena1", "Admin /stats", "Admin /exit");
		assertTrue(out.contains("[Admin] arena1"), out);
		assertTrue(out.contains("[Admin] victorias: 0, kills: 0, muertes: 0, partidas: 0"), out);
		assertTrue(out.contains("[Admin] exit"), out);
		assertTrue(!out.contains("[error]"), out);
	}

	@Test
	void crearIrYGuardarMundos() throws Exception {
		Escenario e = new Escenario();
		String out = e.run("join Admin op", "Admin /eggv2 create arena1", "Admin /eggv2 tp arena1", "inv Admin",
				"Admin /eggv2 save arena1", "Admin /eggv2 save nope");
		assertTrue(out.contains("[Admin] world") && out.contains("[Admin] arena1"), out);
		assertTrue(out.contains("at arena1 0.5 64.0 0.5"), out);
		assertTrue(out.contains("Mundo salvado"), out);
		// A world that does not exist must get its own failure message.
		assertTrue(out.contains("Error al salvar el mundo. Comprueba si existe"), out);
	}

	@Test
	void unaRecargaNoDuplicaAldeanosNiGeneradores() throws Exception {
		Escenario e = new Escenario().montar();
		// Generator drops one item every time*20 ticks, so at a one-second interval 200 ticks give
		// exactly 10 ingots, and a second generator left over from the reload would make it 20.
		e.run("reload", "tick 200");
		String items = e.run("items arena1");
		// loadConfigShops skips points that already hold a villager, so the reload must not add a
		// second one.
		assertEquals(1, Escenario.cuenta(items, "VILLAGER"), items);
		assertEquals(10, Escenario.cuenta(items, "IRON_INGOT"), items);
		assertTrue(Bukkit.getWorld("arena1") != null);
	}
}
