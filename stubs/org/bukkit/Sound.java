/* Stand-in for the Bukkit API (no registry serves it): only the members the plugin calls. */
package org.bukkit;

public enum Sound {
	ENTITY_PLAYER_LEVELUP, ENTITY_LIGHTNING_BOLT_THUNDER, AMBIENT_CAVE
}
