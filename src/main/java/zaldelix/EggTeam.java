/*
 * Holds one team's egg: its location, its color and its state, which stays null until setEggActiv
 * or setEggBroken is called.
 */
package zaldelix;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;

public class EggTeam {

	Location locegg;
	EstadoEgg estadoEgg;
	String color;
	
	
	
	EggTeam(Location locegg, String color) {
		this.locegg=locegg;
		this.color=color;
		
		
		
	}
	
	 
	/**
	 * Places a dragon egg one block above the block of locegg and moves locegg to that spot, so
	 * removeEgg later clears the egg block, and each further setEgg call moves it up another
	 * block.
	 */
	public void setEgg() {
		
		double xblock = locegg.getBlockX();
		double yblock = locegg.getBlockY();
		double zblock = locegg.getBlockZ();
		
		Location locCartel=new Location(locegg.getWorld(), xblock, yblock+1, zblock);
		locegg=locCartel;
		Block bloque = locegg.getWorld().getBlockAt(locCartel);
		bloque.setTypeId(Material.AIR.getId());
		bloque.setTypeId(Material.DRAGON_EGG.getId());
		
	}
	
	public void removeEgg() {
		
		double xblock = locegg.getBlockX();
		double yblock = locegg.getBlockY();
		double zblock = locegg.getBlockZ();
		
		Location locegg=new Location(this.locegg.getWorld(), xblock, yblock, zblock);
		Block bloque = this.locegg.getWorld().getBlockAt(locegg);
		bloque.setTypeId(Material.AIR.getId());
	}
	
	public void setEggActiv() {
		estadoEgg=EstadoEgg.ACTIVO;
	}
	
	public void setEggBroken() {
		estadoEgg=EstadoEgg.BROKEN;
	}
	
	public EstadoEgg getEstadoEgg() {
		return estadoEgg;
	}
	
	public Location getLocationEgg() {
		return locegg;
	}
	
	public String getColorEgg() {
		return color;
	}
}
