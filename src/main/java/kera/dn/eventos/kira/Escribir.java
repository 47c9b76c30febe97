package kera.dn.eventos.kira;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import kera.dn.DeathNote;
import kera.dn.cosas.CausasMuerte;
import kera.dn.cosas.Items;
import kera.dn.rol.Kira;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerEditBookEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;

/**
 * Listener that turns a Death Note page edit into a kill. Only players under "Kiras." or
 * "Shinigamis." in the roles file may write, and only page 1 is read.
 */
public class Escribir implements Listener {

	private DeathNote dn;
	
	public Escribir(DeathNote plugin) {
		dn = plugin;
	}
	
	/**
	 * Static, so every instance of this class shares one list of already-written names. A name
	 * stays here until removeEscrito is called, and while it is here the same player cannot be
	 * written again.
	 */
	public static ArrayList<String> escritos = new ArrayList<String>();
	boolean siCausa;
	
	
	
	public ArrayList<String> getEscritos() {
		return escritos;
	}
	
	public void setEscritos(ArrayList<String> escritos) {
		Escribir.escritos = escritos;
	}
	
	public void addEscrito(Player jugador) {
		escritos.add(jugador.getName());
	}
	
	public void removeEscrito(Player jugador) {
		escritos.remove(jugador.getName());
	}
	
	/**
	 * Puts the Death Note back in the main hand after an edit. If it ended up in the off hand,
	 * that slot gets a single feather instead, so the player never holds two copies.
	 */
	public void refresh(Player kira) { //Atrapar y refrescar bug de la Death Note.
		if(kira.getInventory().getItemInOffHand().equals(Items.DeathNote())) {
			kira.getInventory().setItemInOffHand(new ItemStack(Material.FEATHER,1));
			kira.getInventory().setItemInMainHand(Items.DeathNote());
		} else {
			kira.getInventory().setItemInMainHand(Items.DeathNote());
		}
	}
	
	/**
	 * One shared Victima reused by every event; each kill overwrites all of its fields before
	 * reading them back.
	 */
	Victima victima = new Victima(null, null, null, null, false); //Creamos una victima con sus circunstancias nulas para despues darle un valor.

