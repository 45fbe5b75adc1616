/*
 * Checks the /eggv2 setup commands of arena1: what they store in the arena, ranking and data
 * configurations, and what signs, blocks and entities then show. Each test builds its own
 * Escenario, feeds it action lines, and asserts on the text run returns or on the plug-in's
 * configurations.
 */
package zaldelix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class MontajeTest {

	@Test
	void loQueEscribeEggv2SeCargaAlRecargar() throws Exception {
		Escenario e = new Escenario().montar();
		// The sign action prints a sign's four lines joined by " | ". This is the access sign of
		// arena1, showing 0 players out of a maximum of 4.
		assertTrue(e.run("sign world 3 64 0").contains("arena1 | 0/4"));
		assertTrue(e.run("sign arena1 5 64 5").contains("GENERATOR | &8IRON_INGOT | LEVEL0 | RIGHT CLICK"));
		assertTrue(e.run("items arena1").contains("VILLAGER  at arena1 0.5 64.0 5.5"));
		// settipo escribe el tipo donde lo lee loadSettingArena, sin tocar el mundo del punto de espera.
		assertEquals("normal", e.plugin().getArenas().getString("Arenas.arena1.tipo"));
		assertEquals("arena1", e.plugin().getArenas().getString("Setspectate.arena1.World"));
		Arena arena = e.plugin().getAdminArenas().arenas.get("arena1");
		assertEquals(4, arena.getCantidaMaximaJugadores());
		assertEquals("world", e.plugin().getAdminArenas().locMainLobby.getWorld().getName());
		assertEquals(64.0, arena.getTeamInArena("2").getEggTeam().getLocationEgg().getY());
		// Un cambio de tamaño de equipo como último paso también se guarda.
		String out = e.run("Admin /eggv2 tp arena1", "Admin /eggv2 setamountplayer 2 3", "reload", "sign world 3 64 0");
		// The reload action runs onDisable and then onEnable on a new instance. The access sign
		// moving from 0/4 to 0/5 therefore shows that the size 3 given to team 2 was saved and
		// read back.
		assertTrue(out.contains("arena1 | 0/5"), out);
		// setspawnlobby y setspectate toman el centro del bloque también con x y z negativas.
		e.run("tp Admin arena1 -3.7 64 -3.7", "Admin /eggv2 setspectate", "Admin /exit", "tp Admin world -3.7 64 -3.7",
				"Admin /eggv2 setspawnlobby");
		// The block centre is the floor plus 0.5: an x of -3.7 floors to -4 and gives -3.5,
		// whereas dropping the fraction toward zero would give -2.5.
		assertEquals("-3.5", e.plugin().getArenas().getString("Lobby..x"));
		assertEquals("-3.5", e.plugin().getArenas().getString("Setspectate.arena1.z"));
	}

	@Test
	void erroresDelMontaje() throws Exception {
		Escenario e = new Escenario();
		e.run(Escenario.MONTAJE);
		// Each admin command here is placed so it meets one check. The checks are a number or
		// position already in use, a look target in the air or off a sign, a bad material or
		// level, or an unloaded world.
		String out = e.run("tp Admin arena1 10.5 64 0.5", "Admin /eggv2 setspawn 1 RED", "Admin /eggv2 setspawn 3 RED",
				"look Admin 12 63 0", "Admin /eggv2 setegg 1", "Admin /eggv2 setegg 3", "look Admin 40 70 40",
				"Admin /eggv2 setegg 4", "Admin /eggv2 amount", "Admin /eggv2 setgen g2 IRONX 0",
				"Admin /eggv2 setacceso arena1", "tp Admin world 0.5 64 0.5", "look Admin 3 64 0",
				"Admin /eggv2 setacceso arena1", "look Admin 5 64 0", "Admin /eggv2 setgold",
				"Admin /eggv2 setgen g3 IRON_INGOT x", "Admin /eggv2 tp nope");
		assertEquals(2, Escenario.cuenta(out, "Ese número ya existe"), out);
		assertTrue(out.contains("Ya existe una Spawn en esa posición"), out);
		assertTrue(out.contains("Ya existe un egg en esa posición"), out);
		assertEquals(2, Escenario.cuenta(out, "Debes mirar hacia un bloque sólido"), out);
		assertTrue(out.contains("IRONX is not an item material"), out);
		assertTrue(out.contains("No estás apuntando a un cartel"), out);
		assertTrue(out.contains("Ya existe una cartel de acceso en esa posición"), out);
		assertTrue(out.contains("ya existe cartel gold"), out);
		assertTrue(out.contains("x no es un nivel válido") && !out.contains("Generador añadido"), out);
		assertTrue(out.contains("El mundo nope no está cargado") && !out.contains("[error]"), out);
	}

	@Test
	void generadoresSueltanYSeQuitan() throws Exception {
		Escenario e = new Escenario().montar();
		// At level 0 a generator drops every 1.0 s, so 200 ticks (10 s at 20 ticks per second)
		// give 10 IRON_INGOT lines.
		assertEquals(10, Escenario.cuenta(e.run("tick 200", "items arena1"), "IRON_INGOT"));
		// Looking at the block under the sign at 5 64 5, remove deletes the generator. The sign
		// turns to AIR, and 200 more ticks add nothing to the 10 drops already there.
		String out = e.run("tp Admin arena1 5.5 64 7.5", "look Admin 5 63 5", "Admin /eggv2 remove", "block arena1 5 64 5", "tick 200", "items arena1");
		assertTrue(out.contains("[block] AIR"), out);
		assertEquals(10, Escenario.cuenta(out, "IRON_INGOT"), out);
	}

	@Test
	void alEmpezarLaPartidaElGeneradorNoSeDuplica() throws Exception {
		Escenario e = new Escenario().montar().partida();
		// Starting a match must not add a second drop task, which would raise the count to 20.
		assertEquals(10, Escenario.cuenta(e.run("tick 200", "items arena1"), "IRON_INGOT"));
	}

	@Test
	void nivelesDeVictoriasYKills() throws Exception {
		Escenario e = new Escenario();
		String out = e.run("join Admin op", "Admin /eggv2 setvictorias tres", "Admin /eggv2 setnivelkills x",
				"Admin /eggv2 setvictorias 3", "Admin /eggv2 setnivelkills 5");
		assertTrue(out.contains("Error al ajustar el nivel de victorias"), out);
		assertTrue(out.contains("Error al ajustar el nivel de kills"), out);
		assertEquals("3", e.plugin().getArenas().getString("Arena.world.nivelvictorias"));
		assertEquals("5", e.plugin().getArenas().getString("Arena.world.killsxnivel"));
	}

	@Test
	void cartelesDelRanking() throws Exception {
		Escenario e = new Escenario().montar();
		assertEquals("6", e.plugin().getFileRanking().getString("Ranking.silver..x"));
		assertTrue(e.run("sign world 7 64 0").contains("&6BRONCE |  | 0 victorias"));
	}
}
