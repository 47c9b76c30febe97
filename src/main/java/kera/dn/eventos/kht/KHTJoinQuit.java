/*
 * Gives players listed under KHTs in the roles file their stored nickname: on join it becomes
 * their display name and appears in the join message, and on quit it replaces the name in the quit
 * message. Players without a KHTs.<name>.nick entry keep the default messages.
 */
package kera.dn.eventos.kht;

import kera.dn.DeathNote;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class KHTJoinQuit implements Listener{

	private DeathNote dn;
	
	public KHTJoinQuit(DeathNote dn) {
		this.dn = dn;
	}
	
	@EventHandler
	public void alEntrar(PlayerJoinEvent e){
		
		Player jugador = e.getPlayer();
		
		String nombre = jugador.getName();
		
		String path = "KHTs." + nombre + ".nick";
		
		// contains is checked first so getString only runs for players who have a nickname.
		if(dn.getRoles().contains(path)){
			
			String nickname = dn.getRoles().getString(path);
			
			jugador.setDisplayName(nickname);
			
			e.setJoinMessage(ChatColor.YELLOW + nickname + " joined the game");
		}
	}
	
	@EventHandler
	public void alSalir(PlayerQuitEvent e){
		
		Player jugador = e.getPlayer();
		
		String nombre = jugador.getName();
		
		String path = "KHTs." + nombre + ".nick";
		
		if(dn.getRoles().contains(path)){
			
			String nickname = dn.getRoles().getString(path);
			
			
			e.setQuitMessage(ChatColor.YELLOW + nickname + " left the game");
		}
		
		
	}
	
}
