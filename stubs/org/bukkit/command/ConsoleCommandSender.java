/* Stand-in for the Bukkit API (no registry serves it): the server console, printed as [console]. */
package org.bukkit.command;

import org.bukkit.Server;

public class ConsoleCommandSender implements CommandSender {
	private final Server server;

	public ConsoleCommandSender(Server server) {
		this.server = server;
	}

	@Override
	public void sendMessage(String message) {
		server.print("[console] " + message);
	}

	@Override
	public boolean isOp() { return true; }

	@Override
	public boolean hasPermission(String name) { return true; }

	@Override
	public String getName() { return "CONSOLE"; }
}
