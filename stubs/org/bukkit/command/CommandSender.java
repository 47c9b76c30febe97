/* Stand-in for the Bukkit API (no registry serves it): only the members the plugin calls. */
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);

	boolean isOp();

	/** Permissions nobody registered default to op, as on a Bukkit server. */
	boolean hasPermission(String name);

	String getName();
}
