/* Stand-in for the Vault plugin and an economy behind it: balances in memory, each payment printed. */
package standin;

import java.util.HashMap;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class Vault implements Plugin, Economy {
	private final Map<String, Double> balances = new HashMap<>();

	@Override
	public String getName() {
		return "Vault";
	}

	@Override
	public void depositPlayer(Player player, double amount) {
		double balance = balances.merge(player.getName(), amount, Double::sum);
		Bukkit.getServer().print("[server] Vault: " + amount + " paid to " + player.getName() + " (balance " + balance + ")");
	}
}
