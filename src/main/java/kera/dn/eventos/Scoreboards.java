/*
 * Keeps a per-player sidebar scoreboard in step with the roles file. score schedules a repeating
 * task on the main thread. For each online player, that task builds a fresh Kira or KHT board from
 * the player's entry, or gives a blank board to players with no role. Each build creates a new
 * Scoreboard with one sidebar objective, and the score values set the line order, with the highest
 * score at the top.
 */
package kera.dn.eventos;

import kera.dn.DeathNote;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class Scoreboards {
	
	private DeathNote dn;
	
	public Scoreboards(DeathNote dn){ this.dn = dn;}

    /**
     * Id of the repeating task started by score.
     */
    int taskID;
    int tiempo;
    
    /**
     * The first run has no delay and later runs come every ticks ticks. Calling score again starts
     * a second task and overwrites taskID.
     */
    public void score(int ticks){
    	BukkitScheduler schedule = Bukkit.getServer().getScheduler();
    	taskID = schedule.scheduleSyncRepeatingTask(dn, new Runnable() {
            public void run() {
            	FileConfiguration roles = dn.getRoles();
            	
       			for(Player j : Bukkit.getOnlinePlayers()){
       				
       				// Kiras is checked before KHTs, so a name listed under both gets the Kira
       				// board.
       				if(roles.contains("Kiras."+j.getName())){
       					actScoreKira(j, roles);
       				}else if(roles.contains("KHTs."+j.getName())){
       					actScoreKHT(j, roles);
       				}else{
       					// Giving a new empty board clears any sidebar left over from a role the
       					// player no longer has.
       					j.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
       				}
       			}

            }
            }, 0, ticks);
    }
    
    /**
     * Builds the Kira sidebar from the player's two kill counters, the deal flag and the shinigami
     * name.
     */
    public void actScoreKira(Player jugador, FileConfiguration roles){
        ScoreboardManager manager = Bukkit.getScoreboardManager();
        Scoreboard tablero = manager.getNewScoreboard();

        Objective rol = tablero.registerNewObjective("dn", "dummy", ChatColor.translateAlternateColorCodes('&', "&4&lKira"));
        rol.setDisplaySlot(DisplaySlot.SIDEBAR);

        // Both kill counters must exist as integers; a missing one makes Integer.valueOf fail.
        // Total shown is their sum, e.g. 3 normal plus 2 KHT gives 5.
        int an = Integer.valueOf(roles.getString("Kiras."+jugador.getName()+".asesinados.normales"));
        int akht = Integer.valueOf(roles.getString("Kiras."+jugador.getName()+".asesinados.kht"));
        int at = an+akht;
        // The deal value must be present. Each "true" becomes a coloured Sí and each "false" a
        // coloured No, and any other text is shown unchanged.
        String deal = roles.getString("Kiras."+jugador.getName()+".deal")
                .replace("true", ChatColor.translateAlternateColorCodes('&', "&4Sí"))
                .replace("false", ChatColor.translateAlternateColorCodes('&', "&fNo"));
        String shini = roles.getString("Kiras."+jugador.getName()+".shinigami");

        // Sidebar entries are identified by their text, so each line needs distinct text to appear
        // on its own.
        Score linea = rol.getScore(ChatColor.translateAlternateColorCodes('&', "&m                     "));
        Score killsT = rol.getScore(ChatColor.translateAlternateColorCodes('&', "&fAsesinatos:&c "+at));
        Score killsKHT = rol.getScore(ChatColor.translateAlternateColorCodes('&', "&f• KHTs:&a "+akht));
        Score killsN = rol.getScore(ChatColor.translateAlternateColorCodes('&', "&f• Normales:&7 "+an));
        Score blanco =  rol.getScore("         ");
        Score shinigami = rol.getScore(ChatColor.translateAlternateColorCodes('&', "&7Shinigami:"));
        // Because of string concatenation, a missing shinigami is printed as the word null.
        Score nombre = rol.getScore(ChatColor.translateAlternateColorCodes('&', "&4&l"+shini));
        Score eyedeal = rol.getScore(ChatColor.translateAlternateColorCodes('&', "&7Trato del ojo: "));
        Score trato = rol.getScore(ChatColor.translateAlternateColorCodes('&', deal));

        // The scores from 0 to 8 only order the lines: the deal answer sits at the bottom and the
        // separator at the top.
        trato.setScore(0);
        eyedeal.setScore(1);
        nombre.setScore(2);
        shinigami.setScore(3);
        blanco.setScore(4);
        killsN.setScore(5);
        killsKHT.setScore(6);
        killsT.setScore(7);
        linea.setScore(8);

        jugador.setScoreboard(tablero);
    }
    
    /**
     * Builds the KHT sidebar from arrests, offences, rank and nickname. kiras-arrestados and
     * faltas must be numeric, and rango must be present because equalsIgnoreCase is called on it.
     */
    public void actScoreKHT(Player jugador, FileConfiguration roles){
        ScoreboardManager manager = Bukkit.getScoreboardManager();
        Scoreboard tablero = manager.getNewScoreboard();

        Objective rol = tablero.registerNewObjective("dn", "dummy", ChatColor.translateAlternateColorCodes('&', "&6&lKHT"));
        rol.setDisplaySlot(DisplaySlot.SIDEBAR);

        int kiras = Integer.valueOf(roles.getString("KHTs."+jugador.getName()+".kiras-arrestados"));
        int faltas = Integer.valueOf(roles.getString("KHTs."+jugador.getName()+".faltas"));
        String rango = roles.getString("KHTs."+jugador.getName()+".rango");
        String nick = roles.getString("KHTs."+jugador.getName()+".nick");

        Score line = rol.getScore(ChatColor.translateAlternateColorCodes('&', "&m                         "));
        // A rango outside the six names listed below leaves rank on this placeholder entry.
        Score rank = rol.getScore("");    
        Score offense = rol.getScore("");  
        Score nickname= rol.getScore("ninguno");
        
        // Each known rank is shown in its own colour. Matching ignores case, but the stored
        // spelling is what gets printed.
        if(rango.equalsIgnoreCase("esmeralda")){
            rank = rol.getScore(ChatColor.translateAlternateColorCodes('&', "&eRango: &a"+rango));
        }else if(rango.equalsIgnoreCase("diamante")){
            rank = rol.getScore(ChatColor.translateAlternateColorCodes('&', "&eRango: &b"+rango));
        }else if(rango.equalsIgnoreCase("oro")){
            rank = rol.getScore(ChatColor.translateAlternateColorCodes('&', "&eRango: &e"+rango));
        }else if(rango.equalsIgnoreCase("hierro")){
            rank = rol.getScore(ChatColor.translateAlternateColorCodes('&', "&eRango: &7"+rango));
        }else if(rango.equalsIgnoreCase("piedra")){
            rank = rol.getScore(ChatColor.translateAlternateColorCodes('&', "&eRango: &8"+rango));
        }else if(rango.equalsIgnoreCase("madera")){
            rank = rol.getScore(ChatColor.translateAlternateColorCodes('&', "&eRango: &6"+rango));
        }
        // When no nick is stored, the line shows ninguno.
        if(nick!=null){
            nickname = rol.getScore(ChatColor.translateAlternateColorCodes('&', "&eNickname: &f"+nick));
        }else nickname = rol.getScore(ChatColor.translateAlternateColorCodes('&', "&eNickname: &fninguno"));
        
        Score blank =  rol.getScore("         ");

        Score arrested = rol.getScore(ChatColor.translateAlternateColorCodes('&', "&eKiras arrestados: &f"+kiras));

        // A count of zero or less is shown in neutral colours. Any positive count turns the line
        // red; for example, 2 is shown as "Faltas: 2" in red.
        if(faltas<=0){
            offense = rol.getScore(ChatColor.translateAlternateColorCodes('&', "&eFaltas: &f"+faltas));
        }else{
            offense = rol.getScore(ChatColor.translateAlternateColorCodes('&', "&4Faltas: &c"+faltas));
        }

        // Six lines are ranked 0 to 5, with offences at the bottom and the separator on top.
        offense.setScore(0);
        arrested.setScore(1);
        blank.setScore(2);
        nickname.setScore(3);
        rank.setScore(4);
        line.setScore(5);

        jugador.setScoreboard(tablero);

    }
}
