/* Stand-in for the Bukkit API (no registry serves it): an in-memory player of the stand-in server. */
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.command.CommandSender;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;

public class Player implements CommandSender, Entity {
	private final Server server;
	private final String name;
	private String displayName;
	private boolean op;
	private boolean online;
	private boolean dead;
	private Location location;
	private GameMode gameMode = GameMode.SURVIVAL;
	private double health = 20;
	private final AttributeInstance maxHealth = new AttributeInstance(this, 20);
	private int fireTicks;
	private final Map<PotionEffectType, Integer> effects = new EnumMap<>(PotionEffectType.class);
	private final PlayerInventory inventory = new PlayerInventory();
	private Scoreboard scoreboard;
	private final Set<String> hidden = new HashSet<>();

	public Player(Server server, String name, Location location) {
		this.server = server;
		this.name = name;
		this.displayName = name;
		this.location = location;
	}

	@Override
	public String getName() { return name; }
	@Override
	public EntityType getType() { return EntityType.PLAYER; }
	public Player getPlayer() { return this; }
	public UUID getUniqueId() { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)); }
	public String getDisplayName() { return displayName; }
	public void setDisplayName(String name) { displayName = name == null ? this.name : name; }
	@Override
	public boolean isOp() { return op; }
	public void setOp(boolean value) { op = value; }
	@Override
	public boolean hasPermission(String permission) { return op; }
	public boolean isOnline() { return online; }
	public void setOnline(boolean value) { online = value; }
	public boolean isDead() { return dead; }
	public PlayerInventory getInventory() { return inventory; }
	public Location getLocation() { return location; }
	public World getWorld() { return location.getWorld(); }
	public GameMode getGameMode() { return gameMode; }
	public void setGameMode(GameMode mode) { gameMode = mode; }
	/**
	 * The argument is ignored, so every attribute gives the one max-health instance, unlike
	 * Bukkit.
	 */
	public AttributeInstance getAttribute(Attribute attribute) { return maxHealth; }
	public double getHealth() { return health; }
	public void setFireTicks(int ticks) { fireTicks = ticks; }
	public Scoreboard getScoreboard() { return scoreboard; }
	public void setScoreboard(Scoreboard board) { scoreboard = board; }

	@Override
	public void sendMessage(String message) {
		if (online) {
			server.print("[" + name + "] " + message);
		}
	}

	public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
		sendMessage("[title] " + title + (subtitle == null ? "" : " | " + subtitle));
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		sendMessage("[sound] " + sound);
	}

	/**
	 * No teleport event is called and the move never fails, unlike Bukkit.
	 */
	public boolean teleport(Location to) {
		location = to;
		server.print("[server] " + name + " teleported to " + to);
		return true;
	}

	public boolean addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect.getDuration());
		return true;
	}

	/**
	 * The plugin is ignored, so one showPlayer undoes any hide, whereas Bukkit keeps hides apart
	 * per plugin.
	 */
	public void hidePlayer(Plugin plugin, Player other) {
		if (other != this && hidden.add(other.getName())) {
			server.print("[server] " + other.getName() + " is hidden from " + name);
		}
	}

	public void showPlayer(Plugin plugin, Player other) {
		if (hidden.remove(other.getName())) {
			server.print("[server] " + other.getName() + " is visible to " + name);
		}
	}

	/** 0 kills the player; outside 0 to the max health it throws, as Bukkit does. */
	public void setHealth(double value) {
		if (value < 0 || value > maxHealth.getBaseValue()) {
			throw new IllegalArgumentException("Health must be between 0 and " + maxHealth.getBaseValue() + ", but was " + value);
		}
		health = value;
		if (health == 0 && !dead) {
			die();
		}
	}

	/** Creative and dead players take no damage. */
	public void damage(double amount) {
		if (!dead && gameMode != GameMode.CREATIVE) {
			setHealth(Math.max(0, health - amount));
		}
	}

	private void die() {
		dead = true;
		fireTicks = 0;
		effects.clear();
		List<ItemStack> drops = new ArrayList<>();
		// Only the 36 slots drop here, whereas Bukkit's drops also hold armour and the off hand.
		for (int i = 0; i < 36; i++) {
			if (inventory.getItem(i) != null) {
				drops.add(inventory.getItem(i));
			}
		}
		PlayerDeathEvent event = new PlayerDeathEvent(this, drops);
		server.getPluginManager().callEvent(event);
		if (!event.getKeepInventory()) {
			inventory.clear();
		}
		server.print("[server] " + name + " died");
	}

	public void respawn() {
		if (!dead) {
			server.print("[server] " + name + " is not dead");
			return;
		}
		dead = false;
		health = maxHealth.getBaseValue();
		// The respawn point is always 0, 64, 0 in the server's world here, not a bed or world
		// spawn as in Bukkit.
		PlayerRespawnEvent event = new PlayerRespawnEvent(this, new Location(server.getWorld(), 0, 64, 0));
		server.getPluginManager().callEvent(event);
		location = event.getRespawnLocation();
		server.print("[server] " + name + " respawned at " + location);
	}

	/** Burning costs 1 health a second, poison too but never the last point; effects wear off. */
	public void tick(long tick) {
		if (dead) {
			return;
		}
		if (fireTicks > 0) {
			fireTicks--;
			if (tick % 20 == 0) {
				damage(1);
			}
		}
		if (effects.containsKey(PotionEffectType.POISON) && tick % 20 == 0 && health > 1) {
			damage(Math.min(1, health - 1));
		}
		effects.replaceAll((type, left) -> left - 1);
		effects.values().removeIf(left -> left <= 0);
	}

	/** The console's inv: health, game mode, effects, then the filled slots. */
	public String describe() {
		return name + ": health " + health + "/" + maxHealth.getBaseValue() + ", " + gameMode + ", effects "
				+ effects.keySet() + inventory.describe();
	}
}
