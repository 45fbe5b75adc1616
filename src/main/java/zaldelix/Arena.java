/*
 * Runs one team match in the world named by the arena field. It tracks who is waiting and who is
 * playing, puts players on the emptiest team, and drives a one-second countdown that either starts
 * or ends the match. The state moves from ESPERANDO through COMENZANDO (statCountDownInicio),
 * JUGANDO (startParty) and TERMINANDO (terminandoPartida) back to ESPERANDO (finishedParty).
 * doCountDownParty picks the last step from the state it finds when it reaches zero. One sidebar
 * scoreboard is shared by everyone in the arena, and the scores matrix keeps the lines it drew so
 * the next redraw can erase them. At the end of a match each player's counters are added to the
 * data file and the top-three ranking is refreshed.
 */
package zaldelix;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.WorldCreator;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;
import org.bukkit.scoreboard.Team;

public class Arena{                                           //esta clase implementa una instancia de una arena lista para el juego
    
    /**
     * Serves as the arena name, as the name of the world passed to Bukkit.getWorld, and as the
     * prefix of every scoreboard team name.
     */
    public String arena;
    public int cantidadTeams;
    
    public ArrayList<Player> jugadoresEnArena;               //registra los jugadores actualmente en la arena
    public ArrayList<Jugador> jugadoresEnPartida;           //registra los jugadores actualmente en partida
    public ArrayList<Jugador> jugadoresFueraDePartida;     //registra los jugador que han muerto o se han desconectado
    public HashMap<String, Equipo> equipos;               //almacena los equipos en la partida
    public HashMap<String, Equipo> equiposvivos;         //almacena los equipos en la partida que estan vivos
    
    private int cantidadMaximaJugadores;             //establece la cantidad maxima de jugadores que se pueden unir a la partida
    private EstadoPartida estado;                   //Estado de la arena (ESPERANDO, COMENZANDO, JUGANDO, TERMINANDO)
    private Location locEspera;                    //Establece el punto de aparicion en la arena
    private CartelAcceso cartel;                  //Cartel de acceso a la arena
    private boolean isv2;                        //booleano que indica si la arena es para version pro o no
    /**
     * Only stored and returned here, through setMinPlayersToStar and getMinPlayersToStar.
     */
    private int minplayerstart;
    public ArrayList<Location> bloquesEnPartida; //almacena las localizaciones de los bloques
    private Zaldelix plugin;
    public int time=10;
    private boolean isBrokenEggcentral;            //indica si el egg central esta roto o no
    /**
     * Raised by one on each addTeamInarena call; finishedParty does not reset it.
     */
    private int EquiposConEGG;
    
    /**
     * Holds three rows with one column per team: row 0 is the player count, row 1 is "true" or
     * "false" for whether the egg is alive, and row 2 is the color name.
     * inicializarTablaScoreTeams sizes it and cargarDatosEnStrinTablaScore fills it.
     */
    public String[][] scoresTablasTeams; 
    public String displayTabla = "EGGWARS";
    /**
     * Row 0 holds the sidebar line texts and row 1 their scores as decimal strings. The 16 columns
     * are the most lines either table method can draw. The texts are kept so the next redraw can
     * call resetScores on exactly those entries.
     */
    private final String scores[][];         //Matriz que almacena la tabla de score de la partida
    /**
     * Number of columns of scores that the last redraw wrote.
     */
    private int tamTabla;
    private Scoreboard board;
    private Objective objective; 
    
    /**
     * Seconds left in the running countdown. It is boxed so displayCount can call toString on it.
     */
    Integer cd;
    BukkitRunnable tareaCuenta;
    
    /**
     * Starts in ESPERANDO with PvP off, so the world named by arena must already be loaded when
     * this runs. The private scoreboard gets one sidebar objective, "game", which is the only one
     * the table methods redraw.
     */
    Arena(String arena, Zaldelix plugin) 
    {
        this.arena = arena;
        this.jugadoresEnArena = new ArrayList<Player>();
        this.jugadoresFueraDePartida = new ArrayList<>();
        this.jugadoresEnPartida = new ArrayList<Jugador>();
        this.equipos = new HashMap<String, Equipo>();
        this.estado=EstadoPartida.ESPERANDO;
        this.plugin=plugin;
        Bukkit.getServer().getWorld(this.arena).setPVP(false);
        this.isBrokenEggcentral=false;
        EquiposConEGG=0;
        bloquesEnPartida = new ArrayList<Location>();
                
        this.scores = new String[2][16];  //tamaño de las listas dentro de la tabla de score
        ScoreboardManager manager = Bukkit.getScoreboardManager();
        this.board = manager.getNewScoreboard();
        this.objective = this.board.registerNewObjective("game", "dummy");
        this.objective.setDisplaySlot(DisplaySlot.SIDEBAR);
        this.objective.setDisplayName(ChatColor.GOLD +""+ ChatColor.BOLD + "" + this.displayTabla);
    }
    
