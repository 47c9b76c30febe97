/* Stand-in for Vault's economy API (no registry serves it): only the member the plugin calls. */
package net.milkbowl.vault.economy;

import org.bukkit.entity.Player;

public interface Economy {
	/**
	 * Returns nothing here; Vault's depositPlayer returns an EconomyResponse.
	 */
	void depositPlayer(Player player, double amount);
}
