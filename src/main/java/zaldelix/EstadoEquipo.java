package zaldelix;

/**
 * Estado de un equipo: DESTRUIDO cuando su último jugador queda fuera de la partida.
 */
public enum EstadoEquipo {
	DESTRUIDO
}
