/*
 * Keeps a running task for each generator block, keyed by its location, plus a copy of each
 * generator as first placed, so reloadGens can rebuild them. Per-level times and upgrade prices
 * come from the plugin config. Both use keys made of the material name and a level, such as
 * IRON_INGOT2. LoadTimesLevels and readUpgrades fill those tables. addGenerator and increaseLevel
 * read them, start a Generator task that runs every tick, and rewrite the sign one block above.
 * The upgrade path charges the player's inventory, moves the generator up one level (at most 3),
 * restarts its task and launches a firework.
 */
package zaldelix;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Sign;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;

public class AdministradorGeneradores  {
    
    
    
    public Map < Location, Generator > gens = new HashMap < > ();/* HashMap generators */
    private Map < Location, Generator > originalGens = new HashMap < > (); // cada generador como se añadió primero
    /**
     * Material-plus-level key mapped to the raw time string from config. It is parsed with
     * Double.parseDouble only when a generator is built or upgraded.
     */
    private Map<String,String> TimesLevels=new HashMap<>();
    /**
     * Material-plus-config-key mapped to the upgrade price. The config key is the target level, so
     * IRON_INGOT2 is the price of reaching level 2.
     */
    public Map< String, Upgrades > upgrades;
    private Zaldelix plugin;

    /**
     * Both lookup tables start empty. A generator added before LoadTimesLevels runs gets time 0.0,
     * and upgrades cost 0 until readUpgrades runs.
     */
    public AdministradorGeneradores(Zaldelix plugin) {
        this.plugin = plugin;
        upgrades = new HashMap<>();
    }

  
    /**
     * A level with no time entry falls back to 0.0. Putting the generator into gens must come
     * before setCartel, because setCartel does nothing for a location not in gens. An existing
     * generator at the same location is replaced in gens without being cancelled here.
     */
    public void addGenerator(Location locBlock, String direccion, ItemStack item, int level) {
       
        String idlevel=item.getType().toString().concat(String.valueOf(level));
         double time=0.0;
        if(TimesLevels.containsKey(idlevel))
        {
            time=Double.parseDouble(TimesLevels.get(idlevel));
        }
       
        gens.put(locBlock, new Generator(locBlock, direccion, item,level,time));
        // putIfAbsent keeps the first generator seen at a location, so later upgrades or re-adds
        // never overwrite the copy reloadGens restores from.
        originalGens.putIfAbsent(locBlock, new Generator(locBlock, direccion, item, level, time));
        // Delay 0 and period 1 start the task at once and run it every server tick.
        gens.get(locBlock).runTaskTimer(plugin, 0, 1);
        setCartel(locBlock, direccion,item.getType().toString(),level);
    }
    

    public void removeGenerator(Location loc) {
        if (gens.containsKey(loc)) {
            gens.get(loc).cancel();
            gens.remove(loc);
        }
    }

    public boolean IsBlockGenerator(Location loc) {
        if (gens.containsKey(loc)) {
            return true;
        }

        return false;
    }

    /**
     * Upgrades are capped at level 3, so a generator can move up at most three times from level 0.
     * The cost is checked and taken before any state changes, so a player who can't pay leaves the
     * generator untouched.
     */
    public void increaseLevel(Location loc,Player p) {
       
        if (gens.containsKey(loc)) {
            Generator gen = gens.get(loc);
            if (gen.level >= 3) {
                return;
            }
            
            ItemStack item = gens.get(loc).getItemGenerator();
            // The price key uses the target level. An IRON_INGOT generator at level 1 looks up
            // IRON_INGOT2.
            String idUpgrade = item.getType().name().concat(String.valueOf(gen.level + 1));

            ItemStack moneda=new ItemStack(plugin.getAdminGens().getIdMaterialUpgrades(idUpgrade));
            int amount  = plugin.getAdminGens().getAmountUpgrades(idUpgrade);
    
            // With no upgrade entry, both lookups give 0, so the price is 0 and the check passes.
            if (!RemoveItemUpgrade(p, moneda, amount)) {
                return;
            }
            
             String idTabla = gen.item.getType().toString().concat(String.valueOf(gen.level+1));
              // If the new level has no time entry, the previous level's time is kept.
              if(TimesLevels.containsKey(idTabla))
              {
                  gen.time = Double.parseDouble(TimesLevels.get(idTabla));
              }
              
            // This mutates the old Generator object. Its fields are then copied into a fresh task,
            // because the old task is cancelled and can't be restarted.
            gen.level += 1;          
            gens.get(loc).cancel();
            gens.remove(loc);
            gens.put(loc, new Generator(loc, gen.direccion, gen.item, gen.level, gen.time));
            gens.get(loc).runTaskTimer(plugin, 0, 1);
            spawnFuegosArtificiales(loc);
            setCartel(loc,gen.direccion,gen.item.getType().toString(),gen.level);
        }
    }
    
