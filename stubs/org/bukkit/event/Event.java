/* Stand-in for the Bukkit API (no registry serves it): only the members the plugin calls. */
package org.bukkit.event;

/** Every stand-in event can be cancelled; the server reads it only for the cancellable ones. */
public abstract class Event {
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
