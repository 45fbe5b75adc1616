package zaldelix;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Un generador de la arena. AdministradorGeneradores lo ejecuta cada tick, y cada `time` segundos
 * (20 ticks por segundo) suelta uno de su item sobre el bloque del generador.
 */
public class Generator extends BukkitRunnable {

	Location loc;
	String direccion;
	ItemStack item;
	int level;
	double time;
	private int ticks = 0;

	public Generator(Location loc, String direccion, ItemStack item, int level, double time) {
		this.loc = loc;
		this.direccion = direccion;
		this.item = item;
		this.level = level;
		this.time = time;
	}

	@Override
	public void run() {
		ticks++;
		if (ticks >= time * 20) {
			ticks = 0;
			Location encima = new Location(loc.getWorld(), loc.getBlockX() + 0.5, loc.getBlockY() + 1, loc.getBlockZ() + 0.5);
			loc.getWorld().dropItem(encima, new ItemStack(item.getType()));
		}
	}

	public ItemStack getItemGenerator() {
		return this.item;
	}

	public int getLevelGenerator() {
		return this.level;
	}
}