    /**
     * nombre must parse as an integer, because Integer.valueOf(nombre) goes to Equipo. color must
     * be a ChatColor constant name such as "RED", because ChatColor.valueOf turns it into the
     * prefix. For example, team "1" in arena "mapa" becomes scoreboard team "mapa1".
     */
    public void addTeamInarena(String nombre, String color) 
    {
        String nombreteam = arena.concat(nombre);
        
        Team team = this.board.getTeam(nombreteam);
        
        // registerNewTeam rejects a name that is already registered, so any team left from an
        // earlier load is unregistered first.
        if(team != null) team.unregister();
        
        team = this.board.registerNewTeam(nombreteam); 
                
        this.equipos.put(nombre, new Equipo(nombreteam,color,Integer.valueOf(nombre),team,plugin));
        
        if (team!=null)
        {
            team.setDisplayName(color);
            team.setPrefix(ChatColor.valueOf(color)+"");
        }        
        this.board.getTeam(nombreteam).setAllowFriendlyFire(true);
        EquiposConEGG++;
    }
    
    /**
     * Reads the three-row layout built by cargarDatosEnStrinTablaScore and sets the arena name as
     * the sidebar title.
     */
    public void setScoresTablaPartida(String[][] tablaScores)
    {
        this.objective.setDisplayName(ChatColor.GOLD +""+ ChatColor.BOLD + "" + this.getArena());
        this.tamTabla = tablaScores[0].length;
        //Borrar tabla anterior
        for(int y = 0; y < 16; y++)
        {
            // A sidebar entry stays until its exact text is reset. When a team loses its egg its
            // line changes to a struck-through text, so without this reset both the old and the
            // new line would show.
            if(this.scores[0][y] != null) this.board.resetScores(this.scores[0][y]);
        }
        
        //Llenar datos tablaScoreActual
       for(int y = 0; y < this.tamTabla; y++)
       {
           // The flag is compared as text because cargarDatosEnStrinTablaScore stores
           // String.valueOf of a boolean.
           if(tablaScores[1][y].equals("true"))
           {
                  // For example, color "RED" with 2 players and a live egg gives the line "Team
                  // RED" in red with score 2. Once the egg is gone, the same line is drawn struck
                  // through.
                  this.scores[0][y] = ChatColor.valueOf(tablaScores[2][y])+"Team " + tablaScores[2][y];
                  this.scores[1][y] = tablaScores[0][y];
           }else
           {
                  this.scores[0][y] = ChatColor.valueOf(tablaScores[2][y])+""+ChatColor.STRIKETHROUGH+"Team " + tablaScores[2][y];
                  this.scores[1][y] = tablaScores[0][y];
           }
       }

        //***Imprimir en el tablero**
        for(int y = 0; y < this.tamTabla; y++){
            String currentCell = this.scores[0][y];
            Score score = this.objective.getScore(currentCell);
            // Row 1 must hold a decimal integer, or Integer.valueOf throws.
            score.setScore(Integer.valueOf(this.scores[1][y]));
        }
    }
    
    /**
     * Draws the waiting-room sidebar: nine fixed lines with scores 8 down to 0. The sidebar sorts
     * by score from highest to lowest, so the lines show in array order.
     */
    public void setScoresTablaSpectate()
    {
        for(int y = 0; y < 16; y++)
        {
            if(scores[0][y] != null) this.board.resetScores(this.scores[0][y]);
        }
        this.scores[0][0] = "_____________________";
        this.scores[0][1] = "";
        this.scores[0][2] = ChatColor.GREEN + "MAP";
        this.scores[0][3] = ChatColor.GOLD + "" + ChatColor.BOLD + ""+this.arena;
        this.scores[0][4] = " ";   //distinta de la linea en blanco de arriba
        this.scores[0][5] = ChatColor.AQUA + "Players";
        // The count is taken when this runs, so the method has to be called again to show a new
        // player count.
        this.scores[0][6] = (this.jugadoresEnArena.size()) + "/" + this.getCantidaMaximaJugadores();
        this.scores[0][7] = "---------------------";
        this.scores[0][8] = ChatColor.GREEN + "-----by eggdev00------";
        
        this.scores[1][0] = "8";
        this.scores[1][1] = "7";
        this.scores[1][2] = "6";
        this.scores[1][3] = "5";
        this.scores[1][4] = "4";
        this.scores[1][5] = "3";
        this.scores[1][6] = "2";
        this.scores[1][7] = "1";
        this.scores[1][8] = "0";
        this.tamTabla = 9;
        
        // The title shows the PRO variant only when isv2 is set.
        if(this.isv2) this.objective.setDisplayName(ChatColor.GOLD +""+ ChatColor.BOLD + "EGGWARS" + ChatColor.RED +""+ ChatColor.BOLD+ " X " + ChatColor.BOLD+ ChatColor.GOLD +""+"PRO");
        else
        {
            this.objective.setDisplayName(ChatColor.GOLD +""+ ChatColor.BOLD + "EGGWARS");
        }
        
        for(int y = 0; y < this.tamTabla; y++)
        {
            String currentCell = this.scores[0][y];
            Score score = this.objective.getScore(currentCell);
            score.setScore(Integer.valueOf(this.scores[1][y]));
        }
    }
    
