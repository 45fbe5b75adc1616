package zaldelix;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import consola.Consola;

/**
 * Un servidor sustituto con el plug-in activo, manejado con las mismas líneas que la consola.
 * montar() hace lo que hace un operador: arena1 con dos equipos de 2 (RED y BLUE), sus eggs, una
 * tienda, un generador de hierro en 5 63 5, el lobby en world y los carteles de acceso (3 64 0) y
 * del ranking (5, 6 y 7 64 0); luego recarga el plug-in.
 */
class Escenario {

	static final String[] MONTAJE = {
		"join Admin op", "Admin /eggv2 create arena1", "Admin /eggv2 tp arena1", "Admin /eggv2 setspectate",
		"Admin /eggv2 settipo normal", "Admin /eggv2 setamountplayer 1 2", "Admin /eggv2 setamountplayer 2 2",
		"tp Admin arena1 10.5 64 0.5", "Admin /eggv2 setspawn 1 RED", "tp Admin arena1 -10.5 64 0.5",
		"Admin /eggv2 setspawn 2 BLUE", "setblock arena1 12 63 0 STONE", "setblock arena1 12 64 0 DRAGON_EGG",
		"setblock arena1 -12 63 0 STONE", "setblock arena1 -12 64 0 DRAGON_EGG", "look Admin 12 63 0",
		"Admin /eggv2 setegg 1", "look Admin -12 63 0", "Admin /eggv2 setegg 2", "tp Admin arena1 0.5 64 5.5",
		"Admin /eggv2 setshop 1", "setblock arena1 5 63 5 IRON_BLOCK", "look Admin 5 63 5",
		"Admin /eggv2 setgen g1 IRON_INGOT 0", "Admin /eggv2 save arena1", "tp Admin world 0.5 64 0.5",
		"Admin /eggv2 setspawnlobby", "setblock world 3 64 0 WALL_SIGN", "look Admin 3 64 0",
		"Admin /eggv2 setacceso arena1", "setblock world 5 64 0 WALL_SIGN", "setblock world 6 64 0 WALL_SIGN",
		"setblock world 7 64 0 WALL_SIGN", "look Admin 5 64 0", "Admin /eggv2 setgold", "look Admin 6 64 0",
		"Admin /eggv2 setsilver", "look Admin 7 64 0", "Admin /eggv2 setbronce"
	};

	final File carpeta;
	final Consola consola;
	private final ByteArrayOutputStream salida = new ByteArrayOutputStream();

	Escenario() throws Exception {
		carpeta = Files.createTempDirectory("servidor").toFile();
		consola = new Consola(carpeta, new PrintStream(salida, true, "UTF-8"));
	}

	/** Lo que la consola imprime al ejecutar estas líneas. */
	String run(String... lineas) {
		int desde = salida.size();
		for (String linea : lineas) consola.ejecutar(linea);
		return new String(Arrays.copyOfRange(salida.toByteArray(), desde, salida.size()), StandardCharsets.UTF_8);
	}

	/** Cuántas líneas de la salida contienen el texto. */
	static int cuenta(String salida, String texto) {
		return salida.split(java.util.regex.Pattern.quote(texto), -1).length - 1;
	}

	Zaldelix plugin() {
		return (Zaldelix) consola.getPlugin();
	}

	Escenario montar() {
		run(MONTAJE);
		run("reload");
		return this;
	}

	/**
	 * arena1 como V2: con un tercer equipo, GREEN, de 1 jugador, que es el central (a mano en
	 * arenas.yml, como indica el README).
	 */
	Escenario montarV2() {
		run(MONTAJE);
		run("tp Admin arena1 0.5 64 -10.5", "Admin /eggv2 settipo V2", "Admin /eggv2 setamountplayer 3 1",
				"Admin /eggv2 setspawn 3 GREEN", "setblock arena1 0 63 -12 STONE", "setblock arena1 0 64 -12 DRAGON_EGG",
				"look Admin 0 63 -12", "Admin /eggv2 setegg 3", "Admin /eggv2 save arena1", "tp Admin world 0.5 64 0.5");
		plugin().getArenas().set("Arenas.arena1.central", "3");
		plugin().saveArenas();
		run("reload");
		return this;
	}

	/** El jugador entra (si no estaba en el servidor lo une) por el cartel de acceso y elige el equipo indicado. */
	String entrar(String jugador, int equipo) {
		if (org.bukkit.Bukkit.getServer().getPlayer(jugador) == null) run("join " + jugador);
		return run("rclick " + jugador + " 3 64 0", "use " + jugador, "click " + jugador + " " + equipo);
	}

	/** Alice y Carol (RED) con Bob y Dave (BLUE) en la sala: la arena llena. */
	void cuatro() {
		entrar("Alice", 1);
		entrar("Bob", 2);
		entrar("Carol", 1);
		entrar("Dave", 2);
	}

	/** Alice (RED) contra Bob (BLUE), hasta el final de la cuenta atrás. */
	Escenario partida() {
		entrar("Alice", 1);
		entrar("Bob", 2);
		run("tick 600");
		return this;
	}
}
