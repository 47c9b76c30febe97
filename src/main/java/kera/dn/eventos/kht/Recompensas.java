/*
 * Supplies per-rank rewards from the plugin config under Recompensas: an item stack and a money
 * amount for each of the six ranks, plus a named honor emerald. Each getter first writes a default
 * if its key is missing, then reads the value back, so an untouched config fills itself on first
 * use. Item defaults are DIAMOND with counts 1, 2, 3, 5, 7 and 11 for madera through esmeralda.
 * Money defaults are 100, 200, 300, 500, 700 and 1100.
 */
package kera.dn.eventos.kht;

import java.util.ArrayList;
import java.util.List;

import kera.dn.DeathNote;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Recompensas {

	private DeathNote dn;
	/**
	 * Used only by esmeralda(); every other method fetches dn.getConfig() on each call.
	 */
	private FileConfiguration config;
	

	public Recompensas(DeathNote dn, FileConfiguration config) {
		this.dn = dn;
		this.config = config;
	}

	/**
	 * Used only in the contains checks; the set and get calls spell out the full path.
	 */
	String path = "Recompensas";
	
	public ItemStack madera(){
		
		FileConfiguration config = dn.getConfig();
		
		// Only the material key is tested, so a config with a material but no cantidad skips the
		// defaults.
		if(!config.contains(path + ".madera.material")){
			
			config.set("Recompensas.madera.material","DIAMOND");
			
			config.set("Recompensas.madera.cantidad", 1);
			
			dn.saveConfig();
		}
		
		// Material.valueOf needs the exact enum constant name, such as DIAMOND; any other text
		// throws IllegalArgumentException.
		Material material = Material.valueOf(config.getString("Recompensas.madera.material"));
		
		// getString returns the stored number as text, e.g. "1", which Integer.valueOf turns back
		// into 1.
		int cantidad = Integer.valueOf(config.getString("Recompensas.madera.cantidad"));
		
		dn.saveConfig();
		
		ItemStack item = new ItemStack(material, cantidad);

		return item;
	}

	public ItemStack piedra(){
		
		FileConfiguration config = dn.getConfig();
		
		if(!config.contains(path + ".piedra.material")){
			
			config.set("Recompensas.piedra.material", "DIAMOND");
			
			config.set("Recompensas.piedra.cantidad", 2);
			
			dn.saveConfig();
		}
		
		Material material = Material.valueOf(config.getString("Recompensas.piedra.material"));
		
		int cantidad = Integer.valueOf(config.getString("Recompensas.piedra.cantidad"));
		
		dn.saveConfig();
		
		ItemStack item = new ItemStack(material, cantidad);

		return item;
	}

	public ItemStack hierro(){
		
		FileConfiguration config = dn.getConfig();
		
		if(!config.contains(path + ".hierro.material")){
			
			config.set("Recompensas.hierro.material", "DIAMOND");
			
			config.set("Recompensas.hierro.cantidad", 3);
			
			dn.saveConfig();
		}
		
		Material material = Material.valueOf(config.getString("Recompensas.hierro.material"));
		
		int cantidad = Integer.valueOf(config.getString("Recompensas.hierro.cantidad"));
		
		dn.saveConfig();
		
		ItemStack item = new ItemStack(material, cantidad);

		return item;
	}

	public ItemStack oro(){
		
		FileConfiguration config = dn.getConfig();
		
		if(!config.contains(path + ".oro.material")){
			
			config.set("Recompensas.oro.material", "DIAMOND");
			
			config.set("Recompensas.oro.cantidad", 5);
			
			dn.saveConfig();
		}
		
		Material material = Material.valueOf(config.getString("Recompensas.oro.material"));
		
		int cantidad = Integer.valueOf(config.getString("Recompensas.oro.cantidad"));
		
		dn.saveConfig();
		
		ItemStack item = new ItemStack(material, cantidad);

		return item;
	}

	public ItemStack diamante(){
		
		FileConfiguration config = dn.getConfig();
		
		if(!config.contains(path + ".diamante.material")){
			
			config.set("Recompensas.diamante.material", "DIAMOND");
			
			config.set("Recompensas.diamante.cantidad", 7);
			
			dn.saveConfig();
		}
		
		Material material = Material.valueOf(config.getString("Recompensas.diamante.material"));
		
		int cantidad = Integer.valueOf(config.getString("Recompensas.diamante.cantidad"));
		
		dn.saveConfig();
		
		ItemStack item = new ItemStack(material, cantidad);

		return item;
	}

	public ItemStack esmeralda(){

		// Reads and writes the config handed to the constructor rather than dn.getConfig(); the
		// saveConfig below writes the plugin's own config.
		if(!config.contains(path + ".esmeralda.material")){

			config.set("Recompensas.esmeralda.material","DIAMOND");

			// Unlike the other item getters, nothing is saved right after these defaults; the only
			// save is the saveConfig call that follows the read.
			config.set("Recompensas.esmeralda.cantidad", 11);
		}

		Material material = Material.valueOf(config.getString("Recompensas.esmeralda.material"));

		int cantidad = Integer.valueOf(config.getString("Recompensas.esmeralda.cantidad"));
		
		dn.saveConfig();
		
		ItemStack item = new ItemStack(material, cantidad);
		
		return item;
	}

	public ItemStack honor(){
		
		FileConfiguration config = dn.getConfig();
		
		// The honor item lives under esmeralda.honor, beside the esmeralda rank's own material and
		// cantidad.
		if(!config.contains(path + ".esmeralda.honor.material")){
			
			config.set("Recompensas.esmeralda.honor.material", "EMERALD");
			
			config.set("Recompensas.esmeralda.honor.cantidad", 1);
			
			config.set("Recompensas.esmeralda.honor.nombre", "&2Esmeralda de honor");
			
			config.set("Recompensas.esmeralda.honor.lorelinea1", "&a&oPara aquellos muy");

			config.set("Recompensas.esmeralda.honor.lorelinea2", "&a&odedicados en su trabajo");
			
			dn.saveConfig();
			
		}
		
		Material material = Material.valueOf(config.getString("Recompensas.esmeralda.honor.material"));
		
		int cantidad = Integer.valueOf(config.getString("Recompensas.esmeralda.honor.cantidad"));
		
		String nombre = config.getString("Recompensas.esmeralda.honor.nombre");

		String lorelinea1 = config.getString("Recompensas.esmeralda.honor.lorelinea1");

		String lorelinea2 = config.getString("Recompensas.esmeralda.honor.lorelinea2");
		
		ItemStack esmeralda = new ItemStack(material, cantidad);
		
		ItemMeta esmeta = esmeralda.getItemMeta();

		// translateAlternateColorCodes turns each & code into a colour code, so &2 makes the name
		// dark green and &a&o makes the lore green italic.
		esmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', nombre));
		
		List<String> esmlore = new ArrayList<>();

		esmlore.add(ChatColor.translateAlternateColorCodes('&', lorelinea1));

		esmlore.add(ChatColor.translateAlternateColorCodes('&', lorelinea2));
		
		// setLore replaces any lore with exactly these two lines, in this order.
		esmeta.setLore(esmlore);
		
		// The edited meta must be set back on the stack; changes to esmeta alone do not show on
		// the item.
		esmeralda.setItemMeta(esmeta);
		
		return esmeralda;
	}

	public int sueldoMadera(){

		FileConfiguration config = dn.getConfig();

		// The default is set in memory only; it reaches disk when a later saveConfig runs, such as
		// the one in any item getter.
		if(!config.contains("Recompensas.madera.dinero")){

			config.set("Recompensas.madera.dinero", 100);

		}

		int sueldo = Integer.valueOf(config.getString("Recompensas.madera.dinero"));

		return sueldo;

	}

	public int sueldoPiedra(){

		FileConfiguration config = dn.getConfig();

		if(!config.contains("Recompensas.piedra.dinero")){

			config.set("Recompensas.piedra.dinero", 200);

		}

		int sueldo = Integer.valueOf(config.getString("Recompensas.piedra.dinero"));

		return sueldo;

	}

	public int sueldoHierro(){

		FileConfiguration config = dn.getConfig();

		if(!config.contains("Recompensas.hierro.dinero")){

			config.set("Recompensas.hierro.dinero", 300);

		}

		int sueldo = Integer.valueOf(config.getString("Recompensas.hierro.dinero"));

		return sueldo;

	}

	public int sueldoOro(){

		FileConfiguration config = dn.getConfig();

		if(!config.contains("Recompensas.oro.dinero")){

			config.set("Recompensas.oro.dinero", 500);

		}

		int sueldo = Integer.valueOf(config.getString("Recompensas.oro.dinero"));

		return sueldo;

	}

	public int sueldoDiamante(){

		FileConfiguration config = dn.getConfig();

		if(!config.contains("Recompensas.diamante.dinero")){

			config.set("Recompensas.diamante.dinero", 700);

		}

		int sueldo = Integer.valueOf(config.getString("Recompensas.diamante.dinero"));

		return sueldo;

	}

	public int sueldoEsmeralda(){

		FileConfiguration config = dn.getConfig();

		if(!config.contains("Recompensas.esmeralda.dinero")){

			// Esmeralda pays 1100 by default, the highest of the six ranks.
			config.set("Recompensas.esmeralda.dinero", 1100);

		}

		int sueldo = Integer.valueOf(config.getString("Recompensas.esmeralda.dinero"));

		return sueldo;

	}

}