    /**
     * The board is shared, so later redraws show for everyone who already has it. A player added
     * to jugadoresEnArena sees it only after this runs again.
     */
    public void updateScoreTabla()
    {  
       for(Player p: jugadoresEnArena)
       {
           p.setScoreboard(this.board);
       }
    }
    /**
     * Must run after every team is added and before cargarDatosEnStrinTablaScore, with one column
     * per team in equipos.
     */
    public void inicializarTablaScoreTeams()
   {
       this.scoresTablasTeams = new String[3][this.equipos.size()];
   }
    public void cargarDatosEnStrinTablaScore()
   {
        // Columns follow the HashMap's iteration order. equipos must still have the size it had
        // when inicializarTablaScoreTeams ran, so that index stays inside the array.
        Iterator it = this.equipos.entrySet().iterator();
        int index=0;
        while (it.hasNext()) 
        { 
            Map.Entry e = (Map.Entry)it.next();
            Equipo equipo = (Equipo)e.getValue();
            this.scoresTablasTeams[0][index] = String.valueOf(equipo.getPlayersInTeam());                //al array asignamos la nueva cantidad de players en ese team
            this.scoresTablasTeams[1][index] = String.valueOf(equipo.getTeamhaveEgg());                 //asignamos el array que indica si el egg del equipo sigue vivo
            this.scoresTablasTeams[2][index] = equipo.getColorEquipo();               
            index++;
        }
   } 
    
    /**
     * The first team in iteration order is the starting minimum, and a later team replaces it only
     * when it has strictly fewer players, so ties go to the earlier team. For example, counts 2,
     * 1, 1 return the second team. With no teams it returns null.
     */
    public Equipo getTeamConMenosPlayers()
    {
        Iterator it = this.equipos.entrySet().iterator();
        Equipo equipoMin = null;
        int iteraciones=0;
        while (it.hasNext()) 
        { 
            Map.Entry e = (Map.Entry)it.next();
            Equipo equipo = (Equipo)e.getValue();
            
            if(iteraciones==0)
            {
                equipoMin=equipo;
                iteraciones++;
            }
            else if(equipo.getPlayersInTeam()<equipoMin.getPlayersInTeam())
            {
                equipoMin=equipo;
                iteraciones++;
            }
        }
        return equipoMin;
    }
    
    /**
     * Players who already have a team are skipped. The smallest team is found again after each
     * add. For example, 5 unassigned players and two empty teams are placed first, second, first,
     * second, first, ending 3 and 2. At least one team must exist, because the returned team is
     * used directly.
     */
    public void repartirPlayers() {
      for (int i = 0; i < jugadoresEnArena.size(); i++){
          Player p = jugadoresEnArena.get(i);
         
          if(this.getTeamJugadorInArena(p)!=null) continue;
          
          Equipo e = this.getTeamConMenosPlayers();

          e.addPlayerInEquipo(p);
      }
    }
    
    public Equipo getTeamInArena(String nombre)
    {
        if(this.equipos.containsKey(nombre)) return this.equipos.get(nombre);
        return null;
    }
    
    public void setBrokenEggCentral()
    {
        this.isBrokenEggcentral=true;
    }
    
    public boolean isBrokenEggCentral()
    {
        return this.isBrokenEggcentral;
    }
    
    public void SetCartelAcceso( CartelAcceso cartel)
    {
        this.cartel=cartel;
    }
    
    public CartelAcceso getCartelAcceso()
    {
        return this.cartel;
    }
    
    /**
     * Full once the count reaches cantidadMaximaJugadores. Before setCantidadMaximaJugadores runs
     * the maximum is 0, so the arena reports full.
     */
    public boolean isArenaFull()
    {
        if(this.jugadoresEnArena.size()<this.cantidadMaximaJugadores) return false;
        else return true;
    }
    
    public String getArena()
    {
        return this.arena;
    }
    
    public void setSpawnEsperaArena(Location locEspera)
    {
        this.locEspera=locEspera;
    }
    
    public Location getSpawnEsperaArena()
    {
        return this.locEspera;
    }
    
    public int getAmountPlayersInArena()
    {
        return this.jugadoresEnArena.size();
    }
    
    public boolean isPlayerInArena(Player p)
    {
        if(this.jugadoresEnArena.contains(p)) return true;
        return false;
    }
    
    public EstadoPartida getEstadoArena()
    {
        return this.estado;
    }
    
    public int getAmountTeamsInArena()
    {
        return this.equipos.size();
    }
    
    public void addPlayerInArena(Player p)
    {
        this.jugadoresEnArena.add(p);
    }
    
