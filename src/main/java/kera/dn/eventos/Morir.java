/*
 * Handles player deaths: when the config flag Eliminar-rol-al-morir is true, the dying player
 * loses a KHT or Kira role and the roles file is saved. If the flag is missing, the first death
 * writes it as false and saves the config, so roles are kept by default.
 */
package kera.dn.eventos;

import kera.dn.DeathNote;
import kera.dn.rol.KHT;
import kera.dn.rol.Kira;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class Morir implements Listener{
	
	private DeathNote dn;
	
	public Morir(DeathNote dn){ this.dn = dn;}

	@EventHandler
	public void alMorir(PlayerDeathEvent e){
		FileConfiguration config = dn.getConfig();
		FileConfiguration roles = dn.getRoles();
		
		Player jugador = e.getEntity();
		String nombre = jugador.getName();
		
		if(!config.contains("Eliminar-rol-al-morir")){
			config.set("Eliminar-rol-al-morir", false);
			dn.saveConfig();
		}
		// The flag is read as a string and parsed with Boolean.valueOf, so anything other than a
		// case-insensitive "true" keeps the role.
		if(Boolean.valueOf(config.getString("Eliminar-rol-al-morir"))){
		
			// KHTs is checked before Kiras, so a name listed under both only loses the KHT role.
			if(roles.contains("KHTs."+nombre)){
				KHT kht = new KHT();
				kht.removeKHTs(jugador, roles, dn, "Muerte");
				dn.saveRoles();
				return;
			}else if(roles.contains("Kiras."+nombre)){
				String shini = roles.getString("Kiras."+nombre+".shinigami");
				// Null when the shinigami is offline or none is stored; removeKira then skips what needs it.
				Player shinigami = shini == null ? null : Bukkit.getPlayer(shini);
				Kira kira = new Kira(jugador, roles);
				kira.removeKira(jugador, shinigami, roles, dn);
				dn.saveRoles();
				return;
			}
		}
	}
}
