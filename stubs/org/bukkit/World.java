/* Stand-in for the Bukkit API (no registry serves it): the stand-in server's one world. */
package org.bukkit;

public class World {
	private final String name;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void strikeLightning(Location loc) {
		// Only prints a line; Bukkit's strikes and returns the LightningStrike.
		Bukkit.getServer().print("[server] lightning strikes at " + loc);
	}
}
