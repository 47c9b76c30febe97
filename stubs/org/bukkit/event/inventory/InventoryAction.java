/* Stand-in for the Bukkit API (no registry serves it): only the members the plugin calls. */
package org.bukkit.event.inventory;

public enum InventoryAction {
	MOVE_TO_OTHER_INVENTORY, NOTHING
}
