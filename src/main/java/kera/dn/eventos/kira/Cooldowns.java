/*
 * Runs a per-second countdown that ends in a player's death. death() schedules a repeating task
 * that lowers the shared tiempo field once per run. At 40 it warns both the killer and the victim.
 * At 30, 20, 10 and 3 to 1 it tells the killer the time left. At 0 it calls Muerte.matar, cancels
 * itself through taskID and updates the Escribir list. The killer's text depends on the Causa
 * value; the victim hears only the first warning.
 */
package kera.dn.eventos.kira;

import java.util.ArrayList;

import kera.dn.DeathNote;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

public class Cooldowns {

	private DeathNote dn;
	private Player asesino;
	private Player victima;
	private Causa causa;
	/**
	 * Not used here except to pass unchanged to Muerte.matar at zero.
	 */
	private boolean kht;
	
	/**
	 * Holds the ID returned by scheduleSyncRepeatingTask so the runnable can cancel its own task;
	 * it is a field because an anonymous class cannot assign to a local.
	 */
	int taskID;
	/**
	 * Seconds left. The runnable lowers it once per run, and the values 40, 30, 20, 10, 3 to 1 and
	 * 0 decide what is sent.
	 */
	int tiempo;
	
	/**
	 * Only stores the arguments; nothing is scheduled until death() runs, and each call to death()
	 * starts another task that changes the same tiempo and taskID.
	 */
	public Cooldowns(Player asesino, Player victima, Causa causa, int tiempo, boolean kht, DeathNote dn) {
		this.dn = dn;
		this.tiempo = tiempo;
		this.victima = victima;
		this.causa = causa;
		this.kht = kht;
		this.asesino = asesino;
	}
	
