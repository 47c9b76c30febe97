/* Stand-in for the Bukkit API (no registry serves it): only the members the plugin calls. */
package org.bukkit;

public enum Material {
	AIR(64), WRITABLE_BOOK(1), WRITTEN_BOOK(16), ELYTRA(1), FEATHER(64), DIAMOND(64), EMERALD(64);

	private final int maxStackSize;

	Material(int maxStackSize) {
		this.maxStackSize = maxStackSize;
	}

	public int getMaxStackSize() {
		return maxStackSize;
	}
}