    /**
     * Counts only slots 0 to 35, the main inventory and hotbar, and counts only stacks matching
     * both type and meta. Removal is then done by material type alone through Inventario. Returns
     * false and messages the player when short.
     */
    public boolean RemoveItemUpgrade(Player p,ItemStack itemMoneda,int precio)
    {
        int amount = 0;
        for(int i=0; i<36; i++) {
			ItemStack slot = p.getInventory().getItem(i);
			if(slot != null && slot.isSimilar(itemMoneda)) {
				amount += slot.getAmount();
			}
		}
        
		if(amount < precio) {
			p.sendMessage("No tienes materiales para elevar generador ");
			return false;
		}else{
                        Inventario.remove(p.getInventory(), itemMoneda.getType(),  precio);
                }
        return true;
    }
  
    /**
     * Returns the configured time string for the current level. Returns null if there is no
     * generator here or no entry for that level.
     */
    public String getActualTimeGenerator(Location loc)
    {
          int level=0;
        if (gens.containsKey(loc)) {
            Generator gen = gens.get(loc);
            level=gen.level;
            String material = gen.item.getType().name();
            String id = material.concat(String.valueOf(level));
            
            
            if(TimesLevels.containsKey(id))
              {
                  return TimesLevels.get(id);
              }
        }
        
        return null;
    }
    
     /**
      * Returns null at level 3, since there is no level 4, and also when there is no generator or
      * no entry. From level 2 on DIAMOND it returns the DIAMOND3 value.
      */
     public String getNexTimGenerator(Location loc)
        {
          int level=0;
        if (gens.containsKey(loc)) {
            Generator gen = gens.get(loc);
              level=gen.level;
              if((level+1)==4)
              {
                  return null;
              }
              else
              {
            level+=1;
            String material = gen.item.getType().name();
            String id = material.concat(String.valueOf(level));
            
            if(TimesLevels.containsKey(id))
              {
                  return TimesLevels.get(id);
              }
              }
            
        }
        
        return null;
        }
    public void reloadGens(){
        // The running tasks are cancelled, then every generator is added again as it was first
        // added: its level, time and sign.
        gens.values().forEach(Generator::cancel);
        gens.clear();
        if (originalGens != null) {
            originalGens.forEach((k, v) -> {
               addGenerator(k, v.direccion, v.item, v.level);
            });
        }
    }

    /**
     * The sign position is built from the block's integer coordinates but in the player's world.
     * The block one above is cleared whatever it holds. The generator stays in originalGens, so
     * reloadGens brings it back.
     */
    public void removeGenerator(Block b, Player p) {
        if (gens.containsKey(b.getLocation())) {
            gens.get(b.getLocation()).cancel();
            gens.remove(b.getLocation());
            Location locBlock = b.getLocation();
            double xblock = locBlock.getBlockX();
            double yblock = locBlock.getBlockY();
            double zblock = locBlock.getBlockZ();
            Location locCartel = new Location(p.getWorld(), xblock, yblock + 1, zblock);
            Block signBlock = p.getWorld().getBlockAt(locCartel);
            signBlock.setTypeId(Material.AIR.getId());
        }
    }

