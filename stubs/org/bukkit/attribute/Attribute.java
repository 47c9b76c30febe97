/* Stand-in for the Bukkit API (no registry serves it): only the members the plugin calls. */
package org.bukkit.attribute;

public enum Attribute {
	GENERIC_MAX_HEALTH
}
