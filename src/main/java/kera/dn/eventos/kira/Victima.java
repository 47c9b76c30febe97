/*
 * Carries the details of one death (victim, killer, a name, a cause and a flag) behind getters and
 * setters, and can check a roles configuration for a player's KHT entry.
 */
package kera.dn.eventos.kira;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Victima {
	private Player victima;
	private Player asesino;
	private String nombre;
	private Causa causa;
	boolean kht;
	
	public Victima(Player victima, Player asesino, String nombre,Causa causa,boolean kht) {
		this.victima = victima;
		this.asesino = asesino;
		this.nombre = nombre;
		this.causa = causa;
		this.kht = kht;
	}

	public Player getVictima() {
		return victima;
	}

	public void setVictima(Player victima) {
		this.victima = victima;
	}

	public Player getAsesino() {
		return asesino;
	}

	public void setAsesino(Player asesino) {
		this.asesino = asesino;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public Causa getCausa() {
		return causa;
	}

	public void setCausa(Causa causa) {
		this.causa = causa;
	}
	
	/**
	 * Answers from the given configuration alone: true when it holds a KHTs key for this player's
	 * name; the kht field is not consulted.
	 */
	public boolean isKHT(Player victima,FileConfiguration roles) {
		if(roles.contains("KHTs."+victima.getName())) {
			return true;
		}
		else {
			return false;
		}
	}

}
