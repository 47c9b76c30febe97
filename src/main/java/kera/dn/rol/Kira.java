/*
 * Models the Kira role, a player holding a Death Note linked to a shinigami, and keeps its data in
 * the plugin's roles and members configurations. addKira builds the Kiras section with UUID,
 * shinigami name, deal flag and two kill counters, lists the name in members, records the Kira
 * among the shinigami's owners, hands over the Death Note and announces it. removeKira reverses
 * these steps and also resets health and the eye deal through KiraCMD. Kill counters are read and
 * raised straight from the roles file.
 */
package kera.dn.rol;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import kera.dn.DeathNote;
import kera.dn.comandos.KiraCMD;
import kera.dn.cosas.Items;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.attribute.Attribute;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Kira {
	/**
	 * Only Players added through this same object appear here and in siKira; each new Kira
	 * instance starts with an empty list.
	 */
	public ArrayList<Player> kiras = new ArrayList<Player>();
	private DeathNote dn;
	private String nombre;
	private Player shinigami;

	private int asesinatosnormales;
	private int asesinatoskhts;
	/**
	 * Computed at field initialisation while both counters are still 0; it does not follow later
	 * changes, and the constructor sets it to 0 anyway.
	 */
	private int asesinatos = asesinatosnormales + asesinatoskhts;
	private boolean deal;
	private String ultimoAsesinato;

	public Kira(Player kira, FileConfiguration roles) {
		this.dn = (DeathNote) Bukkit.getServer().getPluginManager().getPlugin("DeathNote");
		this.nombre = kira.getName();
		this.asesinatos = 0;
		this.asesinatosnormales = 0;
		this.asesinatoskhts = 0;
		this.deal = false;
		this.ultimoAsesinato = null;
	}

	public String getNombre() {
		return nombre;
	}
	/**
	 * Reads and writes under the "Kiras." section addKira fills. Integer.valueOf throws if the
	 * value is missing or not numeric.
	 */
	public int aumentarAN(Player kira) {
		FileConfiguration roles = this.dn.getRoles();
		String path = "Kiras."+kira.getName()+".asesinados.normales";
		// For a stored 4 this writes 5, re-reads 5 from the configuration and returns it once the
		// file is saved.
		int an = Integer.valueOf(roles.getString(path));
		roles.set(path, an+1);
		int nuevoAn = Integer.valueOf(roles.getString(path));
		dn.saveRoles();
		return nuevoAn;
	}
	/**
	 * Same steps as aumentarAN on the asesinados.kht counter, and it throws the same way when that
	 * value is missing or not numeric.
	 */
	public int aumentarAKHT(Player kira) {
		FileConfiguration roles = this.dn.getRoles();
		String path = "Kiras."+kira.getName()+".asesinados.kht";
		int akht = Integer.valueOf(roles.getString(path));
		roles.set(path, akht+1);
		int nuevoAKHT = Integer.valueOf(roles.getString(path));
		dn.saveRoles();
		return nuevoAKHT;
	}

	public Player getShinigami() {
		return shinigami;
	}

	public int getAsesinatos() {
		return asesinatos;
	}

	public boolean siDeal() {
		return deal;
	}

	public String getUltimoAsesinato() {
		return ultimoAsesinato;
	}
	public int getAsesinatosnormales(Player kira) {
		FileConfiguration roles = this.dn.getRoles();
		String path = "Kiras."+kira.getName()+".asesinados.normales";
		int an = Integer.valueOf(roles.getString(path));
		return an;
	}
	public int getAsesinatosKHT(Player kira) {
		FileConfiguration roles = this.dn.getRoles();
		String path = "Kiras."+kira.getName()+".asesinados.kht";
		int akht = Integer.valueOf(roles.getString(path));
		return akht;
	}

	public void addKira(Player kira, Player shinigami, FileConfiguration roles,DeathNote dn) {
		FileConfiguration members = dn.getMembers();
		String nombre = kira.getName();
		UUID uuid = kira.getUniqueId();
		// Wipes any old section so a returning Kira starts from zeroed counters and no deal.
		roles.set("Kiras." + nombre, null);
		roles.set("Kiras." + nombre + ".UUID", uuid.toString());
		roles.set("Kiras." + nombre + ".shinigami", shinigami.getName());
		roles.set("Kiras." + nombre + ".deal", false);
		roles.set("Kiras." + nombre + ".asesinados", 0);
		// The counters live under asesinados, where aumentarAN, aumentarAKHT and the two getters
		// look for them.
		roles.set("Kiras." + nombre + ".asesinados.normales", 0);
		roles.set("Kiras." + nombre + ".asesinados.kht", 0);

		if (members.contains("Kiras")) {
			List<String> kiras = members.getStringList("Kiras");
			// There is no duplicate check here, so adding the same Kira twice lists the name
			// twice.
			kiras.add(kira.getName());
			members.set("Kiras", kiras);
			dn.saveMembers();
		} else {
			List<String> kiras = new ArrayList<>();
			kiras.add(kira.getName());
			members.set("Kiras", kiras);
			dn.saveMembers();
		}
		if (roles.contains("Shinigamis." + shinigami.getName() + "owners")) {
			List<String> owner = new ArrayList<>();
			owner.add(kira.getName());
		} else {
			// getStringList gives an empty list when none is stored, so the first owner starts a
			// new list; removeKira and removeShinigami read this list later.
			List<String> owner = roles
					.getStringList("Shinigamis." + shinigami.getName() + ".owners");
			owner.add(kira.getName());
			roles.set("Shinigamis." + shinigami.getName() + ".owners", owner);
		}
		dn.saveRoles();
		kira.getInventory().addItem(Items.DeathNote());
		kira.sendTitle(ChatColor.translateAlternateColorCodes('&', "&4&lEres Kira"),
				ChatColor.translateAlternateColorCodes('&', "&7Tu shinigami es " + shinigami.getName()), 20,
				60, 20);
		shinigami.sendMessage(ChatColor.translateAlternateColorCodes('&',
				dn.nombre + "&4" + kira.getName() + " &7es ahora el propietario de tu Death Note."));
		Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&',
				dn.nombre + "&4Ha caído una nueva Death Note al mundo"));
		for (Player i : Bukkit.getOnlinePlayers()) {
			i.playSound(i.getLocation(), Sound.ENTITY_LIGHTNING_BOLT_THUNDER, 10, 1);
		}
		this.kiras.add(kira);
		// The Kiras entry was written above, so this holds, and the Kira is shown the shinigami
		// whom addShinigami hides from everyone.
		if(roles.contains("Kiras."+kira.getName())) {
			kira.showPlayer(dn, shinigami);
		}
	}

	public void removeKira(Player kira, Player shinigami, FileConfiguration roles,DeathNote dn) {
		FileConfiguration members = dn.getMembers();
		String nombre = kira.getName();
		KiraCMD kcmd = new KiraCMD(dn);
		// The shinigami may be offline (null); its owners list, if any, is found by the name the Kira stored.
		String nombreShinigami = roles.getString("Kiras." + nombre + ".shinigami");
		// Deleting the section must come after reading the shinigami name, which is needed below
		// to update the owners list.
		roles.set("Kiras." + nombre, null);
		// The off-hand slot is checked and emptied only when the Death Note isn't found in the
		// inventory.
		if (kira.getInventory().contains(Items.DeathNote())) {
			kira.getInventory().removeItem(Items.DeathNote());
		} else if (kira.getInventory().getItemInOffHand().equals(Items.DeathNote())) {
			kira.getInventory().setItemInOffHand(new ItemStack(Material.AIR));
		}
		if (members.contains("Kiras")) {
			List<String> kiras = members.getStringList("Kiras");
			kiras.remove(kira.getName());
			members.set("Kiras", kiras);
			dn.saveMembers();
		} else {
			List<String> kiras = new ArrayList<>();
			kiras.remove(kira.getName());
			members.set("Kiras", kiras);
			dn.saveMembers();
		}
		kira.sendTitle(ChatColor.translateAlternateColorCodes('&', "&7Ya no eres Kira"), null, 20, 60, 20);
		if (shinigami != null) shinigami.sendMessage(ChatColor.translateAlternateColorCodes('&',
				dn.nombre + "&4" + kira.getName() + " &7ha dejado de ser Kira."));
		Bukkit.broadcastMessage(
				ChatColor.translateAlternateColorCodes('&', dn.nombre + "&7Uno de los &4Kiras&7 ha caído."));
		if (nombreShinigami != null) {
			List<String> owners = roles.getStringList("Shinigamis." + nombreShinigami + ".owners");
			owners.remove(nombre);
			roles.set("Shinigamis." + nombreShinigami + ".owners", owners);
		}
		dn.saveRoles();
		kira.getAttribute(Attribute.GENERIC_MAX_HEALTH).setBaseValue(20.0);
		kira.setHealth(20.0);
		kcmd.removeEyeDeal(kira);
		for (Player i : Bukkit.getOnlinePlayers()) {
			i.playSound(i.getLocation(), Sound.ENTITY_LIGHTNING_BOLT_THUNDER, 10, 1);
		}
		this.kiras.remove(kira);
		// Undoes the showPlayer from addKira, so the shinigami is hidden again for this player.
		if (shinigami != null) kira.hidePlayer(dn, shinigami);
	}
	public boolean siKira(String kira) {
		for(int i = 0;i<kiras.size();i++) {
			if (kiras.get(i).getPlayer().getName().equals(kira)) {
				return true;
			}
		}
		return false;
	}
}
