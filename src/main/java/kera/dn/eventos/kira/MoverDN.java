package kera.dn.eventos.kira;

import kera.dn.DeathNote;
import kera.dn.cosas.Items;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Keeps the Death Note from changing hands. Role holders cannot drop it, shift-move it or pick up
 * another copy, and anyone else has theirs taken away.
 */
public class MoverDN implements Listener {

	private DeathNote dn;
	
	public MoverDN(DeathNote plugin) {
		dn = plugin;
	}
	
	@EventHandler
	public void dropearDN (PlayerDropItemEvent e) {
		Player kira = e.getPlayer();
		String nombre = kira.getName();
		
		ItemStack item = e.getItemDrop().getItemStack();
		FileConfiguration roles = dn.getRoles();
		
		// Item equality compares the full stack, amount and meta included, against a fresh
		// Items.DeathNote().
		if((roles.contains("Kiras." + nombre) || roles.contains("Shinigamis." + nombre)) && item.equals(Items.DeathNote())) {
			e.setCancelled(true);
			kira.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&c¡No puedes tirar tu Death Note!"));
			return;
		} else {
			if(item.equals(Items.DeathNote())) {
				kira.sendMessage(ChatColor.translateAlternateColorCodes('&',"&c¿Qué hacías portando una Death Note?"));
				// The removal runs 20 ticks later, about one second, outside the event. The drop
				// itself is not cancelled here, so the dropped copy stays on the ground.
				Bukkit.getScheduler().scheduleSyncDelayedTask(dn, new Runnable() { //Este Scheduler nos permite quitar, tras el evento, la DN del inventario.
						public void run() { 
							kira.getInventory().removeItem(Items.DeathNote());
						}
				}, 20L);
			}
			return;
		}
	}
	
	@EventHandler
	public void colocarDN (InventoryClickEvent e) {
		
		// This cast assumes the clicker is always a player.
		Player kira = (Player) e.getWhoClicked(); //Obtenemos el clicker.
		String nombre = kira.getName(); //Obtenemos el nombre del "clicker".
		
		// getCurrentItem can be null for a click on an empty slot. A shift-move with nothing under
		// the cursor would then throw on equals.
		ItemStack item = e.getCurrentItem(); //Obtenemos el ItemStack del item sobre el que se está clickeando,
		
		InventoryAction accion = e.getAction(); //Obtenemos el tipo de acción que ha ejecutado el jugador.
			FileConfiguration roles = dn.getRoles();
			
			
		// Only shift-click moves are checked; dragging or swapping the book is not stopped here.
		if(accion.equals(InventoryAction.MOVE_TO_OTHER_INVENTORY)) {
			if(!(roles.contains("Kiras." + nombre) || roles.contains("Shinigamis." + nombre))) {
				if(item.equals(Items.DeathNote())) {
					e.setCancelled(true);
					kira.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&c¿Qué hacías con una Death Note?"));
					Bukkit.getScheduler().scheduleSyncDelayedTask(dn, new Runnable() { //Este Scheduler nos permite quitar, tras el evento, la DN del inventario.
							public void run() { 
								kira.getInventory().removeItem(Items.DeathNote());
							}
					}, 20L);
				}
				return;
			} else {
				// The role test here always holds in this else branch, so only the item check
				// matters.
				if((roles.contains("Kiras." + nombre) || roles.contains("Shinigamis." + nombre)) && item.equals(Items.DeathNote())) {
					e.setCancelled(true);
					kira.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&c¡No puedes sacar la Death Note del inventario!"));
					return;
				} 
			}
		}
		
	}
	
	@EventHandler
	public void cogerDN (EntityPickupItemEvent e) { //Evento que se ejecuta cuando una entidad coge un item
		EntityType tipo = e.getEntityType(); //Obtenemos el tipo de entidad
		ItemStack item = e.getItem().getItemStack(); //Obtenemos el item a coger
		
		FileConfiguration roles = dn.getRoles(); //Obtenemos los roles para posteriormente comprobar si tiene o no.
	
		if(tipo.equals(EntityType.PLAYER)) { 
			Player jugador = (Player) e.getEntity(); //Lo volvemos jugador
			String nombre = jugador.getName(); //Y le sacamos el nombre.
			// No player can pick up a dropped Death Note, Kira or not. Other entities are not
			// blocked.
			if(item.equals(Items.DeathNote())) { //Si el item es una Death Note no podrá cogerlo; el mensaje depende de si el jugador es Kira o no.
				if(roles.contains("Kiras." + nombre) == true) {
					e.setCancelled(true);
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&cNo puedes coger otra DeathNote"));
					} else {
						e.setCancelled(true);
						jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&cNo puedes coger ese objeto"));
					}
				return;
			}
		} else {
			return;
		}
	}
}