	@EventHandler
	public void EscribirNombre(PlayerEditBookEvent e) {
		FileConfiguration roles = dn.getRoles();
		FileConfiguration members = dn.getMembers();
	
		
		
		Player jugador = e.getPlayer();
		boolean siCausa = false;
		
		BookMeta newMeta = e.getNewBookMeta(); //Nos da el BookMeta tras editar. (el ItemMeta del libro)
		BookMeta oldMeta = e.getPreviousBookMeta(); //Nos da el BookMeta Inicial.
		BookMeta original = (BookMeta) Items.DeathNote().getItemMeta(); //Nos da el ItemMeta original (BookMeta) de la DeathNote.
		
		String pagina = newMeta.getPage(1);
		
		// Only a book whose previous meta equals the untouched Death Note meta goes on. Any other
		// book edit falls through with no message and is not cancelled.
		if(oldMeta.equals(original)) { //Comprobamos que no intente anadir paginas extras.
			if (roles.contains("Kiras." + jugador.getName()) || roles.contains("Shinigamis." + jugador.getName())) { //Comprobamos el rol del jugador.
				// A shinigami who writes the name of one of their online owners (listed under
				// "Shinigamis.<name>.owners") strips that player's Kira role and kills them by
				// heart attack. This handling returns before the arrest check and the usual target
				// checks.
				if(dn.getRoles().contains("Shinigamis." + jugador.getName())) {
					
					for(Player i: Bukkit.getOnlinePlayers()){
						if(dn.getRoles().contains("Kiras." + i.getName())) {
							List<String> lista = roles.getStringList("Shinigamis." + jugador.getName() + ".owners");
									
							for(String l: lista){
								// The name must stand as a whole word, so an owner named "Ana"
								// does not match a page that says "Anabel".
								if(Pattern.compile("\\b" + Pattern.quote(l) + "\\b").matcher(pagina).find()){	
									if(l.equals(i.getName())){
										// A return here ends the whole event, so a second owner's
										// name further down the page is never checked.
										if(escritos.contains(i.getName())) return;
										addEscrito(i);
										Player kira = Bukkit.getPlayer(l);
										Kira kr = new Kira(kira, dn.getRoles()); 
										kr.removeKira(kira, jugador, roles, dn);
										kira.sendMessage(ChatColor.translateAlternateColorCodes('&', "&4<" + jugador.getName() + ">&c Ha sido un placer ser tu shinigami."));
										Cooldowns cd = new Cooldowns(jugador,i,Causa.ATAQUECARDIACO, 40, false, dn);
										cd.death();
										refresh(jugador);
										return;
									}
								}
							}
						}
					
					}
				}
				
				// getList returns null when "Arrested" is missing from members, and that would
				// throw here. An arrested writer gets the book reset and no kill.
				if(members.getList("Arrested").contains(jugador.getName())) {
					refresh(jugador);
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&cTe han arrestado. No puedes escribir más nombres."));
					return;
				}
				
				// The first online name found in the page as a whole word decides the outcome. Every
				// branch below returns, so only one victim can die per edit.
				for (Player v: Bukkit.getOnlinePlayers()) { //Obtenemos todos los jugadores online para advertir si se escribe un nombre inválido.
					if (Pattern.compile("\\b" + Pattern.quote(v.getName()) + "\\b").matcher(pagina).find()) { //Comprobamos que el nombre esté online, sino advertimos.
						if (!escritos.contains(v.getName())) { 
							
							
							 /////////////
							//Shinigami.//
							//////////////
							List<String> shinigamis = members.getStringList("Shinigamis");
							List<String> inmortales = members.getStringList("Inmortals");
							
							// Immortals and shinigamis are checked before the name is recorded, so
							// a refused attempt can be retried on someone else.
							if(inmortales.contains(v.getName())) {
								refresh(jugador);
								jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&c" + v.getName() + " es inmortal: ¡no puedes matarle!"));
								return;
							}
							
							if(shinigamis.contains(v.getName())) {
								refresh(jugador);
								jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&c" + v.getName() + " es un shinigami: ¡no puedes matarle!"));
								return;
							}
							// The name is recorded before the cause is chosen. Even the fallback
							// heart attack marks the victim as written. Only the first cause found
							// (in the order below) is carried out.
							addEscrito(v);
							
							/////////
							//DEATH//
							/////////
							
							for(String a: CausasMuerte.ataquecardiaco()){
								if(pagina.contains(a)){
									refresh(jugador);
									victima.setVictima(v);
									victima.setCausa(Causa.ATAQUECARDIACO); //La causa de la muerte es ataquecardiaco
									victima.setAsesino(jugador); //El asesino es el jugador con rol de kira (uno solo debería de poder tener la DN)
									victima.setNombre(v.getName()); //Información de que a quién ha asesinado.
									victima.isKHT(v, roles); //Comprobamos la víctima para sacar si se la he cargado yo o lo ha hecho kho
									// The number 40 is passed on to Cooldowns; the same value is
									// used for every cause.
									Cooldowns muerte = new Cooldowns(victima.getAsesino(), victima.getVictima(), victima.getCausa(), 40, victima.isKHT(v, roles), dn); //Iniciamos el Cooldown
									muerte.death(); //Lo ejecutamos
									e.setCancelled(true); //Cancelamos la edición del libro.
									siCausa = true;
									break;
								}
							}
							for(String i: CausasMuerte.incineracion()) {
								
								if(!siCausa && pagina.contains(i)){
									refresh(jugador);
									victima.setVictima(v);
									victima.setCausa(Causa.INCINERACION);
									victima.setAsesino(jugador);
									victima.setNombre(v.getName());
									victima.isKHT(v, roles);
									Cooldowns muerte = new Cooldowns(victima.getAsesino(), victima.getVictima(), victima.getCausa(), 40, victima.isKHT(v, roles), dn);
									muerte.death(); 
									e.setCancelled(true);
									siCausa = true;
									break;
								}
								
							}
							for(String f: CausasMuerte.fulminacion()) {
								
								if(!siCausa && pagina.contains(f)){
									refresh(jugador);
									victima.setVictima(v);
									victima.setCausa(Causa.FULMINACION); //La causa de la muerte es fulminación
									victima.setAsesino(jugador); //El asesino es el jugador con rol de kira (uno solo debería de poder tener la DN)
									victima.setNombre(v.getName()); //Información de que a quién ha asesinado.
									victima.isKHT(v, roles); //Comprobamos la víctima para sacar si se la he cargado yo o lo ha hecho kho
									Cooldowns muerte = new Cooldowns(victima.getAsesino(), victima.getVictima(), victima.getCausa(), 40, victima.isKHT(v, roles), dn); //Iniciamos el Cooldown
									muerte.death(); //Lo ejecutamos
									e.setCancelled(true); //Cancelamos la edición del libro.
									siCausa = true;
									break;
								}
								
							}
							for(String in: CausasMuerte.intoxicacion()) {
								if(!siCausa && pagina.contains(in)){
									refresh(jugador);
									victima.setVictima(v);
									victima.setCausa(Causa.INTOXICACION);
									victima.setAsesino(jugador);
									victima.setNombre(v.getName());
									victima.isKHT(v, roles);
									Cooldowns muerte = new Cooldowns(victima.getAsesino(), victima.getVictima(), victima.getCausa(), 40, victima.isKHT(v, roles), dn);
									muerte.death();
									e.setCancelled(true);
									siCausa = true;
									break;
								}
							}
							// When no cause word was found, the kill defaults to a heart attack.
							if(siCausa == false) {
								refresh(jugador);
								victima.setVictima(v);
								victima.setCausa(Causa.ATAQUECARDIACO); //La causa de la muerte es ataquecardiaco
								victima.setAsesino(jugador); //El asesino es el jugador con rol de kira (uno solo debería de poder tener la DN)
								victima.setNombre(v.getName()); //Información de que a quién ha asesinado.
								victima.isKHT(v, roles); //Comprobamos la víctima para sacar si se la he cargado yo o lo ha hecho kho
								Cooldowns muerte = new Cooldowns(victima.getAsesino(), victima.getVictima(), victima.getCausa(), 40, victima.isKHT(v, roles), dn); //Iniciamos el Cooldown
								muerte.death(); //Lo ejecutamos
								e.setCancelled(true); //Cancelamos la edición del libro.
								return;
							} else {
								// After a named cause, the old meta is restored so the page text
								// is not saved.
								e.setNewBookMeta(oldMeta);
								e.setCancelled(true);
								return;
							}
							
						} else { //El nombre ya ha sido escrito en esta página, por tato, notificamos.
							refresh(jugador);
							jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&cEse nombre ya ha sido escrito")); //Mensaje de atención.
							return;
						}
					}
				}
				//Ningún jugador online aparece en la página.
				refresh(jugador);
				jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&cEse jugador no está online.")); //Mensaje de atención.
				return;
			} else {		
				refresh(jugador);
				jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&cNo tienes permiso para usar la Death Note")); //Mostramos que no tiene permiso.
				e.setCancelled(true); //No puede escribir nada en el libro
				return; //Debemos de finalizar el EventHandler ya que no tenemos permisos.
			}
		}
	}
	
	
}
