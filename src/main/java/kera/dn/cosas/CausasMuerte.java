/*
 * Supplies death-cause text: a colored list to show players, and for each cause a list of
 * lowercase spellings, with and without accents, to match against written text. Each call builds a
 * new list, so a caller may change its copy without affecting later calls.
 */
package kera.dn.cosas;

import java.util.ArrayList;

import org.bukkit.ChatColor;

public class CausasMuerte {
	/**
	 * The '&' codes are turned into section-sign color codes here, so each entry already carries
	 * its color and a leading dash for display.
	 */
	public static ArrayList<String> causas() {
		ArrayList<String> causas = new ArrayList<String>();
		
		causas.add(ChatColor.translateAlternateColorCodes('&', "&4- Ataque cardiaco"));
		causas.add(ChatColor.translateAlternateColorCodes('&', "&6- Incineracion"));
		causas.add(ChatColor.translateAlternateColorCodes('&', "&e- Fulminacion"));
		causas.add(ChatColor.translateAlternateColorCodes('&', "&2- Intoxicacion"));
		
		return causas;
	}
	/**
	 * Both accented and unaccented forms are listed, so text typed either way can be matched.
	 */
	public static ArrayList<String> ataquecardiaco() {
		ArrayList<String> causa = new ArrayList<String>();
		// This joined, no-space form also matches text written without a space.
		causa.add("ataquecardiaco");
		causa.add("ataque cardiaco");
		causa.add("ataque cardíaco");
		causa.add("ataque al corazon");
		causa.add("ataque al corazón");
		causa.add("paro cardiaco"); causa.add("paro cardíaco"); 
		
		return causa;
	}
	public static ArrayList<String> incineracion() {
		ArrayList<String> causa = new ArrayList<String>();
		causa.add("incinerado");
		causa.add("incinerada");
		causa.add("incineración");	 causa.add("incineracion");
		causa.add("quemado"); causa.add("ardido");
		causa.add("fuego");
		
		return causa;
	}
	public static ArrayList<String> fulminacion() {
		ArrayList<String> causa = new ArrayList<String>();
		causa.add("fulminacion"); causa.add("fulminación");
		causa.add("fulminado");
		causa.add("rayo");
		
		return causa;
	}
	public static ArrayList<String> intoxicacion() {
		ArrayList<String> causa = new ArrayList<String>();
		causa.add("intoxicacion"); causa.add("intoxicación");
		causa.add("intoxicado");
		causa.add("toxico"); causa.add("tóxico");
		causa.add("veneno"); causa.add("envenenado");
		
		return causa;
	}
	
}