    /**
     * The same steps run for each of the three materials. Each child key under Upgrade.<MATERIAL>
     * is a level and becomes part of the map key. A missing or non-numeric price field makes
     * Integer.parseInt throw NumberFormatException, which stops the load partway through.
     */
    public void readUpgrades() {
        FileConfiguration config = plugin.getConfig();
        if (config.contains("Upgrade.IRON_INGOT")) {
            for (String key : config.getConfigurationSection("Upgrade.IRON_INGOT.").getKeys(false)) {
                int id_mat = Integer.parseInt(config.getString("Upgrade.IRON_INGOT." + key + ".item-price-id"));
                int amount = Integer.parseInt(config.getString("Upgrade.IRON_INGOT." + key + ".item-price-amount"));
                String id = "IRON_INGOT".concat(key);//key level
                Upgrades up = new Upgrades(id, id_mat, amount);
                upgrades.put(id, up);
            }
        }
        if (config.contains("Upgrade.GOLD_INGOT")) {
            for (String key : config.getConfigurationSection("Upgrade.GOLD_INGOT.").getKeys(false)) {
                int id_mat = Integer.parseInt(config.getString("Upgrade.GOLD_INGOT." + key + ".item-price-id"));
                int amount = Integer.parseInt(config.getString("Upgrade.GOLD_INGOT." + key + ".item-price-amount"));
                String id = "GOLD_INGOT".concat(key);//key level
                Upgrades up = new Upgrades(id, id_mat, amount);
                upgrades.put(id, up);
            }
        }
        if (config.contains("Upgrade.DIAMOND")) {
            for (String key : config.getConfigurationSection("Upgrade.DIAMOND.").getKeys(false)) {
                int id_mat = Integer.parseInt(config.getString("Upgrade.DIAMOND." + key + ".item-price-id"));
                int amount = Integer.parseInt(config.getString("Upgrade.DIAMOND." + key + ".item-price-amount"));
                String id = "DIAMOND".concat(key);//key level
                Upgrades up = new Upgrades(id, id_mat, amount);
                upgrades.put(id, up);
            }
        }
    }
    
    public void LoadTimesLevels()
    {
        FileConfiguration config = plugin.getConfig();
        // Config sections use mixed case such as Iron_Ingot, while map keys use the upper-case
        // material name. A missing entry is dropped at the end, so containsKey doesn't report it.
        if (config.contains("Times.")) {
                String idTimes="IRON_INGOT0";//key level
                String time = config.getString("Times.Iron_Ingot.0");
                
                TimesLevels.put(idTimes, time);
                
                idTimes="IRON_INGOT1";//key level
                time = config.getString("Times.Iron_Ingot.1");
                
                TimesLevels.put(idTimes, time);
                idTimes="IRON_INGOT2";//key level
                time = config.getString("Times.Iron_Ingot.2");
                
                TimesLevels.put(idTimes, time);
                
                idTimes="IRON_INGOT3";//key level
                time = config.getString("Times.Iron_Ingot.3");
                
                TimesLevels.put(idTimes, time);
                
                idTimes="GOLD_INGOT0";//key level
                time = config.getString("Times.Gold_Ingot.0");
                
                TimesLevels.put(idTimes, time);
                
                idTimes="GOLD_INGOT1";//key level
                time = config.getString("Times.Gold_Ingot.1");
                
                TimesLevels.put(idTimes, time);
                
                idTimes="GOLD_INGOT2";//key level
                time = config.getString("Times.Gold_Ingot.2");
                
                TimesLevels.put(idTimes, time);
                
                idTimes="GOLD_INGOT3";//key level
                time = config.getString("Times.Gold_Ingot.3");
                
                TimesLevels.put(idTimes, time);
                
                idTimes="DIAMOND0";//key level
                time = config.getString("Times.Diamond.0");
                
                TimesLevels.put(idTimes, time);
                
                idTimes="DIAMOND1";//key level
                time = config.getString("Times.Diamond.1");
                
                TimesLevels.put(idTimes, time);
                
               idTimes="DIAMOND2";//key level
                time = config.getString("Times.Diamond.2");
                
                TimesLevels.put(idTimes, time);
                
                idTimes="DIAMOND3";//key level
                time = config.getString("Times.Diamond.3");
                
                TimesLevels.put(idTimes, time);
                // Once a null entry is removed, containsKey reports it as missing, so callers fall
                // back to 0.0 or keep the old time.
                TimesLevels.values().removeIf(t -> t == null);
            
        }
      
    }

    public ItemStack getItemGenerator(Location loc) {
        if (gens.containsKey(loc)) {
            Generator gen = gens.get(loc);
            return gen.item;
        }
        return null;
    }

