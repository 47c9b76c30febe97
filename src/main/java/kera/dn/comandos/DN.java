/*
 * Handles the plugin's main command by branching on the first argument and, for each action,
 * checking whether the sender is an operator, holds a permission or is the console before sending
 * text or changing data. Help text comes from the ListaComandos lists, role counts and rank
 * changes go through the roles configuration the plugin object returns, and immortality changes go
 * through its members configuration under the Inmortals key. Each change this class makes is first
 * written with set and then persisted with the matching save call on the plugin. Many refusals and
 * unrecognised inputs return false, which makes Bukkit also print the command's usage text.
 */
package kera.dn.comandos;

import java.util.ArrayList;
import java.util.List;

import kera.dn.DeathNote;
import kera.dn.cosas.ListaComandos;
import kera.dn.rol.KHT;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

/**
 * Executor for the /dn command; the first argument picks the action (help, reload, kiras, kht,
 * setinmortal, removeinmortal, setrank), matched case-insensitively.
 */
public class DN implements CommandExecutor{
	
	/**
	 * The plugin instance is kept so every branch can read its roles and members configurations
	 * and its nombre prefix, and can reload or save them.
	 */
	public DN(DeathNote dn){
		this.dn = dn;
	}
	
	private DeathNote dn;
	/**
	 * Rank-change messages use this prefix instead of dn.nombre; the & codes are turned into
	 * colour codes once, when the executor is built.
	 */
	private String khtnombre = ChatColor.translateAlternateColorCodes('&', "&6[&e&lKHT&6] ");
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// With no arguments nothing matches, and the method falls through to the final return
		// false.
		if(args.length > 0){
			if(args[0].equalsIgnoreCase("help")){
				// For "/dn help" alone, players who are neither op nor hold dn.helpop see
				// helpNoOp; ops, holders of that permission and the console see helpOp.
				if(args.length < 2){
					if(sender instanceof Player){
						Player jugador = (Player) sender;
						if(!jugador.isOp() && !jugador.hasPermission("dn.helpop")){
							for(String i : ListaComandos.helpNoOp()){
								jugador.sendMessage(i);
							}
							return true;
						}else{
							for(String i : ListaComandos.helpOp()){
								jugador.sendMessage(i);
							}
							return true;
						}
					}else{ // CONSOLA
						for(String i : ListaComandos.helpOp()){
							Bukkit.getConsoleSender().sendMessage(i);
						}
						return true;
					}
				}
				// A help topic is read only when exactly two arguments are given; three or more
				// arguments, or a topic not matched below, reach the final return false.
				if(args.length < 3){
					if(args[1].equalsIgnoreCase("kira")){ // Comandos de KIRA
						if(sender instanceof Player){
							Player jugador = (Player) sender;
							// The refusal still returns true, so the player sees only the red
							// message and not Bukkit's usage text.
							if(!jugador.isOp() && !jugador.hasPermission("dn.help.kira")){
								jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cNo tienes permiso para ejecutar los comandos de Kira."));
								return true;
							}else{
								for(String i : ListaComandos.kiraOp()){
									jugador.sendMessage(i);
								}
								return true;
							}
						}else{ // CONSOLA
							for(String i : ListaComandos.kiraOp()){
								Bukkit.getConsoleSender().sendMessage(i);
							}
						}
						return true;
					}
					if(args[1].equalsIgnoreCase("shinigami")){ // Comandos de Shinigami
						if(sender instanceof Player){
							Player jugador = (Player) sender;
							FileConfiguration roles = dn.getRoles();
							// Without op or dn.help.shinigami, a player may still read the list if
							// their name is a key under Shinigamis in the roles file.
							if(!jugador.isOp() && !jugador.hasPermission("dn.help.shinigami")){
								if(!roles.contains("Shinigamis." + jugador.getName())){
									jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cNo tienes acceso a los privilegios de Shinigami :)."));
									return true;
								}else{
									for(String i : ListaComandos.shinigamiOp()){
										jugador.sendMessage(i);
									}
									return true;
								}
							}else{
								for(String i : ListaComandos.shinigamiOp()){
									jugador.sendMessage(i);
								}
								return true;
							}
						}else{ // CONSOLA
							for(String i : ListaComandos.shinigamiOp()){
								Bukkit.getConsoleSender().sendMessage(i);
							}
						}
						return true;
					}
					if(args[1].equalsIgnoreCase("kht")){ // Comandos de KHT
						if(sender instanceof Player){
							Player jugador = (Player) sender;
							FileConfiguration roles = dn.getRoles();
							// Unlike the kira and shinigami topics, KHT help never refuses: a
							// plain player gets khtNoOp, while a player listed under KHTs, an op
							// or a holder of dn.help.kht gets khtOp.
							if(!jugador.isOp() && !jugador.hasPermission("dn.help.kht")){
								if(!roles.contains("KHTs." + jugador.getName())){
									for(String i : ListaComandos.khtNoOp()){
										jugador.sendMessage(i);
									}
									return true;
								}else{
									for(String i : ListaComandos.khtOp()){
										jugador.sendMessage(i);
									}
									return true;
								}
							}else{
								for(String i : ListaComandos.khtOp()){
									jugador.sendMessage(i);
								}
								return true;
							}
						}else{ // CONSOLA
							for(String i : ListaComandos.khtOp()){
								Bukkit.getConsoleSender().sendMessage(i);
							}
							return true;
						}
					}
					if(args[1].equalsIgnoreCase("dn")){ // Comandos de /dn
						// The console, ops and holders of dn.help.dn get dnOp; everyone else dnNoOp.
						if(sender instanceof Player && !sender.isOp() && !sender.hasPermission("dn.help.dn")){
							for(String i : ListaComandos.dnNoOp()){
								sender.sendMessage(i);
							}
						}else{
							for(String i : ListaComandos.dnOp()){
								sender.sendMessage(i);
							}
						}
						return true;
					}
					if(args[1].equalsIgnoreCase("detective")){ // Comandos de detective
						// The console skips this check because the first condition needs a Player;
						// a refused player gets true back, so no usage text follows.
						if(sender instanceof Player && !sender.isOp() && !sender.hasPermission("dn.help.detective")){
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cNo tienes permiso para ejecutar los comandos de detective."));
							return true;
						}
						for(String i : ListaComandos.detective()){
							sender.sendMessage(i);
						}
						return true;
					}
				}
			}else if(args[0].equalsIgnoreCase("kiras")){
				// Open to everyone: the entries of the Kiras section of the roles file.
				int kiras = dn.getRoles().getConfigurationSection("Kiras").getKeys(false).size();
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&7Ahora mismo hay &4" + kiras + " &7Kiras."));
				return true;
			}else if(args[0].equalsIgnoreCase("kht")){
				// getKeys(false) counts only direct children, so nested entries such as each
				// player's rango do not add to the total; with PlayerA and PlayerB under KHTs the
				// message shows 2.
				int khts = dn.getRoles().getConfigurationSection("KHTs").getKeys(false).size();
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&7Hay &6" + khts + " &7KHT en el cuerpo."));
				return true;
			}else if(args[0].equalsIgnoreCase("reload")){
				if(sender instanceof Player){
					Player jugador = (Player) sender;
					// A refused player gets false back, so Bukkit adds the usage text after the
					// red message.
					if(!jugador.isOp() && !jugador.hasPermission("dn.reload")){
						jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&cNo tienes permiso para usar ese comando."));
						return false;
					}else{
						// The main config and the roles file are reloaded; the members file that
						// the immortality branches use is not reloaded here.
						dn.reloadConfig();
						dn.reloadRoles();
						jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&aPlugin recargado correctamente."));
						return true;
					}
				}else{
					dn.reloadConfig();
					dn.reloadRoles();
					Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&aPlugin recargado correctamente."));
					return true;
				}
			}else if(args[0].equalsIgnoreCase("setinmortal")){
				FileConfiguration members = dn.getMembers();
				// Permission is checked before the argument count, so the console always passes,
				// and a player needs op or dn.setinmortal for both the self and the target forms.
				if(sender instanceof Player && !sender.isOp() && !sender.hasPermission("dn.setinmortal")){
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&cNo tienes permiso para usar ese comando."));
					return false;
				}
				// With no target the sender names themself, so this path casts sender to Player; the
				// console is turned away.
				if(args.length == 1){
					if(!(sender instanceof Player)){
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&cNo puedes hacer eso desde la consola :)"));
						return false;
					}
					// When the key exists, the duplicate check keeps a name from being added
					// twice; only a new name triggers set and saveMembers.
					if(members.contains("Inmortals")){
						List<String> inmortales = members.getStringList("Inmortals");
						Player jugador = (Player) sender;
						if(inmortales.contains(jugador.getName())){
							jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&cYa eres inmortal."));
							return false;
						}else{
							inmortales.add(jugador.getName());
							members.set("Inmortals", inmortales);
							dn.saveMembers();
							jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&aAhora eres inmortal."));
							return true;
						}
					}else{
						// With no Inmortals key yet, a new list holding only the sender's name
						// becomes the key's value.
						List<String> inmortales = new ArrayList<>();
						Player jugador = (Player) sender;
						if(!jugador.isOp() && !jugador.hasPermission("dn.setinmortal")){
							jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&cNo tienes permiso para usar ese comando."));
							return false;
						}
						inmortales.add(jugador.getName());
						members.set("Inmortals", inmortales);
						dn.saveMembers();
						jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&aAhora eres inmortal."));
						return true;
					}

				}else if(args.length > 1){
					// Bukkit.getPlayer returns null when no online player matches, so the isOnline
					// call below throws a NullPointerException, and the catch turns that into the
					// offline message.
					Player jugador = Bukkit.getPlayer(args[1]);
					try{
						// The sender is told when the target is offline, and the command stops
						// there.
						if(!jugador.isOnline()){
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre+ "Ese jugador no está online"));
							return false;
						}
					}catch (Exception e){
						if(jugador == null || !jugador.isOnline()){
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "Ese jugador no está online"));
							return false;
						}
					}
					
					// Example: with Inmortals holding [PlayerA] and target PlayerB, the list
					// becomes [PlayerA, PlayerB] and is saved; with target PlayerA, the sender is
					// told and nothing is saved.
					if(!members.contains("Inmortals")){
						List<String> inmortales = new ArrayList<>();
						inmortales.add(jugador.getName());
						members.set("Inmortals", inmortales);
						dn.saveMembers();
					}else{
						List<String> inmortales = members.getStringList("Inmortals");
						if(inmortales.contains(jugador.getName())){
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&cEse jugador ya es inmortal."));
							return false;
						}else{
							inmortales.add(jugador.getName());
							members.set("Inmortals", inmortales);
							dn.saveMembers();
						}
					}
					// Both the target and the sender are messaged, even when the sender named
					// themself as the target.
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&7Ahora eres inmune a los efectos de la DeathNote."));
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&7Ahora " + jugador.getName() + " es inmune a los efectos de la DeathNote."));
					return true;
				}
			}else if(args[0].equalsIgnoreCase("removeinmortal")){
				FileConfiguration members = dn.getMembers();
				// As with setinmortal, the console passes this check, and a player needs op or
				// dn.removeinmortal before either form runs.
				if(sender instanceof Player && !sender.isOp() && !sender.hasPermission("dn.removeinmortal")){
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&cNo tienes permiso para usar ese comando."));
					return false;
				}
				// Self-removal with no target; the sender is cast to Player, and the console is turned
				// away.
				if(args.length == 1){
					if(!(sender instanceof Player)){
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&cNo puedes hacer eso desde la consola :)"));
						return false;
					}
					Player jugador = (Player) sender;
					if(!jugador.isOp() && !jugador.hasPermission("dn.removeinmortal")){
						jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&cNo tienes permiso para usar ese comando."));
						return false;
					}
					// A missing key and a missing name give the same reply and leave the file
					// untouched.
					if(!members.contains("Inmortals")){
						jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&cNo eres inmortal."));
						return false;
					}else{
						List<String> inmortales = members.getStringList("Inmortals");
						if(!inmortales.contains(jugador.getName())){
							jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&cNo eres inmortal."));
							return false;
						}else{
							// List.remove(Object) drops only the first matching entry before the
							// list is written back and saved.
							inmortales.remove(jugador.getName());
							members.set("Inmortals", inmortales);
							dn.saveMembers();
							jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&7Has dejado de ser inmortal."));
						}
					}
					
				}else if(args.length > 1){
					// The null and offline handling here is the same as in setinmortal: a null
					// player throws inside the try and is caught as offline.
					Player jugador = Bukkit.getPlayer(args[1]);
					
					try{
						if(!jugador.isOnline()){
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre+ "Ese jugador no está online"));
							return false;
						}
					}catch (Exception e){
						if(jugador == null || !jugador.isOnline()){
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "Ese jugador no está online"));
							return false;
						}
					}
					// The reply uses the target's name, as in "PlayerB no es inmortal", and
					// nothing is saved.
					if(!members.contains("Inmortals")){
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&c" + jugador.getName() + " no es inmortal."));
						return false;
					}else{
						List<String> inmortales = members.getStringList("Inmortals");
						if(!inmortales.contains(jugador.getName())){
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&c" + jugador.getName() +" no es inmortal."));
							return false;
						}else{
							inmortales.remove(jugador.getName());
							members.set("Inmortals", inmortales);
							dn.saveMembers();
							// The target is told first, then the sender, and true is returned only
							// on this successful removal.
							jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&7Has dejado de ser inmune a los efectos de la DeathNote."));
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&7Ahora " + jugador.getName() + " es vulnerable a los efectos de la DeathNote."));
							return true;
						}
					}
				}
			}else if(args[0].equalsIgnoreCase("setrank")){
				// Only players are checked for op or dn.setrank; the console always goes on to the
				// argument check.
				if(sender instanceof Player){
					if(!sender.isOp() && !sender.hasPermission("dn.setrank")){
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&cNo tienes permiso para usar ese comando"));
						return false;
					}
				}
				// Fewer than three arguments get the usage line; arguments past the third are
				// ignored.
				if(args.length < 3){
					if(sender instanceof Player){
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&7Se usa:&f /dn setrank <jugador> <rango>"));
						return false;
					}else{
						Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&7Se usa:&f /dn setrank <jugador> <rango>"));
						return false;
					}
				}
				FileConfiguration roles = dn.getRoles();
				Player rankeado = Bukkit.getPlayer(args[1]);
				// The rank is stored lowercased and is not checked against any list: "/dn setrank
				// PlayerA Jefe" stores "jefe" at KHTs.PlayerA.rango.
				String rango = args[2].toLowerCase();
				try{
					if(!rankeado.isOnline()){
						if(sender instanceof Player){
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&cEse jugador no está online."));
							return false;
						}else{
							Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&cEse jugador no está online."));
							return false;
						}
					}
				}catch(Exception e){
					// A null rankeado reaches this catch from the isOnline call, and the message
					// goes to whichever sender type ran the command.
					if(rankeado == null || !rankeado.isOnline()){
						if(sender instanceof Player){
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&cEse jugador no está online."));
							return false;
						}else{
							Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&cEse jugador no está online."));
							return false;
						}
					}
				}
				// The key is built from the online player's own name, not from args[1], so the
				// stored entry follows that name's exact spelling.
				String nombre = rankeado.getName();
				// For a player not yet under KHTs, addKHTs runs first and rango is written after
				// it, so the rank given here is the value left at that key.
				if(!roles.contains("KHTs." + nombre)){
					KHT kht = new KHT();
					kht.addKHTs(rankeado, roles, dn);
					roles.set("KHTs." + nombre +".rango", rango);
					rankeado.sendMessage(ChatColor.translateAlternateColorCodes('&', khtnombre + "&eTu rango ha sido cambiado a &6" + rango));
					Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', khtnombre + "&eEl rango de " + nombre + " ha sido cambiado a &6" + rango));
					// The messages go out before saveRoles, and the new rank is kept in the
					// in-memory roles configuration either way.
					dn.saveRoles();
					return true;
				}else{
					// An existing KHT entry has only its rango value replaced, then the same
					// messages and save follow.
					roles.set("KHTs." + nombre +".rango", rango);
					rankeado.sendMessage(ChatColor.translateAlternateColorCodes('&', khtnombre + "&eTu rango ha sido cambiado a &6" + rango));
					Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', khtnombre + "&eEl rango de " + nombre + " ha sido cambiado a &6" + rango));
					dn.saveRoles();
					return true;
				}
			}else{
				// An unrecognised first argument points the sender to /dn help and returns false,
				// so the usage text follows.
				if(sender instanceof Player){
					Player jugador = (Player) sender;
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&7Usa &f/dn help&7 para ver la lista de comandos."));
					return false;
				}else{
					Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&7Usa &f/dn help&7 para ver la lista de comandos."));
					return false;
				}
			}
		}
		return false;
	}
}