    public void removePlayerInArena(Player p)
    {
        this.jugadoresEnArena.remove(p);
    }
    
    /**
     * Matches by name, not by object, so a different Player object with the same name still finds
     * the stored entry.
     */
    public Player getPlayerInArena(Player p)
    {
        for(Player jugador : this.jugadoresEnArena)
        {
            if(jugador.getName().equals(p.getName()))
            {
                return jugador;
            }
        }
        return null;
    }    
    
    /**
     * Returns the first team whose isPlayerInEquipo accepts p, or null. repartirPlayers uses the
     * null to find players without a team.
     */
    public Equipo getTeamJugadorInArena(Player p)
    {
        Iterator it = this.equipos.entrySet().iterator();
        
        while (it.hasNext()) 
        { 
            Map.Entry e = (Map.Entry)it.next();
            Equipo equipo = (Equipo)e.getValue();
            
            if(equipo.isPlayerInEquipo(p)) return equipo;
        }
        return null;
    }
    
    /**
     * Calls getEggTeam on every team it passes, and compares with EggTeam.equals.
     */
    public Equipo getEquipoMedianteLocEgg(EggTeam egg)
    {
        Iterator it = this.equipos.entrySet().iterator();
        
        while (it.hasNext()) 
        { 
            Map.Entry e = (Map.Entry)it.next();
            Equipo equipo = (Equipo)e.getValue();
            EggTeam egg2 = equipo.getEggTeam();
            
            if(egg2.equals(egg)) return equipo;
        }
        return null;
    }
    
    /**
     * Location.equals compares the world, x, y, z, yaw and pitch, so loc must match the stored egg
     * location exactly.
     */
    public EggTeam getEggTeamMedianteLoc(Location loc)
    {
        Iterator it = this.equipos.entrySet().iterator();
        
        while (it.hasNext()) 
        { 
            Map.Entry e = (Map.Entry)it.next();
            Equipo equipo = (Equipo)e.getValue();
            EggTeam egg = equipo.getEggTeam();
            
            if(egg.getLocationEgg().equals(loc)) return egg;
        }
        return null;
    }
    
    /**
     * Gives the same result as getEggTeamMedianteLoc: the first egg whose location equals loc, or
     * null.
     */
    public EggTeam getEggTeamInArena(Location loc)
    {
        Iterator it = this.equipos.entrySet().iterator();
        
        while (it.hasNext()) 
        { 
            Map.Entry e = (Map.Entry)it.next();
            Equipo equipo = (Equipo)e.getValue();
            if(equipo.getEggTeam().getLocationEgg().equals(loc))
            {
                return equipo.getEggTeam();
            }
        }
        return null;
    }
    
    /**
     * The maximum is the sum of each team's getMaxPlayersEquipo. For example, 4 teams of 2 give 8.
     * It should run after all teams are added. The lambda adds into the field because a lambda
     * cannot change a local variable.
     */
    public void setCantidadMaximaJugadores()
    {
        cantidadMaximaJugadores=0;
        this.equipos.forEach((index,valor) -> {
            Equipo e = this.equipos.get(index);
            cantidadMaximaJugadores+=e.getMaxPlayersEquipo();
        });
    }
    
    public void addJugadorEnListaJugadoresFueraDePartida(Jugador jog)
    {
        this.jugadoresFueraDePartida.add(jog);
    }
    
    public void removeJugadorEnListaJugadoresFueraDePartida(Jugador jog)
    {
        this.jugadoresFueraDePartida.remove(jog);
    }
    
    public void addJugadorEnListaJugadoresEnPartida(Jugador jog)
    {
        this.jugadoresEnPartida.add(jog);
    }
    
    public void removeJugadorEnPartida(Jugador jog)
    {
        this.jugadoresEnPartida.remove(jog);
    }
    
    public int getCantidaMaximaJugadores()
    {
        return this.cantidadMaximaJugadores;
    }
    
    public void setMinPlayersToStar(int numPlayers)
    {
        this.minplayerstart=numPlayers;
    }
    
    public int getMinPlayersToStar()
    {
        return this.minplayerstart;
    }
    
    public void setTipoArena(boolean tipo)
    {
        this.isv2=tipo;
    }
    
    public boolean isV2Arena()
    {
        return this.isv2;        
    }
    
    public boolean getTipoArena()
    {
        return this.isv2;        
    }
    
    public void setEstateArena(EstadoPartida estado)
    {
        this.estado=estado;
    }
    
    public void statCountDownInicio(int time)
    {
        // doCountDownParty ignores every state except COMENZANDO and TERMINANDO, so the state is
        // set before the chain is started.
        this.setEstateArena(EstadoPartida.COMENZANDO);
        
        // A pick made while the countdown runs starts it again from time: the pending second of
        // the running chain is cancelled, so only one chain counts down.
        if (tareaCuenta != null) tareaCuenta.cancel();
        this.doCountDownParty(time);
    }
    
