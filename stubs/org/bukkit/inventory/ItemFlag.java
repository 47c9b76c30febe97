/* Stand-in for the Bukkit API (no registry serves it): only the members the plugin calls. */
package org.bukkit.inventory;

public enum ItemFlag {
	HIDE_ENCHANTS, HIDE_ATTRIBUTES, HIDE_UNBREAKABLE
}
