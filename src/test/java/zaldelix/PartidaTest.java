/*
 * Plays whole matches in arena1 and checks the rules the plug-in keeps once a match runs: team
 * spawns and PvP at the start, which blocks may be broken, friendly fire, eggs, respawn versus
 * elimination, the winner's stats and ranking, and leaving mid-match. Tick counts follow the
 * countdowns at 20 ticks per second: 600 ticks cover the 30 s start count, 100 ticks the 5 s
 * respawn wait, and 220 ticks leave time for the return to the lobby.
 */
package zaldelix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class PartidaTest {

	/**
	 * Builds the data-file path of a player's stats from the UUID. The player must still be
	 * online, because getPlayer is used to find the UUID by name.
	 */
	private static String uuid(String nombre) {
		return "Players." + Bukkit.getServer().getPlayer(nombre).getUniqueId();
	}

	@Test
	void empiezaLaPartida() throws Exception {
		Escenario e = new Escenario().montar();
		e.entrar("Alice", 1);
		e.entrar("Bob", 2);
		// Carol enters by the access sign without picking a team, so the assertions below accept
		// her at either team spawn.
		e.run("join Carol", "rclick Carol 3 64 0");
		String out = e.run("tick 600", "board Alice", "sign world 3 64 0");
		assertTrue(out.contains("[tp] Alice -> arena1 10.5 64.0 0.5") && out.contains("[tp] Bob -> arena1 -10.5 64.0 0.5"), out);
		assertTrue(out.contains("[tp] Carol -> arena1 10.5") || out.contains("[tp] Carol -> arena1 -10.5"), out);
		assertTrue(out.contains("&cTeam RED") && out.contains("&9Team BLUE") && out.contains("[board] 2 "), out);
		assertTrue(out.contains("arena1 | 3/4"), out);
		// Starting the match turns PvP on in the arena world.
		assertTrue(Bukkit.getWorld("arena1").getPVP());
	}

	@Test
	void soloSeRompenLosBloquesPuestosEnLaPartida() throws Exception {
		Escenario e = new Escenario().montar().partida();
		// Only the SANDSTONE Alice placed may be broken. The block set by setblock and the block
		// under the RED egg are both refused, which gives the two refusals.
		String out = e.run("place Alice 1 64 1 SANDSTONE", "break Alice 1 64 1", "setblock arena1 2 63 2 SANDSTONE",
				"break Alice 2 63 2", "break Alice 12 63 0");
		assertTrue(out.contains("Alice broke SANDSTONE"), out);
		assertEquals(2, Escenario.cuenta(out, "No puedes romper bloques que no hayan sido puestos en la partida"), out);
		out = e.run("tp Admin arena1 0.5 64 0.5", "mode Admin CREATIVE", "break Admin 2 63 2");
		assertTrue(out.contains("Admin broke SANDSTONE"), out);
	}

	@Test
	void danioEntreJugadores() throws Exception {
		Escenario e = new Escenario().montar();
		e.entrar("Alice", 1);
		e.entrar("Bob", 2);
		e.entrar("Carol", 1);
		// The hit on Carol, a teammate, and the hit on the villager are cancelled. Bob takes the
		// fixed 1 damage of the hit action, going from 20 to 19.
		String out = e.run("tick 600", "hit Alice Carol", "hit Alice Bob", "hit Alice villager", "hit villager Alice");
		assertEquals(2, Escenario.cuenta(out, "hit cancelled"), out);
		assertTrue(out.contains("Alice hits Bob, health 19.0"), out);
		// El daño que no hace un player pasa.
		assertTrue(out.contains("villager hits Alice, health 19.0") && !out.contains("[error]"), out);
	}

	@Test
	void eggs() throws Exception {
		Escenario e = new Escenario().montar().partida();
		// The RED egg at 12 64 0 belongs to Alice's own team, so her left click is refused and the
		// DRAGON_EGG stays. The BLUE egg at -12 64 0 then breaks, and Bob's board strikes out Team
		// BLUE with the &m code.
		String out = e.run("lclick Alice 12 64 0", "block arena1 12 64 0");
		assertTrue(out.contains("You can't break your own egg") && out.contains("DRAGON_EGG"), out);
		out = e.run("lclick Alice -12 64 0", "block arena1 -12 64 0", "board Bob");
		assertTrue(out.contains("[Bob] &6The player &cAlice&6 have broken egg  &9BLUE"), out);
		assertTrue(out.contains("[block] AIR") && out.contains("&9&mTeam BLUE"), out);
	}

	@Test
	void arenaV2ConEquipoCentral() throws Exception {
		Escenario e = new Escenario().montarV2();
		e.entrar("Alice", 1);
		e.entrar("Bob", 2);
		e.entrar("Carol", 3);
		// Until the central egg at 0 64 -12 falls, Alice can neither hit Bob nor break the BLUE
		// egg, while Carol of team 3 can hit Alice.
		String out = e.run("tick 700", "hit Alice Bob", "hit Carol Alice", "lclick Alice -12 64 0");
		assertTrue(out.contains("hit cancelled") && out.contains("Carol hits Alice"), out);
		assertTrue(out.contains("Primero debes romper el egg central"), out);
		out = e.run("lclick Alice 0 64 -12", "hit Alice Bob", "lclick Alice -12 64 0");
		assertTrue(out.contains("have broken CENTRAL EGG") && out.contains("Alice hits Bob"), out);
		assertTrue(out.contains("have broken NORMAL EGG  &9BLUE"), out);
		// En la partida siguiente el egg central vuelve a estar en pie.
		e.run("die Bob Alice", "die Carol Alice", "tick 220");
		e.entrar("Alice", 1);
		e.entrar("Bob", 2);
		e.entrar("Carol", 3);
		assertTrue(e.run("tick 700", "hit Alice Bob").contains("hit cancelled"));
	}

	@Test
	void muerteConYSinEgg() throws Exception {
		Escenario e = new Escenario().montar();
		e.entrar("Alice", 1);
		e.entrar("Bob", 2);
		e.entrar("Dave", 2);
		// Bob's egg still stands, so his death sends him back to his spawn after the 5 s wait.
		String out = e.run("tick 600", "die Bob Alice", "tick 100");
		assertTrue(out.contains("[tp] Bob -> arena1 -10.5") && out.contains("Vuelves a la partida en  5 segundos"), out);
		assertTrue(out.contains("[Bob] &eYou are back in the game"), out);
		// With BLUE's egg broken, Bob's next death makes him a spectator and leaves Alice and Dave
		// (2/4). Dave keeps BLUE alive, so nobody has won yet.
		out = e.run("lclick Alice -12 64 0", "die Bob Alice", "inv Bob", "sign world 3 64 0");
		assertTrue(out.contains("SPECTATOR") && out.contains("arena1 | 2/4"), out);
		assertFalse(out.contains("CONGRATULATIONS"), out);
		// Ya fuera de la partida, sale de la arena y vuelve al lobby en survival.
		out = e.run("Bob /exit", "inv Bob");
		assertTrue(out.contains("SURVIVAL, at world") && !out.contains("[error]"), out);
		assertEquals(2, e.plugin().getAdminArenas().arenas.get("arena1").getTeamInArena("1").getJugadorInEquipo(
				Bukkit.getServer().getPlayer("Alice")).getkills());
	}

	@Test
	void ganaElUltimoEquipoYSeGuardaTodo() throws Exception {
		Escenario e = new Escenario().montar();
		e.cuatro();
		// Bob is eliminated and leaves, then Carol kills Dave, the last BLUE player. After the
		// match the egg and villager are back, the access sign is empty, and the gold and silver
		// signs name the winners.
		String out = e.run("tick 600", "lclick Alice -12 64 0", "die Bob Alice", "quit Bob", "die Dave Carol", "tick 220",
				"block arena1 -12 64 0", "items arena1", "sign world 5 64 0", "sign world 6 64 0", "sign world 3 64 0", "inv Dave");
		assertTrue(out.contains("[Alice] &6&lCONGRATULATIONS") && out.contains("[Carol] &6&lCONGRATULATIONS"), out);
		assertTrue(out.contains("Vuelta al LOBBY en...  1 S") && out.contains("[tp] Dave -> world"), out);
		assertTrue(out.contains("[block] DRAGON_EGG") && out.contains("arena1 | 0/4") && out.contains("VILLAGER"), out);
		assertTrue(out.contains("GOLD | Alice | 1 victorias") && out.contains("SILVER | Carol | 1 victorias"), out);
		assertTrue(out.contains("SURVIVAL, at world") && !out.contains("[error]"), out);
		FileConfiguration data = e.plugin().getFileData();
		assertEquals("1", data.getString(uuid("Carol") + ".victorias"));
		assertEquals("0", data.getString(uuid("Dave") + ".victorias"));
		assertEquals("1", data.getString(uuid("Dave") + ".muertes"));
		assertEquals("Alice", e.plugin().getFileRanking().getString("FirstPlace..Name"));

		e.entrar("Alice", 1);
		e.entrar("Bob", 2);
		// A second match won the same way brings Alice to 2 wins and 2 kills (one per match), with
		// no deaths over 2 matches.
		out = e.run("tick 600", "lclick Alice -12 64 0", "die Bob Alice", "tick 220", "Alice /stats", "sign world 5 64 0");
		assertTrue(out.contains("victorias: 2, kills: 2, muertes: 0, partidas: 2"), out);
		assertTrue(out.contains("GOLD | Alice | 2 victorias"), out);
		assertFalse(out.contains("[error]"), out);
	}

	@Test
	void salirEnPlenaPartidaLaTermina() throws Exception {
		Escenario e = new Escenario().montar().partida();
		// Teleporting Bob to another world counts as leaving: the sign drops to 1/4, Alice wins,
		// and Bob's finished match is counted.
		String out = e.run("tp Bob world 0.5 64 0.5", "sign world 3 64 0", "tick 220");
		assertTrue(out.contains("arena1 | 1/4") && out.contains("[Alice] &6&lCONGRATULATIONS"), out);
		assertFalse(out.contains("[error]"), out);
		assertEquals("1", e.plugin().getFileData().getString(uuid("Bob") + ".partidas"));

		e.partida();
		out = e.run("quit Bob", "tick 220");
		assertTrue(out.contains("[Alice] &6&lCONGRATULATIONS"), out);
		assertFalse(out.contains("[error]"), out);

		// Si el último que queda sale, la partida termina sin ganador y la arena vuelve a esperar.
		e.entrar("Alice", 1);
		e.entrar("Bob", 2);
		out = e.run("Bob /exit", "tick 600", "Alice /exit", "tick 220", "rclick Alice 3 64 0");
		// The final click on the access sign lands Alice at the waiting point, which shows the
		// arena accepts players again.
		assertTrue(out.contains("[tp] Alice -> arena1 0.5 64.0 0.5") && !out.contains("[error]"), out);
	}

	@Test
	void quienPasaAlPrimeroEmpujaLosPuestos() throws Exception {
		Escenario e = new Escenario().montar();
		FileConfiguration ranking = e.plugin().getFileRanking();
		// Only the names are preset. Alice's win puts her first and moves Eve and Fran to silver
		// and bronze.
		ranking.set("FirstPlace..Name", "Eve");
		ranking.set("SecondPlace..Name", "Fran");
		ranking.set("ThirdPlace..Name", "Gus");
		String out = e.partida().run("Bob /exit", "tick 220", "sign world 5 64 0", "sign world 6 64 0", "sign world 7 64 0");
		assertTrue(out.contains("GOLD | Alice") && out.contains("SILVER | Eve") && out.contains("BRONCE | Fran"), out);
	}

	@Test
	void exitLlevaAlLobbySoloDesdeUnaArena() throws Exception {
		Escenario e = new Escenario().montar().partida();
		Player alice = Bukkit.getServer().getPlayer("Alice");
		e.run("Alice /exit");
		assertEquals("world", alice.getWorld().getName());
		assertFalse(e.run("Alice /exit").contains("[tp]"));
	}
}
