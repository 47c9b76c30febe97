/* Stand-in for the Bukkit API (no registry serves it): a command named in plugin.yml. */
package org.bukkit.command;

import java.util.List;

public class Command {
	private final String usage;
	private final List<String> aliases;

	protected Command(String name, String usage, List<String> aliases) {
		this.usage = usage == null ? "/" + name : usage;
		this.aliases = aliases;
	}

	public String getUsage() { return usage; }
	public List<String> getAliases() { return aliases; }
}
