/*
 * Chooses where a player respawns: in the jail they occupy if there is one, otherwise at a
 * configured spawn point, otherwise wherever the server already planned. Both locations are
 * rebuilt from string fields for x, y, z, yaw, pitch and a world name.
 */
package kera.dn.eventos;

import kera.dn.DeathNote;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;

public class Respawn implements Listener{
	
	private DeathNote dn;

	public Respawn(DeathNote dn) { this.dn = dn; }

	@EventHandler
	public void respawnear(PlayerRespawnEvent e){
		FileConfiguration config = dn.getConfig();
		FileConfiguration jails = dn.getJails();
		
		// The Jails section must exist, and every jail needs both estado and ocupante set, because
		// the comparisons below are called on those values.
		for(String i : jails.getConfigurationSection("Jails").getKeys(false)){
			String nombre = jails.getString("Jails."+i+".ocupante");
			String estado = jails.getString("Jails."+i+".estado");
			if(estado.equalsIgnoreCase("Ocupada")){
				// The estado check ignores case, but this name check is exact. The first matching
				// occupied jail wins, and its return skips the spawn fallback.
				if(nombre.equals(e.getPlayer().getName())){
					double x = Double.valueOf(jails.getString("Jails."+i+".x"));
					double y = Double.valueOf(jails.getString("Jails."+i+".y"));
					double z = Double.valueOf(jails.getString("Jails."+i+".z"));
					float yaw = Float.valueOf(jails.getString("Jails."+i+".yaw"));
					float pitch = Float.valueOf(jails.getString("Jails."+i+".pitch"));
		    		World world = Bukkit.getWorld(jails.getString("Jails."+i+".world"));
		    		Location l = new Location(world, x, y, z, yaw, pitch);	   
		    		e.setRespawnLocation(l);
		    		return;
				}
			}
		}
		
		// contains only confirms that the Spawn section exists; each field inside it must still be
		// present and numeric for the parsing to succeed.
		if(config.contains("Spawn")){
			double x = Double.valueOf(config.getString("Spawn.x"));
			double y = Double.valueOf(config.getString("Spawn.y"));
			double z = Double.valueOf(config.getString("Spawn.z"));
			float yaw = Float.valueOf(config.getString("Spawn.yaw"));
			float pitch = Float.valueOf(config.getString("Spawn.pitch"));
			World world = dn.getServer().getWorld(config.getString("Spawn.world"));
			Location l = new Location(world, x, y, z, yaw, pitch);	   
			e.setRespawnLocation(l);  
		}
	} 
}
