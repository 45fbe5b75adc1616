/*
 * Team selection in an arena lobby is handled here, only while the arena is waiting or counting
 * down. Right-clicking with a nether star opens the team menu, and a slime ball sends the player
 * to the main lobby. Inventory clicks by survival players do the same for those items. Clicks
 * inside the "SELECT TEAM" menu assign the team whose number equals the clicked slot. After each
 * menu click, teamsWithSomePlayer refills the shared teamsWithPlayer field. That count then
 * decides whether to start a 30 countdown or fall back to waiting.
 */
package eventos;

import zaldelix.Arena;
import zaldelix.Zaldelix;
import zaldelix.Equipo;
import zaldelix.EstadoPartida;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class SeleccionTeamEvent implements Listener {

    private final Zaldelix plugin;
    /**
     * Number of teams in the arena with at least one player, valid only right after
     * teamsWithSomePlayer runs. It is a field because the forEach lambda cannot assign a local
     * variable.
     */
    private int teamsWithPlayer;

    public SeleccionTeamEvent(Zaldelix plugin) {
        this.plugin = plugin;
    }

    /**
     * Under Bukkit's LOW priority, this handler runs before NORMAL and higher listeners, which
     * then see any cancellation set here.
     */
    @EventHandler(priority = EventPriority.LOW)
    public void onPlayerRightClick(PlayerInteractEvent e) {
        Action action = e.getAction();
        Player p = e.getPlayer();
        String world = p.getWorld().getName();

        if (plugin.getAdminArenas().isWorldArena(world)) {
            Arena arena = plugin.getAdminArenas().arenas.get(world);
            // Players in the arena world but not on its arena list, such as spectators sent there,
            // are ignored.
            if (!arena.jugadoresEnArena.contains(p)) {// esto es para que solo el player que este en areana funcione este evento
                return;
            }
            if(arena.getEstadoArena() == EstadoPartida.ESPERANDO || arena.getEstadoArena() == EstadoPartida.COMENZANDO){
                if ((action.equals(Action.RIGHT_CLICK_AIR) || action.equals(Action.RIGHT_CLICK_BLOCK)) && p.getItemInHand().getType() == Material.NETHER_STAR) {
                    plugin.getAdminInventario().openInvetarioSelecTeam(p, arena);
                }
                if ((action.equals(Action.RIGHT_CLICK_AIR) || action.equals(Action.RIGHT_CLICK_BLOCK)) && p.getItemInHand().getType() == Material.SLIME_BALL) {
                    // The event is cancelled so the slime ball's normal use does not happen. The
                    // player is reset and sent to the main lobby.
                    e.setCancelled(true);
                    p.setHealth(20);
                    p.setFoodLevel(20);
                    p.setLevel(0);
                    p.getInventory().clear();
                    p.teleport(plugin.getAdminArenas().locMainLobby);
                }
            
            }

        }
    }

    @EventHandler
    public void clickearSelectTeam(InventoryClickEvent event) {

        Player p = (Player) event.getWhoClicked();
        String world = p.getWorld().getName();
        if (plugin.getAdminArenas().isWorldArena(world)) {// esto es para saber si el escenario donde esta el player es una arena
            // Only survival-mode players are handled, so spectators clicking inventories are
            // ignored.
            if (p.getGameMode().equals(GameMode.SURVIVAL)) {
                Arena arena = plugin.getAdminArenas().arenas.get(world);
                if (arena.getEstadoArena() == EstadoPartida.ESPERANDO || arena.getEstadoArena() == EstadoPartida.COMENZANDO) {
                    if (event.isLeftClick()) {
                        // A click on no item returns early, since every check below calls getType
                        // on the current item.
                        if (event.getCurrentItem() == null) {
                            return;
                        }
                        // The nether star and slime ball act from inside an inventory the same way
                        // as on right-click.
                        if (event.getCurrentItem().getType() == Material.NETHER_STAR) {
                            event.setCancelled(true);
                            plugin.getAdminInventario().openInvetarioSelecTeam(p, arena);
                        }
                        if (event.getCurrentItem().getType() == Material.SLIME_BALL) {
                            event.setCancelled(true);
                            p.setFoodLevel(20);
                            p.setLevel(0);
                            p.getInventory().clear();
                            p.teleport(plugin.getAdminArenas().locMainLobby);
                        }

                        // The menu is recognised by its title with colour codes stripped, so
                        // "&2SELECT TEAM" is compared as plain "SELECT TEAM".
                        String nombreInvenConColorSelectTeam = ChatColor.translateAlternateColorCodes('&', "&2SELECT TEAM");
                        String nombrInventSelectTeam = ChatColor.stripColor(nombreInvenConColorSelectTeam);

                        if (ChatColor.stripColor(event.getInventory().getName()).equals(nombrInventSelectTeam) && event.getCurrentItem() != null && event.getSlotType() != null && !event.getCurrentItem().getType().equals(Material.AIR)) {
                            // Cancelling keeps the clicked item from being taken out of the menu.
                            event.setCancelled(true);

                            // The clicked slot of the menu is matched against each team's numero,
                            // so slot 3 picks the team numbered 3. Every other team drops the
                            // player, so a player stays on at most one team. Clicking one's own
                            // team only says so.
                            arena.equipos.forEach((index, valor) -> {
                                Equipo e = arena.equipos.get(index);
                                if (event.getRawSlot() == e.numero) {

                                    if (e.isPlayerInEquipo(p)) {
                                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&3ya estas en ese equipo"));
                                        // This return only ends the lambda for this team; the
                                        // handler still goes on to the recount below.
                                        return;
                                    }

                                    p.sendMessage(ChatColor.GOLD + "You select the  " + ChatColor.valueOf(e.getColorEquipo()) + e.getColorEquipo() + ChatColor.GOLD + "  team");
                                    // The selection message is sent before the add, so a player
                                    // clicking a full team gets both messages.
                                    if (!e.addPlayerInEquipo(p)) {
                                        p.sendMessage(ChatColor.RED + "The team is FULL");
                                    }
                                } else {// remueve al player si el player q cliqueo en el inventario seleccionador de team no es de ese numero
                                    if (e.isPlayerInEquipo(p)) {
                                        e.removePlayerInEquipo(p);
                                    }
                                }
                            });

                            teamsWithSomePlayer(arena);
                            // Starting needs at least two teams with players and enough players in
                            // the arena. Example: with a minimum of 4, four players split over two
                            // teams start the countdown, while all four on one team set the state
                            // back to ESPERANDO.
                            if (teamsWithPlayer > 1 && (arena.getAmountPlayersInArena() >= arena.getMinPlayersToStar())) {
                                arena.statCountDownInicio(30);

                            } else {
                                // A lobby that no longer meets the start conditions is put back
                                // into the waiting state, even if it was counting down.
                                arena.setEstateArena(EstadoPartida.ESPERANDO);
                            }

                        }

                    }

                }

            }

        }

    }

    private void teamsWithSomePlayer(Arena arena1) {
        // The count is reset first, so repeated calls recount from zero instead of adding to the
        // previous total.
        teamsWithPlayer = 0;
        arena1.equipos.forEach((index, valor) -> {
            if (arena1.equipos.get(index).getPlayersInTeam() > 0) {
                teamsWithPlayer++;
            }
        });

    }

}
