/*
 * Reroutes chat from players whose roles-config nick is set and differs from their name: each
 * online player with a true Kiras deal flag gets the line with the sender's account name instead.
 */
package kera.dn.eventos.kira;

import kera.dn.DeathNote;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatOjos implements Listener {

	private DeathNote dn;

	public ChatOjos (DeathNote dn) {
		this.dn = dn;
	}
	
	// Players with the eyes deal see the real name of a KHT using a nick
	@EventHandler
	public void verNombre(AsyncPlayerChatEvent e) {
		FileConfiguration roles = dn.getRoles();
		Player jugador = e.getPlayer();
		String nombre = jugador.getName();
		String mensaje = e.getMessage();
		if (!roles.contains("KHTs." + nombre + ".nick")) return;
		String nick = roles.getString("KHTs." + nombre + ".nick");
		if (nick == null) return;
		if (nick.equals(nombre)) return;
		for (Player j : Bukkit.getOnlinePlayers()) {
			String name = j.getName();
			if (!roles.contains("Kiras." + name + ".deal")) continue;
			Boolean deal = roles.getBoolean("Kiras." + name + ".deal");
			// Taking the reader out of the recipients stops their normal copy, so they see only
			// this red bold line; the sender gets it too if they hold the flag.
			if (deal) {
				e.getRecipients().remove(j);
				j.sendMessage(ChatColor.translateAlternateColorCodes('&', "&4&l<" + nombre + ">&f " + mensaje));
			}
		}
	}
	
	
	
}
