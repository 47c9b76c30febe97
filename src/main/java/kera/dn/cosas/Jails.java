/*
 * Stores jail definitions under "Jails.<nombre>" in the jails configuration held by dn, keeps the
 * names in jaillist, and reads occupant and responsible names back. Both writing methods call
 * dn.saveJails() last, so changes persist at once.
 */
package kera.dn.cosas;

import java.util.ArrayList;
import java.util.List;

import kera.dn.DeathNote;

import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Jails {
	private DeathNote dn;
	public Jails(DeathNote dn){
		this.dn = dn;
	}
	
	String nombre;
	double x;double y;	double z;
	float yaw; float pitch;
	World world;
	Player responsable;
	
	/**
	 * jaillist is changed only by addJail and removeJail in this class.
	 */
	public List<String> jaillist = new ArrayList<String>();
	
	public void addJail(String nombre, double x, double y, 
			double z, float yaw, float pitch, World world, Player ocupante, Player responsable) {
		FileConfiguration jails = dn.getJails();
		
		// Clearing the whole section first drops stale keys left by an earlier jail of the same
		// name. Re-adding a name replaces its section but appends the name to jaillist again.
		jails.set("Jails."+nombre, null);
		
		jails.set("Jails."+nombre+".nombre", nombre);
		
		jails.set("Jails."+nombre+".x", x);
		jails.set("Jails."+nombre+".y", y);
		jails.set("Jails."+nombre+".z", z);
		
		jails.set("Jails."+nombre+".yaw", yaw);
		jails.set("Jails."+nombre+".pitch", pitch);
		
		jails.set("Jails."+nombre+".world", world.getName());
		
		// A new jail starts Desocupada, stored as the enum constant's name.
		jails.set("Jails."+nombre+".estado", EstadoJail.Desocupada.toString());
		
		jails.set("Jails."+nombre+".ocupante", null);
		
		jaillist.add(nombre); // lo guardamos en la lista de jails
		
		dn.saveJails();
	}
	
	public void removeJail(String nombre) {
		FileConfiguration jails = dn.getJails();
		
		jails.set("Jails."+nombre, null);
		
		// List.remove removes only the first matching entry.
		jaillist.remove(nombre); //lo borramos de la lista
		
		dn.saveJails();
	}
	
	/**
	 * Returns null when the key is absent. addJail sets ocupante to null, which removes the key,
	 * so a freshly added jail returns null here.
	 */
	public String getOcupante(String jail) {
		FileConfiguration jails = dn.getJails();
		
		if(jails.contains("Jails." + jail + ".ocupante")) {
			String ocupante = jails.getString("Jails." + jail + ".ocupante").toString();
			return ocupante;
		}else {
			return null;
		}
	}
	
	public String getResponsable(String jail) {
		FileConfiguration jails = dn.getJails();
		
		if(jails.contains("Jails." + jail + ".responsable")) {
			String responsable = jails.getString("Jails." + jail + ".responsable").toString();
			return responsable;
		}else {
			return null;
		}
	}
}
