package zaldelix;

import org.bukkit.Location;

/**
 * Cartel de acceso a una arena, en el lobby: al hacer click derecho sobre él el jugador entra en la
 * arena (ClicCartel).
 */
public class CartelAcceso {

	private Location locCartel;

	public CartelAcceso(Location locCartel) {
		this.locCartel = locCartel;
	}

	public Location getLocationCartel() {
		return this.locCartel;
	}
}
