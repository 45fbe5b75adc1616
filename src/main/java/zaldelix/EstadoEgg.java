package zaldelix;

/**
 * Estado del egg de un equipo: ACTIVO mientras sigue en pie, BROKEN una vez roto.
 */
public enum EstadoEgg {
	ACTIVO, BROKEN
}
