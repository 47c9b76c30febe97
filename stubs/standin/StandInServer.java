/*
 * Stand-in for a Bukkit/Spigot server (no registry serves one): loads plugin.yml's main class,
 * enables it, reads the console lines of ../shared/JOBS.md from standard input, prints what each
 * player and the console receive, and disables the plugin at the end of input.
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerEditBookEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;

public class StandInServer {
	private final Server server;
	private JavaPlugin plugin;
	private Item lastDropped;

	/** A server whose plugins folder is under root, printing each line to out. */
	public StandInServer(File root, Consumer<String> out) {
		server = new Server(root, out);
		Bukkit.setServer(server);
	}

	public static void main(String[] args) throws IOException {
		StandInServer s = new StandInServer(new File("."), System.out::println);
		s.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			s.line(line);
		}
		s.stop();
	}

	/** Vault and its economy first, then plugin.yml's main class, made and enabled. */
	public void start() {
		Vault vault = new Vault();
		server.getPluginManager().addPlugin(vault);
		server.getServicesManager().register(Economy.class, vault);
		try {
			String main = new PluginDescriptionFile(getClass().getClassLoader().getResource("plugin.yml")).getMain();
			plugin = (JavaPlugin) Class.forName(main).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException ex) {
			throw new IllegalStateException("cannot load the plugin's main class", ex);
		}
		server.getPluginManager().addPlugin(plugin);
		plugin.onEnable();
	}

	public void stop() {
		plugin.onDisable();
	}

	/** One console line, as set out in ../shared/JOBS.md. */
	public void line(String line) {
		String[] w = line.trim().split(" ", 3);
		if (w[0].isEmpty() || w[0].startsWith("#")) {
			return;
		}
		if (w[0].equals("wait")) {
			for (long t = Math.round(Double.parseDouble(w[1]) * 20); t > 0; t--) {
				server.tick();
			}
			return;
		}
		String rest = line.trim().substring(w[0].length()).trim();
		if (w[0].equals("console")) {
			dispatch(server.getConsoleSender(), rest);
			return;
		}
		Player p = server.getOrCreatePlayer(w[0]);
		String verb = w.length > 1 ? w[1] : "";
		String arg = w.length > 2 ? w[2] : "";
		if (verb.equals("join")) {
			join(p);
		} else if (!p.isOnline()) {
			server.print("[server] " + p.getName() + " is not online");
		} else if (verb.startsWith("/")) {
			dispatch(p, rest.substring(1));
		} else {
			act(p, verb, arg);
		}
	}

	private void join(Player p) {
		if (p.isOnline()) {
			server.print("[server] " + p.getName() + " is already online");
			return;
		}
		p.setOnline(true);
		PlayerJoinEvent event = new PlayerJoinEvent(p, ChatColor.YELLOW + p.getName() + " joined the game");
		server.getPluginManager().callEvent(event);
		if (event.getJoinMessage() != null) {
			for (Player o : server.getOnlinePlayers()) {
				o.sendMessage(event.getJoinMessage());
			}
		}
	}

	private void act(Player p, String verb, String arg) {
		switch (verb) {
			case "quit": {
				PlayerQuitEvent event = new PlayerQuitEvent(p, ChatColor.YELLOW + p.getName() + " left the game");
				server.getPluginManager().callEvent(event);
				p.setOnline(false);
				if (event.getQuitMessage() != null) {
					for (Player o : server.getOnlinePlayers()) {
						o.sendMessage(event.getQuitMessage());
					}
				}
				break;
			}
			case "op":
				p.setOp(true);
				server.print("[server] " + p.getName() + " is now op");
				break;
			case "say": {
				Set<Player> recipients = new LinkedHashSet<>(server.getOnlinePlayers());
				AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(p, arg, recipients);
				if (fire(event)) {
					for (Player r : recipients) {
						// The line sent here is always the original text. A listener's setMessage
						// or setFormat has no effect, unlike a server, which builds the line from
						// the event's format and message.
						r.sendMessage("<" + p.getDisplayName() + "> " + arg);
					}
				}
				break;
			}
			case "write":
				write(p, arg);
				break;
			case "drop": {
				ItemStack hand = p.getInventory().getItemInMainHand();
				if (hand.getType() == Material.AIR) {
					break;
				}
				p.getInventory().setItemInMainHand(null);
				Item item = new Item(hand);
				if (fire(new PlayerDropItemEvent(p, item))) {
					lastDropped = item;
					server.print("[server] " + p.getName() + " dropped " + hand);
				} else {
					p.getInventory().setItemInMainHand(hand);
				}
				break;
			}
			case "shift": {
				int slot = Integer.parseInt(arg);
				ItemStack item = p.getInventory().getItem(slot);
				// A click on an empty slot is reported as NOTHING, as a server does.
				if (fire(new InventoryClickEvent(p, item, item == null ? InventoryAction.NOTHING : InventoryAction.MOVE_TO_OTHER_INVENTORY)) && item != null) {
					// Only an empty slot in the other part of the inventory is taken here. A
					// server first merges the item into matching stacks.
					int to = slot < 9 ? 9 : 0;
					while (to < (slot < 9 ? 36 : 9) && p.getInventory().getItem(to) != null) {
						to++;
					}
					if (to < (slot < 9 ? 36 : 9)) {
						p.getInventory().setItem(slot, null);
						p.getInventory().setItem(to, item);
						server.print("[server] " + p.getName() + " moved " + item + " to slot " + to);
					}
				}
				break;
			}
			case "pickup":
				if (lastDropped != null && fire(new EntityPickupItemEvent(p, lastDropped))) {
					p.getInventory().addItem(lastDropped.getItemStack());
					server.print("[server] " + p.getName() + " picked up " + lastDropped.getItemStack());
					lastDropped = null;
				}
				break;
			case "break":
				server.print("[server] " + p.getName() + (fire(new BlockBreakEvent(p)) ? " broke a block" : " could not break the block"));
				break;
			case "hit": {
				Player other = server.getPlayer(arg);
				if (other != null && fire(new EntityDamageByEntityEvent(p, other))) {
					// A successful hit always deals 1 damage in this stub, whatever the event
					// carries. A server applies the damage set on the event.
					other.damage(1);
					server.print("[server] " + p.getName() + " hit " + other.getName());
				} else {
					server.print("[server] " + p.getName() + " could not hit " + arg);
				}
				break;
			}
			case "use":
				server.print("[server] " + p.getName() + (fire(new PlayerInteractEvent(p)) ? " used the item" : " could not use the item"));
				break;
			case "tp": {
				double[] c = Arrays.stream(arg.split(" ")).mapToDouble(Double::parseDouble).toArray();
				p.teleport(new Location(server.getWorld(), c[0], c[1], c[2]));
				break;
			}
			case "gamemode":
				p.setGameMode(GameMode.valueOf(arg.toUpperCase()));
				server.print("[server] " + p.getName() + " is now in " + arg + " mode");
				break;
			case "die":
				p.setHealth(0);
				break;
			case "respawn":
				p.respawn();
				break;
			case "inv":
				for (String l : p.describe().split("\n")) {
					server.print("[server] " + l);
				}
				break;
			case "sidebar": {
				Objective o = p.getScoreboard() == null ? null : p.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
				p.sendMessage("[sidebar] " + (o == null ? "(none)" : o.getDisplayName()));
				if (o != null) {
					o.lines().forEach(l -> p.sendMessage("[sidebar] " + l));
				}
				break;
			}
			default:
				server.print("[server] unknown action: " + verb);
		}
	}

	/**
	 * PlayerEditBookEvent for text on page 1 of the book in the main hand. Unless cancelled, the
	 * new meta goes to the stack the edit began with, so a book a listener put in its place stays.
	 */
	private void write(Player p, String text) {
		ItemStack book = p.getInventory().getHeldStack();
		if (book == null || book.getType() != Material.WRITABLE_BOOK) {
			server.print("[server] " + p.getName() + " holds no book to write in");
			return;
		}
		BookMeta previous = (BookMeta) book.getItemMeta();
		BookMeta written = previous.clone();
		written.setPage(1, text);
		PlayerEditBookEvent event = new PlayerEditBookEvent(p, previous, written);
		if (fire(event)) {
			book.setItemMeta(event.getNewBookMeta());
		}
	}

	/** Calls the event; true when it was not cancelled. */
	private boolean fire(Event event) {
		server.getPluginManager().callEvent(event);
		return !event.isCancelled();
	}

	/** A command by its plugin.yml name or alias, ignoring case. */
	private void dispatch(CommandSender sender, String commandLine) {
		String[] parts = commandLine.split(" ", -1);
		String label = parts[0].toLowerCase();
		for (Map.Entry<String, PluginCommand> c : plugin.getCommands().entrySet()) {
			if (c.getKey().equals(label) || c.getValue().getAliases().contains(label)) {
				c.getValue().execute(sender, label, Arrays.copyOfRange(parts, 1, parts.length));
				return;
			}
		}
		sender.sendMessage("Unknown command. Type \"/help\" for help.");
	}
}
