/*
 * Checks the waiting room of arena1 before a match starts: entry by the access sign and its
 * refusals, team choice and the start countdown, the ways to leave, team and arena chat, and
 * weather and hunger while waiting.
 */
package zaldelix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class SalaEsperaTest {

	@Test
	void entrarPorElCartelDeAcceso() throws Exception {
		Escenario e = new Escenario().montar();
		// Entry lands the player at the waiting point 0.5 64 0.5, with a NETHER_STAR in slot 0 and
		// a SLIME_BALL in slot 8, whose use later takes the player out.
		String out = e.run("join Alice", "rclick Alice 3 64 0", "inv Alice", "sign world 3 64 0", "board Alice");
		assertTrue(out.contains("[tp] Alice -> arena1 0.5 64.0 0.5"), out);
		assertTrue(out.contains("0: NETHER_STAR") && out.contains("8: SLIME_BALL"), out);
		assertTrue(out.contains("arena1 | 1/4"), out);
		assertTrue(out.contains("[board] 2 1/4"), out);
	}

	@Test
	void arenaLlenaOJugandoNoDejaEntrar() throws Exception {
		Escenario e = new Escenario().montar();
		e.cuatro();
		assertTrue(e.run("join Eve", "rclick Eve 3 64 0").contains("La arena está llena"));
		// Once the match has started, Dave's quit frees a place, yet entry is still refused
		// because the match is running.
		e.run("tick 600", "quit Dave");
		String out = e.run("rclick Eve 3 64 0");
		assertTrue(out.contains("La partida ya ha comenzado"), out);
		assertFalse(out.contains("[tp] Eve"), out);
	}

	@Test
	void elegirEquipoYEmpezarLaCuenta() throws Exception {
		Escenario e = new Escenario().montar();
		// The countdown is shown as the player's level: 400 ticks (20 s) take it from 30 to 10.
		String out = e.entrar("Alice", 1) + e.entrar("Bob", 2) + e.run("tick 400", "inv Alice");
		assertTrue(out.contains("[Alice] &6You select the  &cRED&6  team"), out);
		assertTrue(out.contains("[Bob] &6You select the  &9BLUE&6  team"), out);
		assertTrue(out.contains("level 10"), out);
		assertFalse(out.contains("comenzando en...  10 S"), out);
		// Carol fills RED to 2/2, so Dave's choice of the same team is refused.
		out = e.entrar("Carol", 1) + e.entrar("Dave", 1) + e.run("use Carol", "open Carol");
		assertTrue(out.contains("[Dave] &cThe team is FULL"), out);
		assertTrue(out.contains("1: WOOL x1 \"&cTeam RED\" [2/2]"), out);
		assertTrue(e.run("click Alice 1").contains("ya estas en ese equipo"));
		assertEquals(2, e.plugin().getAdminArenas().arenas.get("arena1").getTeamInArena("1").getPlayersInTeam());
		// Cada elección vuelve a empezar la cuenta en 30, que sigue bajando un segundo por segundo.
		out = e.run("tick 100", "inv Alice", "tick 500");
		// Carol's choice reset the count to 30, and 100 ticks (5 s) bring the level down to 25.
		assertTrue(out.contains("level 25"), out);
		assertEquals(1, Escenario.cuenta(out, "[Alice] &d&l Pardida comenzando en...  9 S"), out);
	}

	@Test
	void salirDeLaSalaDeEspera() throws Exception {
		Escenario e = new Escenario().montar();
		e.cuatro();
		// Four ways out are tried in turn, each lowering the sign by one: the slot 8 item, /exit,
		// a teleport to another world, and quitting.
		String out = e.run("hold Alice 8", "use Alice", "sign world 3 64 0", "Bob /exit", "sign world 3 64 0",
				"tp Carol world 0.5 64 0.5", "sign world 3 64 0", "quit Dave", "sign world 3 64 0", "inv Alice");
		assertTrue(out.contains("[tp] Alice -> world"), out);
		assertTrue(out.contains("arena1 | 3/4") && out.contains("arena1 | 2/4") && out.contains("arena1 | 1/4"), out);
		assertTrue(out.contains("arena1 | 0/4"), out);
		assertFalse(out.contains("[error]"), out);
		assertFalse(out.contains("SLIME_BALL"), out);
		Arena arena = e.plugin().getAdminArenas().arenas.get("arena1");
		assertEquals(0, arena.getTeamInArena("1").getPlayersInTeam() + arena.getTeamInArena("2").getPlayersInTeam());
	}

	@Test
	void chatDeEquipoYDeArena() throws Exception {
		Escenario e = new Escenario().montar();
		e.entrar("Alice", 1);
		e.entrar("Bob", 2);
		e.entrar("Carol", 1);
		// A plain message goes only to the sender's team, so Carol gets it and Bob does not. A
		// leading @ sends it to all three players, without the @.
		String out = e.run("chat Alice hola equipo");
		assertTrue(out.contains("[Carol] &cAlice [RED] &7hola equipo"), out);
		assertFalse(out.contains("[Bob]"), out);
		out = e.run("chat Bob @hola todos");
		assertEquals(3, Escenario.cuenta(out, "&9Bob [BLUE] &f [ALL] &7hola todos"), out);
	}

	@Test
	void tiempoYHambreEnLaArena() throws Exception {
		Escenario e = new Escenario().montar();
		e.entrar("Alice", 1);
		// Weather changes in the arena world are cancelled, except turning rain off, while the
		// lobby world is left alone. Food stays at 20 until the match starts.
		String out = e.run("rain arena1 on", "thunder arena1 on", "rain arena1 off", "rain world on", "hunger Alice");
		assertTrue(out.contains("rain change cancelled in arena1") && out.contains("thunder change cancelled in arena1"), out);
		assertTrue(out.contains("rain off in arena1") && out.contains("rain on in world"), out);
		assertTrue(out.contains("Alice food 20"), out);
		e.entrar("Bob", 2);
		assertTrue(e.run("tick 600", "hunger Alice").contains("Alice food 19"));
	}
}
