/*
 * Models a member of the KHT role and manages that membership in two plugin configurations. In the
 * roles file, each member has a KHTs section holding UUID, rank, nickname, arrest count and
 * faults; the members file keeps a plain list of KHT names. addKHTs and removeKHTs write both
 * files, save them and announce the change to every online player with a title, broadcast and
 * sound. The counters on the object live in memory, and only aumentarKiraArrestado copies one into
 * the roles file.
 */
package kera.dn.rol;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import kera.dn.DeathNote;
import kera.dn.eventos.kht.Rango;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class KHT{
	private DeathNote dn;
	private String nick;
	private Rango rango;
	private int kirasArrestados;
	private int faltas;
	
	public KHT() {
		// Finds the running plugin by the name DeathNote; if none is registered this is null and
		// aumentarKiraArrestado then fails on getRoles.
		this.dn = (DeathNote) Bukkit.getServer().getPluginManager().getPlugin("DeathNote");
		this.setNick(null);
		this.setRango(Rango.Madera);
		this.setKirasArrestados(0);
		this.setFaltas(0);
	}
	
	
	public String getAutenticoNombre(Player jugador) {
		return jugador.getName();
	}

	public String getNick() {
		return nick;
	}



	public void setNick(String nick) {
		this.nick = nick;
	}



	public Rango getRango() {
		return rango;
	}



	public void setRango(Rango rango) {
		this.rango = rango;
	}



	public int aumentarKirasArrestados() {
		// Post-increment: returns the count before the step, so from 3 it returns 3 and leaves 4.
		return kirasArrestados++;
	}
	
	public int getKirasArrestados() {
		return kirasArrestados;
	}



	public void setKirasArrestados(int kirasArrestados) {
		this.kirasArrestados = kirasArrestados;
	}
	
	/**
	 * Writes in-memory count plus one and does not save the file.
	 */
	public boolean aumentarKiraArrestado(Player kht) {
		FileConfiguration roles = this.dn.getRoles();
		// Returns true for any KHT entry, even when no kiras-arrestados key exists and nothing is
		// written. The field itself is not raised, so two calls write the same number.
		if(roles.contains("KHTs."+kht.getName())) {
			if(roles.contains("KHTs."+kht.getName()+".kiras-arrestados")) {
				roles.set("KHTs."+kht.getName()+".kiras-arrestados",this.getKirasArrestados()+1);
			}
			return true;
		}
		else {
			return false;
		}
	}
	
	public void addKHTs(Player jugador,FileConfiguration roles,DeathNote dn) {
		FileConfiguration members = dn.getMembers();
		String nombre = jugador.getName();
		UUID uuid = jugador.getUniqueId();
		// Clearing the section first makes a repeated add reset rank, nickname and counters to the
		// starting values.
		roles.set("KHTs."+nombre,null);
		roles.set("KHTs."+nombre+".UUID",uuid.toString());
		roles.set("KHTs."+nombre+".rango",Rango.Madera.toString());
		roles.set("KHTs."+nombre+".nickname",null);
		roles.set("KHTs."+nombre+".kiras-arrestados",0);
		roles.set("KHTs."+nombre+".faltas",0);
		dn.saveRoles();
		if(members.contains("KHTs")) {
			List<String> khts = members.getStringList("KHTs");
			// The name check keeps a re-added member from appearing twice in the list.
			if(!khts.contains(jugador.getName())) {
				khts.add(jugador.getName());
				members.set("KHTs", khts);
			}
			dn.saveMembers();
		}
		else {
			List<String> khts = new ArrayList<>();
			if(!khts.contains(jugador.getName())) {
				khts.add(jugador.getName());
				members.set("KHTs", khts);
			}
			dn.saveMembers();
		}
		jugador.sendTitle(ChatColor.translateAlternateColorCodes('&', "&e&lBienvenido a KHT"),ChatColor.translateAlternateColorCodes('&', "&f¡Ahora &fa cazar Kiras!"),20, 60, 20);
		Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre+"&e¡Un nuevo miembro se ha unido a &6KHT&e!"));
		for(Player i : Bukkit.getOnlinePlayers()) {
			i.playSound(i.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 10, 0.95f);
		}
	}
	
	public void removeKHTs(Player jugador,FileConfiguration roles,DeathNote dn,String motivo) {
		FileConfiguration members = dn.getMembers();
		// getStringList yields an empty list when the key is absent, so removal still runs and
		// writes an empty list back.
		List<String> khts = members.getStringList("KHTs");
		khts.remove(jugador.getName());
		members.set("KHTs", khts);
		jugador.setDisplayName(jugador.getName());
		setNick(null);
		dn.saveMembers();
		String nombre = jugador.getName();
		roles.set("KHTs."+nombre,null);
		jugador.sendTitle(ChatColor.translateAlternateColorCodes('&', "&7Te han despedido"),("Motivo: "+motivo),20, 60, 20);
		Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre+"&eKHT &cha perdido a uno de sus miembros."));
		dn.saveRoles();
		for(Player i : Bukkit.getOnlinePlayers()) {
			i.playSound(i.getLocation(),Sound.ENTITY_PLAYER_LEVELUP,5,0.5f);
		}
	}


	public int getFaltas() {
		return faltas;
	}


	public void setFaltas(int faltas) {
		this.faltas = faltas;
	}
	
	public void aumentarFaltas() {
		faltas++;
	}

}