    /**
     * Returns 0 both for a missing generator and for one at level 0.
     */
    public int getLevelGenerator(Location loc) {
        if (gens.containsKey(loc)) {
            Generator generador = gens.get(loc);
            return generador.getLevelGenerator();
            
        }
        return 0;
    }

    /**
     * Returns 0 when no price is configured. increaseLevel passes that straight to the ItemStack
     * constructor.
     */
    public int getIdMaterialUpgrades(String id_upgrades) {
        if (upgrades.containsKey(id_upgrades)) {
            Upgrades up = upgrades.get(id_upgrades);
            return up.id_mat;
        }
        return 0;
    }

    public int getAmountUpgrades(String id_upgrades) {
        if (upgrades.containsKey(id_upgrades)) {
            Upgrades up = upgrades.get(id_upgrades);
            return up.amount;
        }
        return 0;
    }

    /**
     * Does nothing unless the location is already in gens. The block one above is forced to a wall
     * sign, overwriting whatever was there.
     */
    public void setCartel(Location locBlock, String direccion, String type,int level) {
        if (gens.containsKey(locBlock)) {
            double xblock = locBlock.getBlockX();
            double yblock = locBlock.getBlockY();
            double zblock = locBlock.getBlockZ();
            Location locCartel = new Location(locBlock.getWorld(), xblock, yblock + 1, zblock);
            Block signBlock = locBlock.getWorld().getBlockAt(locCartel);
            signBlock.setTypeId(Material.WALL_SIGN.getId());

            Sign s = (Sign) signBlock.getState();
            s.setLine(0, "GENERATOR");
            // &8 is translated to the dark gray colour code before the material name.
            s.setLine(1, ChatColor.translateAlternateColorCodes('&', "&8"+type));
            s.setLine(2, "LEVEL"+level);
            s.setLine(3, "RIGHT CLICK");

            org.bukkit.material.Sign matSign = new org.bukkit.material.Sign(Material.WALL_SIGN);

            // A direction other than the four handled leaves the sign's default facing.
            switch (direccion) {
                case "NORTH":
                    matSign.setFacingDirection(BlockFace.NORTH);
                    break;
                case "SOUTH":
                    matSign.setFacingDirection(BlockFace.SOUTH);
                    break;
                case "EAST":
                    matSign.setFacingDirection(BlockFace.EAST);
                    break;
                case "WEST":
                    matSign.setFacingDirection(BlockFace.WEST);
                    break;

            }
            s.setData(matSign);
            // update() writes the changed text and facing back to the world block. Without it the
            // edits stay only on this state snapshot.
            s.update();
        }
    }

    /**
     * The result is one of the four names that setCartel's switch handles.
     */
    public String rpGetPlayerDirection(Player playerSelf) {
        String dir = "";
        // Converts yaw to positive value
        float y = playerSelf.getLocation().getYaw();
        if (y < 0) {
            y += 360;
        }
        // Yaw can fall outside 0 to 360, so the modulo brings it back into that range before
        // bucketing.
        y %= 360;
        // The 8-degree offset shifts every boundary, e.g. 82 to 171 gives 1. A yaw of 85 gives
        // (85+8)/90 = 1, EAST; a yaw of 355 gives 363/90 = 4, NORTH again.
        int i = (int)((y + 8) / 90);

        if (i == 0 || i == 4) dir = "NORTH"; // North == 0 (or 360)
            else if (i == 1) dir = "EAST"; // East == 90
                else if (i == 2) dir = "SOUTH"; // South == 180
                    else dir = "WEST"; // West 270
        return dir;
    }

    /**
     * The firework spawns at the generator block's own location. Power 1 gives a short flight, and
     * one flickering, trailing ball effect in three colours is attached.
     */
    public void spawnFuegosArtificiales(Location loc) {
        Firework firework = (Firework) loc.getWorld().spawnEntity(loc, EntityType.FIREWORK);
        FireworkMeta meta = firework.getFireworkMeta();
        meta.setPower(1);
        List < Color > colores = new ArrayList < > ();
        colores.add(Color.RED);
        colores.add(Color.ORANGE);
        colores.add(Color.PURPLE);
        meta.addEffect(FireworkEffect.builder().flicker(true).trail(true).with(FireworkEffect.Type.BALL).withColor(colores).build());
        firework.setFireworkMeta(meta);
    }

}
