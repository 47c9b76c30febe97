/*
 * Builds three custom item stacks: a writable book carrying rule pages and lore, a signed guide
 * book with colored pages, and cursed unbreakable elytra. Each method creates a new stack, gets a
 * copy of its meta, edits that meta, and writes it back with setItemMeta. Edits to the meta do not
 * reach the stack before that final call.
 */
package kera.dn.cosas;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.inventory.meta.ItemMeta;

public class Items {
	/**
	 * The meta is cast to BookMeta, which works because a writable book's meta is a BookMeta. Both
	 * variables then point at one object, so the pages set through meta and the lore set through
	 * dnmeta both reach the stack.
	 */
	public static ItemStack DeathNote() {
		 ItemStack dn = new ItemStack(Material.WRITABLE_BOOK, 1);
		 ItemMeta dnmeta = dn.getItemMeta();
		 
		 dnmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&8Death Note"));  		 
		 List<String> dnLore = new ArrayList<String>();
		 
		 dnLore.add(ChatColor.translateAlternateColorCodes('&', "&f&o''Cuaderno de muerte''"));
		 // Translating an empty string yields an empty line, which shows as a blank spacer in the
		 // lore.
		 dnLore.add(ChatColor.translateAlternateColorCodes('&', ""));
		 dnLore.add(ChatColor.translateAlternateColorCodes('&', "&f&oLa persona cuyo nombre quede"));
		 dnLore.add(ChatColor.translateAlternateColorCodes('&', "&f&oescrito en este cuaderno morirá."));

		 BookMeta meta = (BookMeta) dnmeta;
		 meta.setTitle(ChatColor.translateAlternateColorCodes('&', "&8Death Note"));
		 List<String> pag = new ArrayList<String>();	 
		 String nl = "\n"; 
		 // These spaces are put before each roman numeral to roughly center the rule headings on
		 // the page.
		 String c = "           ";
		 
		 // --- REGLAS --- //
		 
		 pag.add(0, "");
		 // Each index equals the list's current size, so these add calls append in order. Index 0
		 // holds an empty string, so the book opens on a blank page and the rules start on the
		 // second. Skipping an index would throw IndexOutOfBoundsException.
		 pag.add(1, ChatColor.translateAlternateColorCodes('&', 
				 c+"  &7&lI"+nl
				 +"&0La persona cuyo nombre quede "+"escrito en este cuaderno morirá."+nl
				 +c+" &7&lII"+nl
				 +"&0Este cuaderno solo tendrá efecto"+" si el portador clickea en 'Aceptar.'"+nl
				 +c+"&7&lIII"+nl
				 +"&0Se puede especificar la causa de la"+" muerte justo despues de"));
		
		 // This continues rule III's sentence from the previous page. Editing text on one page
		 // means checking where the sentence breaks on the next.
		 pag.add(2, ChatColor.translateAlternateColorCodes('&', 
				 "escribir el nombre."+nl
				 +"Usa &4/kira causes"+nl
				 +"&0para averiguar cuales hay. Si no "+"se especifica, la víctima morirá de paro cardíaco."+nl+nl
				 +c+"&7&lIV"+nl
				 +"&0El Portador sólo podrá escribir un nombre y una causa a la vez."));
		 
		 // This page begins by finishing rule IV from the previous page.
		 pag.add(3, ChatColor.translateAlternateColorCodes('&', 
				 "De esta forma, se evitarán bugs del plugin."+nl
				 +c+"&7&lV"+nl
				 +"&0Cada portador será seguido"+" por un Shinigami, el cual solo él podrá ver."+nl+nl
				 +c+"&7&lVI"+nl
				 +"&0Con el Shinigami podrás hacer &4trato de los ojos de Shinigami."));
		 
		 pag.add(4,ChatColor.translateAlternateColorCodes('&', 
				 "Este consiste en un intercambio: la mitad de tu vida por el poder de ver el nombre verdadero de los demás."+nl+nl
				 +"Ya que los KHT suelen usar nombres falsos, esto puede suponer una ventaja."));
		 
		 // The vanishing curse makes the book disappear on death instead of dropping. Passing
		 // false keeps level limits in force, and level 1 is within them. HIDE_ENCHANTS hides the
		 // enchantment from the tooltip.
		 dnmeta.addEnchant(Enchantment.VANISHING_CURSE, 1, false);
		 dnmeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		 
		 meta.setPages(pag);
		 dnmeta.setLore(dnLore);
		 	
		 dn.setItemMeta(dnmeta);
		 
		 return dn;
	 }
	/**
	 * This is a written book, not a writable one, so its title and author make it show as a signed
	 * book that players cannot edit.
	 */
	public static ItemStack GuiaKHT() {
		 ItemStack gkht = new ItemStack(Material.WRITTEN_BOOK, 1);
		 ItemMeta gkhtmeta = gkht.getItemMeta();
		 
		 gkhtmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&6Guía para los KHT")); 
		 
		 List<String> gkhtlore = new ArrayList<String>();
		 
		 gkhtlore.add(ChatColor.translateAlternateColorCodes('&', "&f&oLa guía básica de los KHT"));
		 gkhtlore.add(ChatColor.translateAlternateColorCodes('&', "&6&m                             "));
		 gkhtlore.add(ChatColor.translateAlternateColorCodes('&', "&f&oContiene toda la información"));
		 gkhtlore.add(ChatColor.translateAlternateColorCodes('&', "&f&obásica referente al equipo."));
		 
		 BookMeta meta = (BookMeta) gkhtmeta;
		 // The flag is set through meta, but meta and gkhtmeta are the same object, so it is
		 // applied with the rest at setItemMeta.
		 meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES); 
		 meta.setTitle(ChatColor.translateAlternateColorCodes('&', "&7Guía para los KHT"));
		 meta.setAuthor("L");
		 
