/*
 * Manages the shinigami role. Adding one records the player in this object's list and the members
 * file, writes a Shinigamis section with UUID, hands out the Death Note and wings chestplate, and
 * hides every tracked shinigami from every online player. Removing one strips those items, takes
 * the role from each online Kira listed among its owners through Kira.removeKira, and makes the
 * player visible again. siShinigami answers only from the in-memory list, so it knows only players
 * added through this same object.
 */
package kera.dn.rol;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import kera.dn.DeathNote;
import kera.dn.cosas.Items;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Shinigamis {
	private DeathNote dn;
	private Player shinigami;
	public ArrayList<Player> shinigamis = new ArrayList<Player>();
	public List<String> owners = new ArrayList<>();

	public Shinigamis(DeathNote dn, Player shinigamis) {
		this.dn = dn;
	}

	public boolean siShinigami(Player shinigami) {
		if (shinigamis.contains(shinigami)) {
			return true;
		}
		return false;
	}

	public void addShinigami(Player shinigami) {
		FileConfiguration roles = dn.getRoles();
		FileConfiguration members = dn.getMembers();
		String nombre = shinigami.getName();
		UUID uuid = shinigami.getUniqueId();
		this.shinigamis.add(shinigami);
		shinigami.sendTitle(ChatColor.translateAlternateColorCodes('&', "&8&lShinigami"),
				ChatColor.translateAlternateColorCodes('&', "&7Bienvenido al mundo humano"), 20, 60, 20);
		shinigami.getInventory().addItem(Items.DeathNote());
		shinigami.getInventory().setChestplate(Items.AlasShinigami());
		// Clearing the section first drops any old owners before the UUID is written.
		roles.set("Shinigamis." + nombre, null);
		roles.set("Shinigamis." + nombre + ".UUID", uuid.toString());
		// There is no duplicate check, so adding a player twice lists the name twice in members.
		if (members.contains("Shinigamis")) {
			List<String> shinigamis = members.getStringList("Shinigamis");
			shinigamis.add(nombre);
			members.set("Shinigamis", shinigamis);
			dn.saveMembers();
		} else {
			List<String> shinigamis = new ArrayList<>();
			shinigamis.add(nombre);
			members.set("Shinigamis", shinigamis);
			dn.saveMembers();
		}
		// Owners start empty.
		roles.set("Shinigamis." + nombre + ".owners", null);
		// Re-hides every tracked shinigami for every online player; the new one is already in the
		// list, so the second loop repeats its hide alongside the sound.
		for(Player i : Bukkit.getOnlinePlayers()) {
			for(Player s : this.shinigamis) {
				i.hidePlayer(dn, s);
			}
		}
		for (Player j : Bukkit.getOnlinePlayers()) {
			j.playSound(j.getLocation(), Sound.AMBIENT_CAVE, 10, 1);
			j.hidePlayer(dn, shinigami);
		}
		dn.saveRoles();
	}

	public void removeShinigami(Player shinigami) {
		FileConfiguration roles = dn.getRoles();
		FileConfiguration members = dn.getMembers();
		String nombre = shinigami.getName();
		this.shinigamis.remove(shinigami);
		shinigami.sendTitle(ChatColor.translateAlternateColorCodes('&', "&c&lExiliado"),
				ChatColor.translateAlternateColorCodes('&', "&7Has sido devuelto al mundo Shinigami"), 20, 60, 20);
		if (shinigami.getInventory().contains(Items.DeathNote())) {
			shinigami.getInventory().removeItem(Items.DeathNote());
		} else if (shinigami.getInventory().getItemInOffHand().equals(Items.DeathNote())) {
			shinigami.getInventory().setItemInOffHand(new ItemStack(Material.AIR));
		}
		try {
			// An empty chest slot can give null here; the exception is caught so removal carries
			// on.
			if (shinigami.getInventory().getChestplate().equals(Items.AlasShinigami())) {
				shinigami.getInventory().setChestplate(new ItemStack(Material.AIR));
			}
		} catch (Exception e) {

		}
		// Read before the section is deleted below. Each owner still holding the Kira role is
		// stripped of it, and each such removal also saves both files.
		List<String> owner = roles.getStringList("Shinigamis." + shinigami.getName() + ".owners");
		for (String k : owner) {
			Player borrado = Bukkit.getPlayer(k);
			// Owners that are offline cannot be resolved to a Player
			if (borrado != null && roles.contains("Kiras." + borrado.getName())) {
				Kira kr = new Kira(borrado, roles);
				kr.removeKira(borrado, shinigami, roles, dn);
				borrado.sendMessage(ChatColor.translateAlternateColorCodes('&',
						dn.nombre + "&cTu Shinigami ha regresado al mundo de los shinigamis."));
			}
		}
		roles.set("Shinigamis." + nombre, null);
		for (Player j : Bukkit.getOnlinePlayers()) {
			j.playSound(j.getLocation(), Sound.AMBIENT_CAVE, 10, 1);
			// Reverses the hiding done in addShinigami.
			j.showPlayer(dn,shinigami);
		}
		if (members.contains("Shinigamis")) {
			List<String> kiras = members.getStringList("Shinigamis");
			kiras.remove(nombre);
			members.set("Shinigamis", kiras);
			dn.saveMembers();
		} else {
			List<String> kiras = new ArrayList<>();
			kiras.remove(nombre);
			members.set("Shinigamis", kiras);
			dn.saveMembers();
		}
		dn.saveRoles();
	}

	public Player getShinigami() {
		return shinigami;
	}

}
