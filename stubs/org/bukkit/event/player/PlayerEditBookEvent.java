/* Stand-in for the Bukkit API (no registry serves it): only the members the plugin calls. */
package org.bukkit.event.player;

import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerEditBookEvent extends Event {
	private final Player player;
	private final BookMeta previous;
	private BookMeta newMeta;

	public PlayerEditBookEvent(Player player, BookMeta previous, BookMeta newMeta) {
		this.player = player;
		this.previous = previous;
		this.newMeta = newMeta;
	}

	public Player getPlayer() {
		return player;
	}

	public BookMeta getPreviousBookMeta() { return previous.clone(); }
	public BookMeta getNewBookMeta() { return newMeta.clone(); }
	public void setNewBookMeta(BookMeta meta) { newMeta = meta.clone(); }
}