    public void startParty()
    {   
        // Resetting the generators and their drops comes before players are placed in the world.
        this.reloadConfigGenerators();
        this.setEstateArena(EstadoPartida.JUGANDO);
        
        // Assigns anyone still without a team. Every team member is then copied into
        // jugadoresEnPartida, and each team is teleported.
        this.repartirPlayers();   
        
        this.equipos.forEach((index,valor) -> 
        {
            Equipo e = this.equipos.get(index);
            for (int i = 0; i < e.players.size(); i++)
            {
                Jugador jog = e.players.get(i);
                this.jugadoresEnPartida.add(jog);
            }
            e.teleportPlayers(); 
        });
        
        // The table array is sized from the final team count before updateTablaScorePartida fills
        // it. updateScoreTabla then gives the board to each player in the arena.
        this.inicializarTablaScoreTeams();
        this.updateTablaScorePartida();
        this.updateScoreTabla();
        
        // PvP is off from construction until this point, and finishedParty turns it off again.
        Bukkit.getServer().getWorld(this.arena).setPVP(true);
        
        Location locCartelArena = this.getCartelAcceso().getLocationCartel();
        
        plugin.getAdministradorDeCarteles().updateLineCarteles(locCartelArena, 2, ChatColor.translateAlternateColorCodes('&', ""+this.jugadoresEnPartida.size() + "/" + this.cantidadMaximaJugadores),0);       
    }
    
    public int getNumberTeasmWithPlayers()
    {
        Iterator it = this.equipos.entrySet().iterator();
        
        int amount=0;
        while (it.hasNext()) 
        { 
            Map.Entry e = (Map.Entry)it.next();
            Equipo equipo = (Equipo)e.getValue();     
            if(equipo.getPlayersInTeam()>0) amount++;
        }
        return amount;
    }
    
    /**
     * Zero teams with players also counts, so an arena that has emptied out ends as well.
     */
    public boolean comprobarSiHayGanador() 
    {
        int equiposConAlMenosUnPlayer = this.getNumberTeasmWithPlayers();

        return (equiposConAlMenosUnPlayer <= 1);
    }
    
    /**
     * Returns early with null as soon as a second team with players turns up. It returns null when
     * no team has players, and otherwise the only team that does.
     */
    public Equipo getEquipoWinner() 
    {
        Iterator it = this.equipos.entrySet().iterator();
            
        Equipo equipoWinner = null;
        while (it.hasNext()) 
        { 
            Map.Entry e = (Map.Entry)it.next();
            Equipo equipo = (Equipo)e.getValue();
            
            if (equipo.getPlayersInTeam() > 0) 
            {
                if (equipoWinner != null) return null;
                equipoWinner = equipo;
            }
        }    
        return equipoWinner;
    }
    
    public void updatesEquipoWinner(Equipo equipoWinner)
    {
        // Runs before the loop, so whatever it records on the players is already there when
        // savedDatosPlayersInFile reads their counters.
        equipoWinner.updateStatsPartidaWinJugadores();
        for (int i = 0; i < equipoWinner.players.size(); i++)
        {
            Jugador jog = equipoWinner.players.get(i);
            Player p = jog.getPlayerJugador();
            p.sendMessage(ChatColor.GOLD +""+ ChatColor.BOLD + "CONGRATULATIONS, YOUR TEAM WIN!!!!");
            this.savedDatosPlayersInFile(jog);
            equipoWinner.removePlayerInEquipo(p);
            this.removeJugadorEnPartida(jog);
            i--;   //el jugador se ha quitado del equipo, el siguiente ocupa su posicion
        }
    }
    
    /**
     * Saves each player who died or left during the match, then empties the list.
     */
    public void updatesJugadoresFueraPartida()
    {
         for(int i=0; i<this.jugadoresFueraDePartida.size(); i++)
         {
             Jugador jog = this.jugadoresFueraDePartida.get(i);
             this.savedDatosPlayersInFile(jog);
             this.removeJugadorEnListaJugadoresFueraDePartida(jog);
             i--;   //el elemento se ha quitado de la lista, el siguiente ocupa su posicion
         }
    }
    
    public void terminandoPartida()
    {
        // The state must be TERMINANDO before doCountDownParty(10), for the same reason. Stats are
        // saved now, and players are only sent back to the lobby when the countdown reaches zero.
        // With no team left there is no winner.
        this.setEstateArena(EstadoPartida.TERMINANDO);
        Equipo equipoWinner = this.getEquipoWinner();
        if (equipoWinner != null) this.updatesEquipoWinner(equipoWinner);
        this.updatesJugadoresFueraPartida();
        this.doCountDownParty(10);
    }
    
