/* Stand-in for the Bukkit API (no registry serves it): hands a typed command to its executor. */
package org.bukkit.command;

import java.util.List;

import org.bukkit.ChatColor;

public class PluginCommand extends Command {
	private CommandExecutor executor;

	public PluginCommand(String name, String usage, List<String> aliases) {
		super(name, usage, aliases);
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/** As Bukkit does: false from the executor sends the usage; an exception an internal error. */
	public boolean execute(CommandSender sender, String label, String[] args) {
		boolean ok;
		// No permission check runs before the executor, unlike Bukkit's PluginCommand.
		try {
			// With no executor set, the plugin's own onCommand answers false, as in Bukkit.
			ok = executor != null && executor.onCommand(sender, this, label, args);
		} catch (RuntimeException ex) {
			sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
			org.bukkit.Bukkit.getServer().print("[server] ERROR in /" + label + ": " + ex);
			return false;
		}
		if (!ok) {
			for (String line : getUsage().replace("<command>", label).split("\n")) {
				sender.sendMessage(line);
			}
		}
		return ok;
	}
}