	/**
	 * Reads the written list once before scheduling; the victim's entry is removed when they die,
	 * and then this list is stored back.
	 */
	public void death() {
		Escribir esc = new Escribir(dn);
		ArrayList<String> escritos = esc.getEscritos();
		BukkitScheduler sh = Bukkit.getServer().getScheduler();
		// No delay and a period of 20 ticks, so each run is one second at 20 ticks per second.
		// Starting from 40: warnings at 0s, 10s, 20s and 30s, then 3, 2, 1 at 37s to 39s, and the
		// kill when tiempo reaches 0 at 40s.
		taskID = sh.scheduleSyncRepeatingTask(dn, new Runnable() { 
			@Override
			public void run() {
				// Runs when the countdown starts at 40. Each branch lowers tiempo and returns, so
				// no later block runs in the same second.
				if (tiempo == 40){
					if (causa.equals(Causa.ATAQUECARDIACO)) {
						asesino.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&4" + victima.getName() +" &7está a punto de sufrir un paro cardíaco."));
						victima.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7&oSiento una extraña presión en el pecho..."));
						tiempo--;
						return;
					}
					if (causa.equals(Causa.INCINERACION)) {
						asesino.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&4" + victima.getName() + " &7va a arder en llamas"));
						victima.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7&o¿No está el clima demasiado caliente...?"));
						tiempo--;
						return;
					}
					if (causa.equals(Causa.FULMINACION)) {
						asesino.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&7A &4 " + victima.getName() + " &7le va a caer un relámpago mortal."));
						victima.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7&oEsa tormenta de ahí no es normal..."));
						tiempo--;
						return;
					}
					if (causa.equals(Causa.INTOXICACION)) {
						asesino.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&4" + victima.getName() + " &7ha sido gravemente envenenad@."));
						victima.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7&oNo me siento bien..."));
						tiempo--;
						return;
					}
					victima.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7&oSiento una extraña presión en el pecho..."));
					tiempo--;
					return;
				}
				// The 30, 20 and 10 marks only notify the killer.
				if (tiempo == 30){
					if (causa.equals(Causa.ATAQUECARDIACO)) {
						asesino.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&4" + victima.getName() + " &7morirá en 30s"));
						tiempo--;
						return;
					}
					if (causa.equals(Causa.INCINERACION)) {
						asesino.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&4" + victima.getName() + " &7morirá en 30s"));
						tiempo--;
						return;
					}	
					if (causa.equals(Causa.FULMINACION)) {
						asesino.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&7A &4 " + victima.getName() + " &7morirá en 30s"));
						tiempo--;
						return;
					}	
					if (causa.equals(Causa.INTOXICACION)) {
						asesino.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&4" + victima.getName() + " &7morirá en 30s"));
						tiempo--;
						return;
					}
				}
				if (tiempo == 20){
					if (causa.equals(Causa.ATAQUECARDIACO)) {
						asesino.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&4" + victima.getName() + " &7morirá en 20s"));
						tiempo--;
						return;
					}
					if (causa.equals(Causa.INCINERACION)) {
						asesino.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&4" + victima.getName() + " &7morirá en 20s"));
						tiempo--;
						return;
					}
					if (causa.equals(Causa.FULMINACION)) {
						asesino.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&7A &4 " + victima.getName() + " &7morirá en 20s"));
						tiempo--;
						return;
					}
					if (causa.equals(Causa.INTOXICACION)) {
						asesino.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&4" + victima.getName() + " &7morirá en 20s"));
						tiempo--;
						return;
					}
				}
				if (tiempo == 10){
					if (causa.equals(Causa.ATAQUECARDIACO)) {
						asesino.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&4" + victima.getName() + " &7morirá en 10s"));
						tiempo--;
						return;
					}
					if (causa.equals(Causa.INCINERACION)) {
						asesino.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&4" + victima.getName() + " &7morirá en 10s"));
						tiempo--;
						return;
					}
					if (causa.equals(Causa.FULMINACION)) {
						asesino.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&7A &4 " + victima.getName() + " &7morirá en 10s"));
						tiempo--;
						return;
					}	
					if (causa.equals(Causa.INTOXICACION)) {
						asesino.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&4" + victima.getName() + " &7morirá en 10s"));
						tiempo--;
						return;
					}
				} else if (tiempo == 0) {
					if (causa.equals(Causa.ATAQUECARDIACO)) {
						Muerte muerte = new Muerte(dn);
						muerte.matar(asesino, victima, causa, kht);
						asesino.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7El corazón de &4" + victima.getName() + " &7se ha detenido."));
						Bukkit.getScheduler().cancelTask(taskID);
						esc.removeEscrito(victima);
						esc.setEscritos(escritos);
						return;
					}
					if (causa.equals(Causa.INCINERACION)) {
						Muerte muerte = new Muerte(dn);
						muerte.matar(asesino, victima, causa, kht);
						asesino.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7" + victima.getName() + " ha sido incinerado."));
						Bukkit.getScheduler().cancelTask(taskID);
						esc.removeEscrito(victima);
						esc.setEscritos(escritos);
						return;
					}
					if (causa.equals(Causa.FULMINACION)) {
						Muerte muerte = new Muerte(dn);
						muerte.matar(asesino, victima, causa, kht);
						asesino.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7A " + victima.getName() + " le ha caído un rayo."));
						Bukkit.getScheduler().cancelTask(taskID);
						esc.removeEscrito(victima);
						esc.setEscritos(escritos);
						return;
					}		
					if (causa.equals(Causa.INTOXICACION)) {
						Muerte muerte = new Muerte(dn);
						muerte.matar(asesino, victima, causa, kht);
						asesino.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7" + victima.getName() + " ha muerto intoxicad@."));
						Bukkit.getScheduler().cancelTask(taskID);
						esc.removeEscrito(victima);
						esc.setEscritos(escritos);
						return;
					}
					Muerte muerte = new Muerte(dn);
					muerte.matar(asesino, victima, causa, kht);
					asesino.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7El corazón de " + victima.getName() + " se ha detenido."));
					Bukkit.getScheduler().cancelTask(taskID);
					esc.removeEscrito(victima);
					esc.setEscritos(escritos);
					return;
				} else if (tiempo < 4){
					asesino.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&4" + victima.getName() + " &7morirá en " + tiempo));
					tiempo--;
				} else if (tiempo >= 4){
					if(tiempo == 0) return;
					tiempo--;	
				}
		 
			}
		}, 0L, 20L); // No initial delay, runs every second (20 ticks)
	}
	
	
}
