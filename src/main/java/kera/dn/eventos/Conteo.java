/*
 * Periodically compares two team totals read from the roles file and announces which team leads.
 * KillsKiras sums each Kira's kht kill counter, and ArrestadosKiras sums each KHT's
 * kiras-arrestados counter. ganador compares the two totals and returns "Kiras", "KHT" or null on
 * a tie. ejecucion schedules conteo on the server's main thread; conteo broadcasts the result with
 * both totals and deposits 500 into one player of the leading team.
 */
package kera.dn.eventos;

import kera.dn.DeathNote;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

public class Conteo{

	private DeathNote dn;

	/**
	 * Id returned by the scheduler in ejecucion; it stays 0 until ejecucion runs.
	 */
	int taskID;
	/**
	 * Used as both the initial delay and the period of the repeating task, in server ticks.
	 */
	long ticks;
	
	public Conteo(DeathNote dn, long ticks){ this.dn = dn; this.ticks=ticks; }
	
	/**
	 * Adds up the counters of every entry under Kiras, and entries without asesinados.kht add
	 * nothing; for example, two Kiras with 3 and 2 give 5. The Kiras section must exist, because
	 * getConfigurationSection returns null otherwise.
	 */
	public int KillsKiras(){
		
		int killstotales = 0;
		FileConfiguration roles = dn.getRoles();
		
		for(String j : roles.getConfigurationSection("Kiras").getKeys(false)){
			if(roles.contains("Kiras."+j+".asesinados.kht"))
			{
				// The value is read as a string and then parsed, so a non-numeric value throws
				// NumberFormatException.
				int kills = Integer.valueOf(roles.getString("Kiras."+j+".asesinados.kht"));
		
				killstotales = killstotales + kills;
			}
		}
		return killstotales;
	}

	/**
	 * Works the same way as KillsKiras, but over the KHTs section and its kiras-arrestados
	 * counters.
	 */
	public int ArrestadosKiras(){
		
		int arrestostotales = 0;
		FileConfiguration roles = dn.getRoles();
		
		for(String j : roles.getConfigurationSection("KHTs").getKeys(false)){
			if(roles.contains("KHTs."+j+".kiras-arrestados"))
			{
				int arrestos = Integer.valueOf(roles.getString("KHTs."+j+".kiras-arrestados"));
				arrestostotales = arrestostotales + arrestos;
			}
		}
		return arrestostotales;
	}
	
	/**
	 * Each comparison calls both totals again, which re-reads the roles file. For example, 5 kills
	 * and 3 arrests give "Kiras", while 3 and 3 fall through to null.
	 */
	public String ganador(){
		String winner;
		
		if(KillsKiras()>ArrestadosKiras()){
			winner="Kiras";
		}else if(KillsKiras()<ArrestadosKiras()){
			winner="KHT";
		}else winner=null;
		
		return winner;
	}
	
	/**
	 * The first run comes one period (ticks) after scheduling, then one every period; calling
	 * this twice schedules a second task and overwrites taskID.
	 */
	public void ejecucion(){
		BukkitScheduler sh = Bukkit.getServer().getScheduler();
		taskID = sh.scheduleSyncRepeatingTask(dn, new Runnable(){
			public void run() {
			
				conteo();
			}
		}, ticks, ticks);
	}
	
	/**
	 * The tie branch broadcasts the totals but pays nobody. In the winning branches, the payment
	 * is skipped entirely when no online member of that team has a free inventory slot.
	 */
	public void conteo(){
		FileConfiguration roles = dn.getRoles();
		
		if("Kiras".equals(ganador())){	
			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre+"&7Van ganando los &4&lKiras&7. Aquí va una pequeña recompensa"));
			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', "&eKiras capturados: "+ArrestadosKiras()));
			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', "&cKHTs asesinados: "+KillsKiras()));
			// Only the first online team member with a free inventory slot is rewarded
			for(Player j : Bukkit.getOnlinePlayers()){
				// Team membership is tested by the player's name as a key under Kiras.
				if(roles.contains("Kiras."+j.getName()))
				{
					if(j.getInventory().firstEmpty()!=-1){
						Economy econ = dn.getEconomy();
						// The return ends the whole conteo call, not just the loop, so at most one
						// deposit happens per run.
						econ.depositPlayer(j, 500);
						return;
					}
				}
			}
		}else if("KHT".equals(ganador())){
			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre+"&7Van ganando los &6&lKHT"));
			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', "&eKiras capturados: "+ArrestadosKiras()));
			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', "&cKHTs asesinados: "+KillsKiras()));
			// Only the first online team member with a free inventory slot is rewarded
			for(Player j : Bukkit.getOnlinePlayers()){
				if(roles.contains("KHTs."+j.getName()))
				{
					if(j.getInventory().firstEmpty()!=-1){
						Economy econ = dn.getEconomy();
						econ.depositPlayer(j, 500);
						return;
					}
				}
			}
		}else if(ganador()==null){
			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre+"&7¡Hay un empate entre equipos!"));
			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', "&eKiras capturados: "+ArrestadosKiras()));
			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', "&cKHTs asesinados: "+KillsKiras()));
			
		}
	}

}
