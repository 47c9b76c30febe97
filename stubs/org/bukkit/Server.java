/* Stand-in for the Minecraft server behind the Bukkit API: one world, in-memory players, ticks. */
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public class Server {
	private final Consumer<String> out;
	private final File pluginsFolder;
	private final World world = new World("world");
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final PluginManager pluginManager = new PluginManager(this);
	private final ServicesManager servicesManager = new ServicesManager();
	private final BukkitScheduler scheduler = new BukkitScheduler(this);
	private final ScoreboardManager scoreboardManager = new ScoreboardManager();
	private final ConsoleCommandSender console = new ConsoleCommandSender(this);
	private long currentTick;

	public Server(File root, Consumer<String> out) {
		this.out = out;
		this.pluginsFolder = new File(root, "plugins");
	}

	/** Everything a player, the console or the world receives goes out here, colours stripped. */
	public void print(String line) {
		out.accept(ChatColor.stripColor(line));
	}

	public File getPluginsFolder() { return pluginsFolder; }
	public PluginManager getPluginManager() { return pluginManager; }
	public ServicesManager getServicesManager() { return servicesManager; }
	public BukkitScheduler getScheduler() { return scheduler; }
	public ScoreboardManager getScoreboardManager() { return scoreboardManager; }
	public ConsoleCommandSender getConsoleSender() { return console; }
	public long getCurrentTick() { return currentTick; }

	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	public World getWorld() {
		return world;
	}

	/** The player of that name, online or not, made on first join. */
	public Player getOrCreatePlayer(String name) {
		return players.computeIfAbsent(name, n -> new Player(this, n, new Location(world, 0, 64, 0)));
	}

	public Player getPlayerExact(String name) {
		for (Player p : getOnlinePlayers()) {
			if (p.getName().equalsIgnoreCase(name)) {
				return p;
			}
		}
		return null;
	}

	/** An exact name first, then the shortest online name that starts with it, ignoring case; a null name is refused. */
	public Player getPlayer(String name) {
		if (name == null) {
			throw new IllegalArgumentException("name cannot be null");
		}
		Player found = getPlayerExact(name);
		if (found != null) {
			return found;
		}
		for (Player p : getOnlinePlayers()) {
			if (p.getName().toLowerCase().startsWith(name.toLowerCase())
					&& (found == null || p.getName().length() < found.getName().length())) {
				found = p;
			}
		}
		return found;
	}

	/**
	 * A new list on each call, in join order; Bukkit's is an unmodifiable view.
	 */
	public List<Player> getOnlinePlayers() {
		List<Player> online = new ArrayList<>();
		for (Player p : players.values()) {
			if (p.isOnline()) {
				online.add(p);
			}
		}
		return online;
	}

	public int broadcastMessage(String message) {
		List<Player> online = getOnlinePlayers();
		for (Player p : online) {
			p.sendMessage(message);
		}
		console.sendMessage(message);
		return online.size();
	}

	/** One server tick: due tasks run, then burning and poisoned players take their damage. */
	public void tick() {
		currentTick++;
		scheduler.runDue(currentTick);
		for (Player p : getOnlinePlayers()) {
			p.tick(currentTick);
		}
	}
}