		 List<String> pag = new ArrayList<String>(); 
		 String nl = "\n";
		 
		 // Pages start at index 0 here, with no blank first page as in DeathNote.
		 pag.add(0, ChatColor.translateAlternateColorCodes('&', 
				 "&0&l¡Bienvenido a KHT!"+nl+nl
				 +"&r&0Las siglas 'KHT' provienen del inglés"+nl+nl
				 +"&4&o  Kira Hunters"+" Team,"+nl+nl
				 +"&r&0el Equipo Cazador de Kiras. Esperamos que hagas un buen trabajo cazando a los Kiras."));
		 
		 pag.add(1, ChatColor.translateAlternateColorCodes('&', 
				 "&0&lIntroducción:"+nl+nl
				 +"&r&0Este libro te servirá de guía para saber cómo funciona "
				 +"el equipo, su miembros, su jerarquía, su labor y sus recompensas.")); 
		 
		 pag.add(2, ChatColor.translateAlternateColorCodes('&', 
				 "&0&l     El equipo"+nl+nl+"&r&0El equipo está formado por aquellos jugadores que quieran "
				 +"&4luchar contra la tiranía de los &4&lKira. &0Cada miembro tiene un &lrango&0 que, ganado con esfuerzo, le otorga &a&lpermisos y recompensas &0mayores."));
		 
		 // &r resets both bold and color, so &0 must follow it for the body text to turn black
		 // again.
		 pag.add(3, ChatColor.translateAlternateColorCodes('&', 
				 "&0&l   La Jerarquía"+nl+nl
				 +"&r&0Los KHT estamos divididos en seis &0&lrangos:"+nl
				 +"&0• Esmeralda &a[]"+nl+"&0• Diamante &b[]"+nl+"&0• Oro &e[]"+nl
				 +"&0• Hierro &7[]"+nl+"&0• Piedra &8[]"+nl
				 +"• &0Madera &6[]"+nl+nl+"&0En ese orden jerárquico."));
		 
		 pag.add(4, ChatColor.translateAlternateColorCodes('&', "&0Cuanto más rango tienes, más permisos se te otorgan y tu paga diaria es mayor. Los ascensos se ganan atrapando a Kiras y no atrapando a inocentes."));
		 
		 pag.add(5, ChatColor.translateAlternateColorCodes('&', 
				 "&0&l    Los arrestos"+nl+nl+"&0Cuando sospeches de que alguien es Kira, puedes encarcelarlo usando "+nl+
				 "&6/kht arrest <jugador> <cárcel>&0. La cárcel tiene un sistema de detección de Death Note, el arma que Kira usa. Es decir, sabrás al momento si"
				 +" el arrestado es Kira o no."));
		 
		 pag.add(6, ChatColor.translateAlternateColorCodes('&', 
				 "&0&l   Los errores"+nl+nl+"&0Tus superiores saben en todo momento la cantidad de arrestos que has "
				 +"llevado a cabo, tanto los erróneos como los acertados. Acertar con un Kira te otorgará puntos, mientras que fallar te marcará una falta."));
		 
		 pag.add(7, ChatColor.translateAlternateColorCodes('&', "&0Tras muchos fallos, tus superiores ("+"&bdiamantes"+"&0 y &aesmeraldas"+"&0) pueden bajar tu rango o, incluso decidir despedirte."));
		 
		 meta.setPages(pag);
		 gkhtmeta.setLore(gkhtlore);
		 
		 gkht.setItemMeta(gkhtmeta);
		 
		 return gkht;
	}
	 /**
	  * The binding curse keeps the elytra locked in the armor slot, and the vanishing curse
	  * removes it on death. Making it unbreakable stops durability loss, and the two flags hide
	  * those enchantment and unbreakable lines.
	  */
	 public static ItemStack AlasShinigami() {
		ItemStack alas = new ItemStack(Material.ELYTRA, 1);
		ItemMeta alasmeta = alas.getItemMeta();
		
		alasmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&7&lAlas de Shinigami"));
		
		alasmeta.addEnchant(Enchantment.BINDING_CURSE, 1, false);
		alasmeta.addEnchant(Enchantment.VANISHING_CURSE, 1, false);
		
		alasmeta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
		alasmeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		
		alasmeta.setUnbreakable(true);
		
		alas.setItemMeta(alasmeta);
		
		return alas;
	 }
}
