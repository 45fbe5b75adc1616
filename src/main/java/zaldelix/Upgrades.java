package zaldelix;

/**
 * Precio de subir un generador a un nivel: id es el material del generador seguido del nivel
 * (por ejemplo IRON_INGOT1), id_mat el id numérico del material con que se paga y amount cuántos.
 */
public class Upgrades {

	String id;
	int id_mat;
	int amount;

	public Upgrades(String id, int id_mat, int amount) {
		this.id = id;
		this.id_mat = id_mat;
		this.amount = amount;
	}
}
