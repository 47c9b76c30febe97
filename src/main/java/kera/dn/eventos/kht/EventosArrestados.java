/*
 * Keeps jailed players confined, using the Jails section of dn.getJails() as the record of who is
 * held where. Each handler reads that section afresh on every event and walks every jail entry. An
 * entry matches a player when its estado equals Ocupada ignoring case and its ocupante equals the
 * player's name exactly, case included. Block breaking, hitting other entities and interacting are
 * cancelled for a matched player, while respawn and join send the player to the jail's stored
 * position. The loops stop at the first match, so if one name appears in two occupied jails, the
 * first key returned wins.
 */
package kera.dn.eventos.kht;

import java.util.Iterator;

import kera.dn.DeathNote;
import kera.dn.comandos.KHTCMD;
import kera.dn.cosas.EstadoJail;
import kera.dn.cosas.Jails;
import kera.dn.rol.subrol.Arrestado;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;

public class EventosArrestados implements Listener{

	private DeathNote dn;
	
	public EventosArrestados(DeathNote dn) {
		this.dn = dn;
	}
	
	KHTCMD khtcmd = new KHTCMD(dn);
	Jails jails = new Jails(dn);
	Arrestado arr = new Arrestado(dn);
	
	@EventHandler
	public void romper(BlockBreakEvent e){
		
		Player jugador = e.getPlayer();
		
		FileConfiguration jails = dn.getJails();		
		
		// getKeys(false) returns only the direct children of Jails, one key per jail, not their
		// nested fields.
		for(String n : jails.getConfigurationSection("Jails").getKeys(false)){
			
			String nombre = jails.getString("Jails." + n + ".ocupante");
			String estado = jails.getString("Jails." + n + ".estado");
			
			if(estado.equalsIgnoreCase("Ocupada") && nombre.equals(jugador.getName())){
				
				e.setCancelled(true);
				
				return;
				
			}
				
		}	
		
	}
	
	@EventHandler
	public void pegar(EntityDamageByEntityEvent e){
		
		// Only player attackers are checked; damage from mobs or from projectiles, whose damager
		// is the projectile itself, passes through untouched.
		if(!(e.getDamager() instanceof Player)){
			
			return;
			
		}
		
		Player jugador = (Player)e.getDamager();
		
		FileConfiguration jails = dn.getJails();
		
		for(String n : jails.getConfigurationSection("Jails").getKeys(false)){
			
			String nombre = jails.getString("Jails." + n + ".ocupante");
			String estado = jails.getString("Jails." + n + ".estado");
			
			if(estado.equalsIgnoreCase("Ocupada") && nombre.equals(jugador.getName())){
				
				e.setCancelled(true);
				
				return;
				
			}
			
		}
		
	}
	
	@EventHandler
	public void interactuar(PlayerInteractEvent e){
		
		FileConfiguration jails = dn.getJails();
		
		Player jugador = e.getPlayer();
		
		// Same occupant test as romper; a match cancels the interaction whatever block or item it
		// involves.
		for(String n : jails.getConfigurationSection("Jails").getKeys(false)){
			
			String nombre = jails.getString("Jails." + n + ".ocupante");
			String estado = jails.getString("Jails." + n + ".estado");
			
			if(estado.equalsIgnoreCase("Ocupada") && nombre.equals(jugador.getName())){
				
				e.setCancelled(true);
				
				return;
				
			}
			
		}
		
	}
	
	@EventHandler
	public void respawn(PlayerRespawnEvent e){
		
		FileConfiguration jails = dn.getJails();
		
		Player jugador = e.getPlayer();
		
		for(String i : jails.getConfigurationSection("Jails").getKeys(false)){
			
			String nombre = jails.getString("Jails." + i + ".ocupante");
			String estado = jails.getString("Jails." + i + ".estado");
			
			if(estado.equalsIgnoreCase("Ocupada") && nombre.equals(jugador.getName())){
				
				// Coordinates and angles are kept as strings and parsed here, so an x of "10.5"
				// gives 10.5; parsing happens only for the matched jail.
				double x = Double.valueOf(jails.getString("Jails." + i + ".x"));
				double y = Double.valueOf(jails.getString("Jails." + i + ".y"));
				double z = Double.valueOf(jails.getString("Jails." + i + ".z"));
				float yaw = Float.valueOf(jails.getString("Jails." + i + ".yaw"));
				float pitch = Float.valueOf(jails.getString("Jails." + i + ".pitch"));
				
				// The world is looked up by its stored name; Bukkit.getWorld returns null if no
				// loaded world has that name.
				World world = Bukkit.getWorld(jails.getString("Jails." + i + ".world"));
				
				Location l = new Location(world, x, y, z, yaw, pitch);
				
				// Setting the respawn location, rather than teleporting, makes the player reappear
				// in the cell straight after death.
				e.setRespawnLocation(l);
				
				return;
				
			}
			
		}
		
	}
	
	@EventHandler
	public void unirse(PlayerJoinEvent e){
		
		FileConfiguration jails = dn.getJails();
		
		Player jugador = e.getPlayer();
		
		for(String i : jails.getConfigurationSection("Jails").getKeys(false)){
			
			String nombre = jails.getString("Jails." + i + ".ocupante");
			String estado = jails.getString("Jails." + i + ".estado");
			
			// equalsIgnoreCase ignores case, so lowering the enum's text does not change which
			// entries match.
			if(estado.equalsIgnoreCase(EstadoJail.Ocupada.toString().toLowerCase()) && nombre.equals(jugador.getName())){
				
				double x = Double.valueOf(jails.getString("Jails." + i + ".x"));
				double y = Double.valueOf(jails.getString("Jails." + i + ".y"));
				double z = Double.valueOf(jails.getString("Jails." + i + ".z"));
				float yaw = Float.valueOf(jails.getString("Jails." + i + ".yaw"));
				float pitch = Float.valueOf(jails.getString("Jails." + i + ".pitch"));
				
				World world = Bukkit.getWorld(jails.getString("Jails." + i + ".world"));
				
				Location l = new Location(world, x, y, z, yaw, pitch);
				
				// On join the player is moved into the cell at once, so logging out and back in
				// does not free them.
				e.getPlayer().teleport(l);
				
				return;
				
			}
			
		}
		
	}
	
}
