/* Stand-in for the Bukkit API (no registry serves it): only the members the plugin calls. */
package org.bukkit;

/**
 * No ADVENTURE here, unlike Bukkit's GameMode.
 */
public enum GameMode {
	SURVIVAL, CREATIVE, SPECTATOR
}
