package zaldelix;

/**
 * Fases de una arena: ESPERANDO jugadores, COMENZANDO la cuenta atrás, JUGANDO la partida y
 * TERMINANDO la cuenta hasta volver al lobby.
 */
public enum EstadoPartida {
	ESPERANDO, COMENZANDO, JUGANDO, TERMINANDO
}
