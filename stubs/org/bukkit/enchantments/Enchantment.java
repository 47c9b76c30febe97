/* Stand-in for the Bukkit API (no registry serves it): only the members the plugin calls. */
package org.bukkit.enchantments;

public enum Enchantment {
	VANISHING_CURSE, BINDING_CURSE
}
