/*
 * Listens for player deaths and, when the dead player's name has an entry under the Shinigamis
 * section of the roles configuration, keeps their inventory.
 */
package kera.dn.eventos.shinigami;

import kera.dn.DeathNote;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class RespawnShin implements Listener {
	private DeathNote dn;

	public RespawnShin(DeathNote dn) {
		this.dn = dn;
	}

	@EventHandler
	public void muerteShinigami(PlayerDeathEvent e) {
		FileConfiguration roles = dn.getRoles();
		Player jugador = e.getEntity();
		String nombre = jugador.getName();
		if (roles.contains("Shinigamis." + nombre)) {
			e.setKeepInventory(true);
			// Without clearing the drops, the kept items would also fall to the ground as copies.
			e.getDrops().clear();
		}
	}

}
