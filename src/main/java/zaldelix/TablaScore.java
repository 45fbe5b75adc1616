/*
 * Builds an arena's sidebar scoreboard: one objective on the given board shows rows held in
 * scores, where row 0 is each line's text and row 1 its score as a string. setScoresTablaPartida
 * (team lines) or setScoresTablaSpectate (map and player-count lines) fills those rows and sets
 * tamTabla. setScoreBoard or TablaScoreTask then writes them to the objective, and
 * updateScoreTabla hands the board to every player in the arena. A fill must come before a write,
 * because writing reads only the first tamTabla columns.
 */
package zaldelix;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class  TablaScore {
	public Scoreboard board;
	private final Zaldelix plugin;
	Objective objective;
	public String displayTabla;
	/**
	 * Sixteen columns cap the sidebar at sixteen lines; column y pairs scores[0][y] text with
	 * scores[1][y] score.
	 */
	private final String[][] scores;
	/**
	 * Count of filled columns, 0 until a fill method runs, so writing before that sets no lines.
	 */
	private int tamTabla;
	boolean playerInArena;
	Arena arena;

	public TablaScore(Zaldelix plugin, Scoreboard board, Arena arena) {
		this.plugin = plugin;
		this.board = board;
		objective = board.registerNewObjective("test", "dummy");
		displayTabla = null;
		scores = new String[2][16]; 
		this.arena = arena;
	}
	
	/**
	 * Unregistering an existing team of that name first means every call leaves a fresh, empty
	 * team on the board.
	 */
	public void registerTeam(String nameTeam) {
		  
		   Team team = board.getTeam(nameTeam);
		   	
		   	if (team != null) {
		   		team.unregister();
		   	}
		   	
		   	team = board.registerNewTeam(nameTeam);
	
	}
	/**
	 * Team styling applies only if the team was registered on this board. color must be a
	 * ChatColor constant name such as RED, since valueOf throws on any other text.
	 */
	public void setScoreBoard(String nameTeam, String color) {
		Team team = board.getTeam(nameTeam);
		if (team != null) {
		    team.setDisplayName(color);  
		    team.setPrefix(ChatColor.valueOf(color) + "");
		}
		
		objective.setDisplaySlot(DisplaySlot.SIDEBAR);
		
		objective.setDisplayName(ChatColor.GOLD + "" + ChatColor.BOLD + "" + displayTabla);
 
		for (int y = 0; y < tamTabla; y++) {
			String currentCell = scores[0][y];
			Score score = objective.getScore(currentCell);
			// Each stored score string is parsed here, so the fill methods must store decimal
			// numbers.
			score.setScore(Integer.valueOf(scores[1][y]));
		}
		
	}
	public void setDisplayTablaSpectate(boolean isv2) {
		if(isv2) {
			
			this.displayTabla = "EGGWARS X PRO";
			
		}else {
			this.displayTabla = "EGGWARS";
			
		}
	}
	 public void setScoresTablaPartida(String[][] tablaScores) {
		 // tablaScores holds three parallel rows: [0] the score, [1] "true" for a plain line or
		 // anything else for a struck-through one, [2] a ChatColor name. For example
		 // {"4"},{"false"},{"BLUE"} gives a blue, struck-through "Team BLUE" line scored 4.
		 tamTabla = tablaScores[0].length;

			// Score entries are keyed by their text, so the previous texts are reset from the
			// board before new ones are written; otherwise stale lines would stay in the sidebar.
			for (int y = 0; y < 16; y++) {
				if (scores[0][y] != null) {
					board.resetScores(scores[0][y]);
				}
			}
			
			for (int y = 0; y < tamTabla; y++) {
		      if (tablaScores[1][y].equals("true")) {
		        this.scores[0][y] = ChatColor.valueOf(tablaScores[2][y]) + "Team " + tablaScores[2][y];
		        this.scores[1][y] = tablaScores[0][y];
		      } else {
		        this.scores[0][y] = ChatColor.valueOf(tablaScores[2][y]) + "" + ChatColor.STRIKETHROUGH + "Team " + tablaScores[2][y];
		        this.scores[1][y] = tablaScores[0][y];
		      }
		}
	 }
	 public void setScoresTablaSpectate() {
		  
		 for (int y = 0; y < 16; y++) {
					if (scores[0][y] != null) {
						board.resetScores(scores[0][y]);
					}
				}
	 	scores[0][0] = "_____________________";
	    scores[0][1] = "";
	    scores[0][2] = ChatColor.GREEN + "MAP";
	    scores[0][3] = ChatColor.GOLD + "" + ChatColor.BOLD + "" + arena.getArena();
	    scores[0][4] = " ";   //distinta de la linea en blanco de arriba
	    scores[0][5] = ChatColor.AQUA + "Players";
	    scores[0][6] = arena.jugadoresEnArena.size() + "/" + arena.getCantidaMaximaJugadores();
	    scores[0][7] = "--------------------";
	    scores[0][8] = ChatColor.GREEN + "-----by eggdev------";
	    // Scores run from 8 down to 0, so the sidebar, which lists the highest score first, shows
	    // the lines in array order.
	    scores[1][0] = "8";
	    scores[1][1] = "7";
	    scores[1][2] = "6";
	    scores[1][3] = "5";
	    scores[1][4] = "4";
	    scores[1][5] = "3";
	    scores[1][6] = "2";
	    scores[1][7] = "1";
	    scores[1][8] = "0";
	    tamTabla = 9;
	 }
	 
   	 /**
   	  * Logs the arena's player count and each player and board to the console. It then assigns
   	  * this board to each player and sends them a chat notice.
   	  */
   	 public void updateScoreTabla() {
   		 	
   		Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA + "------------" + arena.jugadoresEnArena.size());
           for (Player p : arena.jugadoresEnArena) {
        	   Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA + "------------" + p);
        	   Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA + "------------" + board);

               p.setScoreboard(this.board);
               p.sendMessage("updateScore");

           }
    
   	 }

	// Applies the team style and the sidebar scores to a single player
	static class TablaScoreTask implements Runnable {
		final Team team;
		final String color;
		final Player player;
		final TablaScore tabla;

		  TablaScoreTask(TablaScore tabla, Team team, String color, Player player) {
		    this.tabla = tabla;
		    this.team = team;
		    this.color = color;
		    this.player = player;
		  }

		  /**
		   * Performs the same steps as setScoreBoard, but first clears any score held under the
		   * player's own entry. It then shows the board to that one player only.
		   */
		  @Override
		  public void run() {
			 
			    if (team != null) {
			    	team.setDisplayName(this.color);  
			    	team.setPrefix(ChatColor.valueOf(color) + "");
			    } 
			    this.tabla.objective.setDisplaySlot(DisplaySlot.SIDEBAR);
				this.tabla.objective.setDisplayName(ChatColor.GOLD + "" + ChatColor.BOLD + "" + tabla.displayTabla);
				this.tabla.objective.getScoreboard().resetScores(player);
				
				for (int y = 0; y < this.tabla.tamTabla; y++) {
				    String currentCell = this.tabla.scores[0][y];
				    Score score = this.tabla.objective.getScore(currentCell);
				    score.setScore(Integer.valueOf(this.tabla.scores[1][y]));
				  }
				this.player.setScoreboard(this.tabla.board);
		      
		  }

		}
}