    /**
     * Every player in the world is healed and sent to the main lobby, not only those in the lists.
     * Bukkit does not unload a world that still has players in it, so the teleport has to come
     * before unloadWorld.
     */
    public void finishedParty()
    {
        this.setEstateArena(EstadoPartida.ESPERANDO);
        
        //Devolver Players al MainLobby
        for(Player p: Bukkit.getWorld(this.arena).getPlayers())
        {
            p.setHealth(20.0);
            p.setFoodLevel(20);
            p.setExp(0);
            p.setGameMode(GameMode.SURVIVAL); 
            this.borrarScoreboard(p);
            p.teleport(plugin.getAdminArenas().locMainLobby);
        }
        Bukkit.getServer().getWorld(this.arena).setPVP(false);
        // Each new match starts with the central egg unbroken.
        this.isBrokenEggcentral=false;
        
        //limpiar listas de jugadores
        this.jugadoresEnArena = new ArrayList<Player>();
        this.jugadoresFueraDePartida = new ArrayList<>();
        this.jugadoresEnPartida = new ArrayList<Jugador>();
        Iterator it = this.equipos.entrySet().iterator();
        while (it.hasNext()) 
        { 
            Map.Entry e = (Map.Entry)it.next();
            Equipo equipo = (Equipo)e.getValue();
            
            // Teams are kept with their eggs and scoreboard teams; only their player lists are
            // emptied.
            equipo.players = new ArrayList<Jugador>();
        }
        
        // Eggs and generators are read again from the arena configuration. The world is then
        // unloaded without saving and recreated, so block changes made during the match are
        // dropped.
        this.reloadConfigEGg(); 
        this.reloadConfigGenerators();
        Bukkit.unloadWorld(this.getArena(), false);
        Bukkit.getServer().createWorld(new WorldCreator(this.getArena()));
        plugin.getAdminArenas().loadConfigShops();
    }
    
    /**
     * Needs inicializarTablaScoreTeams to have run for the current set of teams.
     */
    public void updateTablaScorePartida()
    {  
        this.cargarDatosEnStrinTablaScore();
        this.setScoresTablaPartida(this.scoresTablasTeams);
    }
    
    /**
     * Sets each recorded location in the arena world to air.
     */
    public void removedBlocks()
    {
        for(int i=0; i<this.bloquesEnPartida.size(); i++)
        {
            Block b = Bukkit.getWorld(this.arena).getBlockAt(this.bloquesEnPartida.get(i));
            b.setTypeId(Material.AIR.getId());
        }
    }
       
