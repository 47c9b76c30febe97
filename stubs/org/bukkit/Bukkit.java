/* Stand-in for the Bukkit API (no registry serves it): only the members the plugin calls. */
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {
	/**
	 * Each setServer replaces it, where Bukkit's setServer refuses a second server.
	 */
	private static Server server;

	private Bukkit() {
	}

	public static Server getServer() { return server; }

	/** Called by the stand-in server as it starts. */
	public static void setServer(Server server) { Bukkit.server = server; }

	public static ConsoleCommandSender getConsoleSender() { return server.getConsoleSender(); }
	public static Player getPlayer(String name) { return server.getPlayer(name); }
	public static Collection<Player> getOnlinePlayers() { return server.getOnlinePlayers(); }
	public static int broadcastMessage(String message) { return server.broadcastMessage(message); }
	public static BukkitScheduler getScheduler() { return server.getScheduler(); }
	public static World getWorld(String name) { return server.getWorld(name); }
	public static ScoreboardManager getScoreboardManager() { return server.getScoreboardManager(); }
}