    /**
     * Removes p's entry from their current board, which is normally the shared arena board. A new
     * empty board is then set 20 ticks later.
     */
    public void borrarScoreboard(Player p)
    {
        Scoreboard sbactual = p.getScoreboard();
                
        sbactual.resetScores(p);
        final Scoreboard sb = Bukkit.getScoreboardManager().getNewScoreboard();
        
        Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() 
        {
            @Override
            public void run() {
               p.setScoreboard(sb);
            }
        }, 20);        
    }
    
    /**
     * Reads Eggs.<arena>.<key>.x, y, z and World, with coordinates stored as text such as "12.5".
     * Each key must be a team name already added by addTeamInarena, because its result is used
     * without a null check. The egg is marked active again for the next match.
     */
    public void reloadConfigEGg() {
      FileConfiguration arena = plugin.getArenas();
      
      if(!arena.contains("Eggs." + this.arena)) return;
      
      for (String key : arena.getConfigurationSection("Eggs." + this.arena).getKeys(false)){
         if(arena.contains("Eggs." + this.arena)){
            double x1 = Double.valueOf(arena.getString("Eggs." + this.arena.concat(".") + key + ".x"));
            double y1 = Double.valueOf(arena.getString("Eggs." + this.arena.concat(".") + key + ".y"));
            double z1 = Double.valueOf(arena.getString("Eggs." + this.arena.concat(".") + key + ".z"));
            String world1 = arena.getString("Eggs." + this.arena.concat(".") + key + ".World");
            
            Location locEgg = new Location(Bukkit.getServer().getWorld(world1), x1, y1, z1);
            
            this.getTeamInArena(key).SetEggEquipo(locEgg);
            this.getTeamInArena(key).getEggTeam().setEggActiv();
         }
      }
   }
    
    /**
     * Stats are stored under Players.<uuid>. For example, stored 3 wins and 10 kills plus a match
     * with 1 win and 2 kills become 4 and 12, and partidas grows by 1. A new player starts at the
     * match values with partidas 1.
     */
    private void savedDatosPlayersInFile(Jugador jog)
    {
       Player p = jog.getPlayerJugador();
       FileConfiguration data = plugin.getFileData();
       
       if(!data.contains("Players.")) data.set("Players", "");
       
       if(data.contains("Players." + p.getUniqueId()))
       {
          // Stored values are read as text, so each field must exist and be numeric.
          int victorias = Integer.valueOf(data.getString("Players." + p.getUniqueId() + ".victorias"));
          int kills = Integer.valueOf(data.getString("Players." + p.getUniqueId() + ".kills"));
          int muertes = Integer.valueOf(data.getString("Players." + p.getUniqueId() + ".muertes"));
          int partidas = Integer.valueOf(data.getString("Players." + p.getUniqueId() + ".partidas"));

          partidas++;
          victorias+=jog.getPartidasWinner();
          kills+=jog.getkills();
          muertes+=jog.getmuertes();
           

          data.set("Players." + p.getUniqueId() + ".victorias",victorias);
          data.set("Players." + p.getUniqueId() + ".kills",kills);
          data.set("Players." + p.getUniqueId() + ".muertes",muertes);
          data.set("Players." + p.getUniqueId() + ".partidas",partidas);
       }
       else
       {
          int victorias = jog.getPartidasWinner();
          int kills = jog.getkills();
          int muertes = jog.getmuertes();


          data.set("Players." + p.getUniqueId() + ".name", p.getName());
          data.set("Players." + p.getUniqueId() + ".victorias", victorias);
          data.set("Players." + p.getUniqueId() + ".kills", kills);
          data.set("Players." + p.getUniqueId() + ".muertes", muertes);
          data.set("Players." + p.getUniqueId() + ".partidas",1);
       }
       // The data is written before updateRanking, because updateRanking reads p's wins from this
       // same configuration.
       plugin.saveData();
       this.updateRanking(p);
       plugin.getAdministradorDeCarteles().updateCartelesRanking();
    }
	

    /**
     * Reads location, world, direction, level and material for each key under Generators.<arena>.
     * Material.matchMaterial takes names such as "IRON_INGOT", and an unknown name skips that key.
     */
    private void reloadConfigGenerators() {
      FileConfiguration arena = plugin.getArenas();
      if(!arena.contains("Generators." + this.arena)) return;
      
      for (String key : arena.getConfigurationSection("Generators." + this.arena).getKeys(false)){
        if(arena.contains("Generators." + this.arena)){
            double x1 = Double.valueOf(arena.getString("Generators." + this.arena.concat(".") + key + ".x"));
            double y1 = Double.valueOf(arena.getString("Generators." + this.arena.concat(".") + key + ".y"));
            double z1 = Double.valueOf(arena.getString("Generators." + this.arena.concat(".") + key + ".z"));
            String world = arena.getString("Generators." + this.arena.concat(".") + key + ".World");
            String direccion = arena.getString("Generators." + this.arena.concat(".") + key + ".direccion");
            int level = Integer.valueOf(arena.getString("Generators." + this.arena.concat(".") + key + ".level"));
            Location loc = new Location(Bukkit.getWorld(world), x1, y1, z1);

            Material m = Material.matchMaterial(arena.getString("Generators." + this.arena.concat(".") + key + ".material"));
            if (m == null) continue;   //material desconocido
            ItemStack item = new ItemStack(m);

            // The old generator at the spot is removed and matching drops are cleared before the
            // generator is added again, so repeated reloads do not stack generators at one spot.
            plugin.getAdminGens().removeGenerator(loc);
            this.RemoveEntities(loc, item);
            plugin.getAdminGens().addGenerator(loc, direccion, item, level);
        }
      }
   }
    
    /**
     * Each call shows cd, lowers it by one and schedules itself 20 ticks later. For example, time
     * 3 shows 3, 2 and 1 over three seconds, and the fourth call, with cd 0, starts or finishes
     * the match. If the state changes to anything else, the chain stops at its next call.
     */
    public void doCountDownParty(int time)
    {
        if(this.getEstadoArena().equals(EstadoPartida.COMENZANDO) || this.getEstadoArena().equals(EstadoPartida.TERMINANDO))
        {
            // cd is a field because displayCount and the scheduled task both read it. The task is
            // kept in tareaCuenta so statCountDownInicio can cancel it.
            cd = time;
            
            if (cd> 0) 
            {
                this.displayCount();
                cd = cd-1;
                
                tareaCuenta = new BukkitRunnable() 
                {
                    public void run() 
                    {
                        doCountDownParty(cd);
                    }
                };
                tareaCuenta.runTaskLater(plugin, 20L);
            }
            else
            {
                // startParty sets JUGANDO, so the TERMINANDO check on the next line does not also
                // fire after it.
                if(this.getEstadoArena().equals(EstadoPartida.COMENZANDO)) this.startParty();
                if(this.getEstadoArena().equals(EstadoPartida.TERMINANDO)) this.finishedParty();
            }
        }
    }
    
     /**
      * Sets every player's XP level in the world to cd. The chat message and sound come only below
      * 10. For example, a 30-second start updates the level silently from 30 to 10, then messages
      * at 9 down to 1.
      */
     public void displayCount()
     {
      Sound sound = Sound.NOTE_PLING;
      int volumen = 10;
      float pitch = 2;
      
      Bukkit.getServer().getWorld(this.arena).getPlayers().forEach((jugador) -> 
      {
         jugador.setLevel(cd);
         if (cd < 10) 
         {
            if(this.estado.equals(EstadoPartida.COMENZANDO))
            {
                jugador.sendMessage(ChatColor.LIGHT_PURPLE +""+ChatColor.BOLD+ " Pardida comenzando en...  "+ cd.toString() + " S");
                jugador.playSound(jugador.getLocation(), sound, volumen, pitch);
            }
            if(this.estado.equals(EstadoPartida.TERMINANDO))
            {
                jugador.sendMessage(ChatColor.LIGHT_PURPLE +""+ChatColor.BOLD+ " Vuelta al LOBBY en...  "+ cd.toString() + " S");
                jugador.playSound(jugador.getLocation(), sound, volumen, pitch);
            }           
         }
      });
   }
    
     /**
      * Looks only at entities in the chunk that holds loc. Each dropped item of the same material
      * as item has its stack amount set to 0.
      */
     private void RemoveEntities(Location loc, ItemStack item) {
      Entity[] entidades = loc.getWorld().getChunkAt(loc).getEntities();

      for (Entity current : entidades){
         if (current instanceof Item){
            Item n = (Item)current;
            ItemStack items = n.getItemStack();
            if(n.getItemStack().getType() == item.getType()) items.setAmount(0);
         }
      }
   }
     
     /**
      * If any place is missing, this call only creates all three with 0 wins and returns without
      * ranking p. Players are matched by name; a player who moves up pushes the places below down.
      */
     public void updateRanking(Player p) 
     {
        FileConfiguration configRanking = plugin.getFileRanking();
        FileConfiguration configData = plugin.getFileData();
        
        
        if(!(configRanking.contains("FirstPlace.") && configRanking.contains("SecondPlace.") && configRanking.contains("ThirdPlace."))) 
        {
            configRanking.set("FirstPlace..Victorias", 0);
            configRanking.set("FirstPlace..Name", "");
            configRanking.set("SecondPlace..Victorias", 0);
            configRanking.set("SecondPlace..Name", "");
            configRanking.set("ThirdPlace..Victorias", 0);
            configRanking.set("ThirdPlace..Name", "");
            plugin.saveRanking();
            return;
        }
        else
        {
            // The win count comes from the data file, so savedDatosPlayersInFile must have written
            // it first.
            int victorias = Integer.valueOf(configData.getString("Players." + p.getUniqueId() + ".victorias"));
            // For example, with first A 10, second B 7 and third C 5: D with 8 wins takes second
            // and moves B to third, and C drops out. B with 11 wins takes first, A moves to
            // second, and C stays third. If p beats no place, nothing is saved.
            if(p.getName().equals(configRanking.getString("FirstPlace..Name"))) 
            {
                configRanking.set("FirstPlace..Victorias", victorias);
                plugin.saveRanking();
                return;
            }          
            else if(victorias > Integer.valueOf(configRanking.getString("FirstPlace..Victorias"))) 
            {
                // The old second drops to third, unless p was that second.
                if(!p.getName().equals(configRanking.getString("SecondPlace..Name")))
                {
                    configRanking.set("ThirdPlace..Victorias", Integer.valueOf(configRanking.getString("SecondPlace..Victorias")));
                    configRanking.set("ThirdPlace..Name", configRanking.getString("SecondPlace..Name"));
                }
                configRanking.set("SecondPlace..Victorias", Integer.valueOf(configRanking.getString("FirstPlace..Victorias")));
                configRanking.set("SecondPlace..Name", configRanking.getString("FirstPlace..Name"));
                configRanking.set("FirstPlace..Victorias", victorias);
                configRanking.set("FirstPlace..Name", p.getName());
                
                plugin.saveRanking();
                return;
            }
            else if(p.getName().equals(configRanking.getString("SecondPlace..Name"))) 
            {
                configRanking.set("SecondPlace..Victorias", victorias);
                plugin.saveRanking();
                return;
            }
            else if(victorias > Integer.valueOf(configRanking.getString("SecondPlace..Victorias"))) 
            {
                configRanking.set("ThirdPlace..Victorias", Integer.valueOf(configRanking.getString("SecondPlace..Victorias")));
                configRanking.set("ThirdPlace..Name", configRanking.getString("SecondPlace..Name"));
                configRanking.set("SecondPlace..Victorias", victorias);
                configRanking.set("SecondPlace..Name", p.getName());
                
                plugin.saveRanking();
                return;
            } 
            else if(p.getName().equals(configRanking.getString("ThirdPlace..Name"))) 
            {
                configRanking.set("ThirdPlace..Victorias", victorias);
                plugin.saveRanking();
                return;
            } 
            else if(victorias > Integer.valueOf(configRanking.getString("ThirdPlace..Victorias"))) 
            {
                configRanking.set("ThirdPlace..Victorias", victorias);
                configRanking.set("ThirdPlace..Name", p.getName());
                
                plugin.saveRanking();
                return;
            }
        }
    }
}
