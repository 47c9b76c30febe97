/*
 * Runs the /shinigami command. It first checks whether a player sender may use it at all, then
 * picks a subcommand by the first argument: give, set, remove, owner or owners, deathnote,
 * eyedeal, killowner, help, and a fallback hint. Role membership is read from the roles
 * configuration returned by dn.getRoles(), under paths such as "Shinigamis.<name>",
 * "Shinigamis.<name>.owners" and "Kiras.<name>". Role changes are handed to Kira and Shinigamis
 * objects built for each call, and eyedeal works on waiting lists read and written through a
 * KiraCMD. Successful actions mostly return true; denials, usage hints and errors return false.
 */
package kera.dn.comandos;

import java.util.ArrayList;
import java.util.List;

import kera.dn.DeathNote;
import kera.dn.cosas.Items;
import kera.dn.cosas.ListaComandos;
import kera.dn.rol.Kira;
import kera.dn.rol.Shinigamis;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.attribute.Attribute;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Apart from the plugin reference, the class keeps no state of its own. Every call rereads the
 * roles configuration and builds new helper objects, so nothing is carried between invocations
 * inside this class.
 */
public class ShinigamiCMD implements CommandExecutor{

    /**
     * Plugin instance that supplies the roles configuration, the chat prefix nombre that starts
     * most messages, and saveRoles().
     */
    private DeathNote dn;
    public ShinigamiCMD(DeathNote dn){
        this.dn = dn;
    }
    
    
    /**
     * Each branch checks permission again for itself, because passing the opening gate is not
     * enough. For example, set and remove with a target need op or their own permission node, and
     * give and deathnote also need a "Shinigamis." entry. Subcommand matching is case-insensitive
     * for give, owner(s), eyedeal, killowner and help. It is case-sensitive for set, remove and
     * deathnote, so "SET" falls through to the help hint.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // The configuration is fetched once, and every membership test builds its path from the
        // name. A sender named Steve is checked as roles.contains("Shinigamis.Steve"), and YAML
        // paths are case-sensitive.
        FileConfiguration roles = dn.getRoles();
        
        // Players need the Shinigami role or permission; the console always passes
        if(sender instanceof Player){
            Player jugador = (Player) sender;
            if(!(roles.contains("Shinigamis." + jugador.getName()) || jugador.isOp() || jugador.hasPermission("dn.shinigami"))){
                jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&cNo eres un shinigami."));
                return false;
            }
        }
        // With no arguments, none of the branches runs and the method ends at the final return
        // false.
        if (args.length > 0){
            // give hands a Death Note to another player, making them Kira with the sender as their
            // Shinigami.
            if(args[0].equalsIgnoreCase("give")){
                if(!(sender instanceof Player)){
                    Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&cNo puedes hacer eso desde la consola :)"));
                    return false;
                }
                if(args.length >= 2){
                    try{
                        // Bukkit.getPlayer returns null when no online player matches, so
                        // isOnline() then throws. The catch sends the same "not online" reply,
                        // which means an unknown name and an offline one look identical to the
                        // sender.
                        Player kira = Bukkit.getPlayer(args[1]);
                        if(!kira.isOnline()){
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&cEse jugador no está online."));
                            return true;
                        }
                    }catch(Exception e){
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&cEse jugador no está online."));
                        return true;
                    }
                    Player jugador2 = (Player) sender;
                    // An op or a dn.shinigami.give holder passes this check, but the role test
                    // below still sends anyone without a "Shinigamis." entry to the "No eres un
                    // Shinigami" reply.
                    if(!jugador2.isOp() && !jugador2.hasPermission("dn.shinigami.give") && !roles.contains("Shinigamis." + jugador2.getName())){
                        jugador2.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&cNo tienes permiso para dar Death Notes."));
                        return false;
                    }
                    if(roles.contains("Shinigamis." + jugador2.getName())){
                        // The target is looked up again by the same argument. Bukkit's name lookup
                        // can match a prefix, so the Kira check uses the resolved getName()
                        // instead of args[1]. For example, "Ste" could resolve to Steve and be
                        // tested as "Kiras.Steve".
                        Player kira = Bukkit.getPlayer(args[1]);
                        String nombre = kira.getName();
                        if(roles.contains("Kiras." + nombre)){
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&cEse jugador ya es Kira"));
                            return true;
                        }
                       Player shinigami = (Player) sender;
                       // Conversion is delegated to Kira.addKira, with the target, the giving
                       // Shinigami, the shared roles configuration and the plugin.
                       Kira newkira = new Kira(kira, roles);
                       newkira.addKira(kira, shinigami, roles, dn);
                       return true;
                       
                    } else{
                        jugador2.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&cNo eres un Shinigami."));
                        return false;
                    }
                } else{
                    // Without a target, role holders get the usage line and execution falls
                    // through to the final return false. Others are refused.
                    Player jugador2 = (Player) sender;
                    if(roles.contains("Shinigamis." + jugador2.getName())){
                        jugador2.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&7El uso correcto es &f/shinigami give <jugador>"));
                    }
                    else{
                        jugador2.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&cNo tienes permiso para ver los comandos de Shinigami."));
                        return false;
                    }
                }
            } else if(args[0].equals("set")){
                // A missing target only prints the usage hint. The length check below then fails,
                // and the method reaches the final return false.
                if(args.length < 2){
                    if(sender instanceof Player){
                        Player jugador2 = (Player) sender;
                        jugador2.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&7Usa &f/shinigami set <jugador>"));
                    }
                    else{
                        Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&7Usa &f/shinigami set <jugador>"));
                    }
                }
                if(args.length >= 2){
                    // The console path has no permission check. Only the target's presence online
                    // and their current role are tested.
                    if(!(sender instanceof Player)){
                       // A null result from getPlayer is handled by the catch below, through the
                       // exception thrown by isOnline().
                       Player shinigami = Bukkit.getPlayer(args[1]);
                       try{
                           if(!shinigami.isOnline()){
                               Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&cEse shinigami no está conectado."));
                               return false;
                           }
                       } catch(Exception e){
                           Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&cEse jugador no está online."));
                           return false;
                       }
                       // Only players who are not already Shinigamis are converted.
                       // Shinigamis.addShinigami does the change, and then the whole server is
                       // told by broadcast.
                       if(!roles.contains("Shinigamis." + shinigami.getName())){
                           shinigami.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&7&l¡Has sido convertido en &4&lShinigami&7&l!"));
                           Shinigamis shinigamis = new Shinigamis(dn, shinigami);
                           shinigamis.addShinigami(shinigami);
                           Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&7Un nuevo Shinigami ha bajado al mundo humano..."));
                           return true;
                       }
                       else{
                           Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&cEse jugador ya es un shinigami."));
                           return false;
                       }
                    }
                    else{
                        Player jugador2 = (Player) sender;
                        // For players, a Shinigami role alone does not allow set; op or
                        // dn.shinigami.set is required.
                        if(jugador2.isOp() || jugador2.hasPermission("dn.shinigami.set")){
                            Player shinigami = Bukkit.getPlayer(args[1]);
                            try{
                                if(!shinigami.isOnline()){
                                    jugador2.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&cEse shinigami no está conectado."));
                                    return false;
                                }
                            } catch(Exception e){
                                jugador2.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&cEse jugador no está online."));
                                return false;
                            }
                            // Same outcome as the console path, except the target is messaged
                            // after addShinigami rather than before it.
                            if(!roles.contains("Shinigamis." + shinigami.getName())){
                                Shinigamis shinigamis = new Shinigamis(dn, shinigami);
                                shinigamis.addShinigami(shinigami);
                                shinigami.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&7&l¡Has sido convertido en &4&lShinigami&7&l!"));
                                Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&7Un nuevo Shinigami ha bajado al mundo humano..."));
                                return true;
                            }
                            else{
                                jugador2.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&cEse jugador ya es un shinigami."));
                                return false;
                            }
                        } else{
                            jugador2.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&cNo tienes permiso para crear Shinigamis."));
                            return false;
                        }
                    }
                }
            } else if(args[0].equals("remove")){
                // The usage hint accepts op, dn.shinigami.remove or the Shinigami role. Removing
                // someone, below, does not accept the role alone. After the hint, control reaches
                // the final return false.
                if(args.length < 2){
                    if(sender instanceof Player){
                        Player jugador2 = (Player) sender;
                        if(jugador2.isOp() || jugador2.hasPermission("dn.shinigami.remove") || roles.contains("Shinigamis." + jugador2.getName())){
                            jugador2.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&7Usa &f/shinigami remove <jugador>"));
                        }
                        else{
                            jugador2.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cNo tienes permiso para eliminar Shinigamis."));
                            return false;
                        }
                    }
                    else{
                        Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&7Usa &f/shinigami remove <jugador>"));
                    }
                }
                if(args.length >= 2){
                    if(sender instanceof Player){
                        Player jugador2 = (Player) sender;
                        // Removal by a player needs op or dn.shinigami.remove. The target must be
                        // online and already hold a "Shinigamis." entry before
                        // Shinigamis.removeShinigami is called.
                        if(jugador2.isOp() || jugador2.hasPermission("dn.shinigami.remove")){
                            Player shinigami = Bukkit.getPlayer(args[1]);
                            try{
                                if(!shinigami.isOnline()){
                                    jugador2.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&cEse shinigami no está conectado."));
                                    return false;
                                }
                            } catch(Exception e){
                                jugador2.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&cEse shinigami no está online."));
                                return false;
                            }
                            if(roles.contains("Shinigamis." + shinigami.getName())){
                                Shinigamis shinigamis = new Shinigamis(dn, shinigami);
                                shinigamis.removeShinigami(shinigami);
                                Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&7Un Shinigami ha vuelto al mundo de los Shinigamis..."));
                                return true;
                            } else{
                                jugador2.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&cEse jugador no es un shinigami"));
                                return false;
                            }
                        } else{
                            jugador2.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&cNo tienes permiso para eliminar Shinigamis."));
                            return false;
                        }
                    } else{
                       // The console removes with no permission check, after the same online and
                       // role tests as the player path.
                       Player shinigami = Bukkit.getPlayer(args[1]);
                       try{
                           if(!shinigami.isOnline()){
                               Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&cEse shinigami no está conectado."));
                               return false;
                           }
                       } catch(Exception e){
                           Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&cEse jugador no está online."));
                           return false;
                       }
                       if(!roles.contains("Shinigamis." + shinigami.getName())){
                           Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&cEse jugador no es un shinigami"));
                           return false;
                       }
                       else{
                           Shinigamis shinigamis = new Shinigamis(dn, shinigami);
                           shinigamis.removeShinigami(shinigami);
                           Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&' , dn.nombre + "&7Un Shinigami ha vuelto al mundo de los Shinigamis..."));
                           return true;
                       }
                    }
                }
            } else if(args[0].equalsIgnoreCase("owner") || args[0].equalsIgnoreCase("owners")){
                if(args.length < 2){
                    // This is kept as a CommandSender, so the console can enter this branch.
                    // Without a target, only a Player has a list to show.
                    CommandSender jugador2 = sender;
                    if((jugador2.isOp() || jugador2.hasPermission("dn.shinigami.owners") || roles.contains("Shinigamis." + jugador2.getName()))){
                        if(sender instanceof Player){
                            Player shinigami = (Player) sender;
                            // An existing owners key holding an empty list prints only the
                            // heading. A missing key gives the hint to use give.
                            if(roles.contains("Shinigamis." + shinigami.getName() + ".owners")){
                                List<String> owners = roles.getStringList("Shinigamis." + shinigami.getName() + ".owners");
                                jugador2.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&7Tus owners son:"));
                                for(int i = 0;i < owners.size(); i++){
                                    String dueño = owners.get(i);
                                    jugador2.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&f— " + dueño));
                                }
                                return true;
                            } else{
                                jugador2.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&cPor el momento no tienes ningún owner"));
                                jugador2.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&cUsa &f/shinigami give <jugador>&c para entregarle tu Death Note a alguien"));
                                return false;
                            }
                        }else{
                            Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&cDebes especificar el shinigami el owner del cual quieres saber."));
                            return false;
                        }
                    } else{
                        jugador2.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cNo tienes permiso para ver los comandos de Shinigami."));
                        return false;
                    }
                }
                if(args.length >= 2){
                    CommandSender jugador2 = sender;
                    // This branch checks the node dn.shinigami.owner, while the branch with no
                    // target checks dn.shinigami.owners. The "Shinigamis." lookup also works for
                    // the console's own name.
                    if((jugador2.isOp() || jugador2.hasPermission("dn.shinigami.owner") || roles.contains("Shinigamis." + jugador2.getName()))){
                        // The name is used exactly as typed and need not be online, because only
                        // configuration entries are read. "steve" will not find
                        // "Shinigamis.Steve".
                        String nombre = args[1];
                        if(roles.contains("Shinigamis." + nombre)){
                            if(roles.contains("Shinigamis." + nombre + ".owners")){
                                List<String> owners = roles.getStringList("Shinigamis." + nombre + ".owners");
                                jugador2.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&7Los propietarios de " + nombre + " son:"));
                                for(int i = 0;i < owners.size(); i++){
                                    String dueño = owners.get(i);
                                    jugador2.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&c— " + dueño));
                                }
                                return true;
                            }else{
                                jugador2.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&4" + nombre + " &7no tiene ningún propietario."));
                                return false;
                            }
                        } else{
                            jugador2.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + " &4" + nombre + " &7no es un shinigami."));
                            return false;
                        }
                    } else{
                        jugador2.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cNo tienes permiso para ver los comandos de Shinigami."));
                        return false;
                    }
                }
            }  else if(args[0].equals("deathnote")){
                // deathnote gives the sender a fresh Items.DeathNote() item. It is refused if
                // their inventory already contains one.
                if(!(sender instanceof Player)){
                    Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&cNo puedes coger la Death Note desde la consola ;)"));
                    return false;
                }
                Player shinigami = (Player) sender;
                // Op or dn.shinigami.deathnote gets past this check, but the role test right after
                // still requires a "Shinigamis." entry.
                if(shinigami.isOp() || shinigami.hasPermission("dn.shinigami.deathnote") || roles.contains("Shinigamis." + shinigami.getName())){
                    if(roles.contains("Shinigamis." + shinigami.getName())){
                        // Inventory.contains(ItemStack) compares against a newly built Death Note
                        // stack, so only items that compare equal to it, amount included, count as
                        // already owned.
                        if(shinigami.getInventory().contains(Items.DeathNote())){
                            shinigami.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&cYa tienes una Death Note en tu inventario"));
                            return false;
                        }
                        shinigami.getInventory().addItem(Items.DeathNote());
                        return true;
                    }else{
                        shinigami.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&cNo eres un shinigami."));
                        return false;
                    }
                } else{
                    shinigami.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&cNo tienes permiso para conseguir Death Notes."));
                    return false;
                }
            } else if(args[0].equalsIgnoreCase("eyedeal")){
                // eyedeal lets a Shinigami accept or reject a Kira's pending eye-deal request. It
                // needs three arguments: eyedeal, the Kira's name, and accept or reject.
                if(!(sender instanceof Player)){
                    Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&4No puedes hacer eso desde la consola :)"));
                    return false;
                }
                Player shinigami = (Player) sender;
                if(shinigami.isOp() || shinigami.hasPermission("dn.shinigami.eyedeal") || roles.contains("Shinigamis." + shinigami.getName())){
                    // One or two arguments both give the usage line. Only three or more reach the
                    // request handling.
                    if(args.length == 1){
                        shinigami.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&7Se usa:&f /shinigami eyedeal <kira> (accept/reject)"));
                        return false;
                    } else if(args.length == 2){
                        shinigami.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&7Se usa:&f /shinigami eyedeal <kira> (accept/reject)"));
                        return false;
                    } else if(args.length > 2){
                        Player kira = Bukkit.getPlayer(args[1]);
                        try{
                            if(!kira.isOnline()){
                                shinigami.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&cEse propietario no está conectado."));
                                return false;
                            }
                        }catch(Exception e){
                            shinigami.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&cEse propietario no está conectado."));
                            return false;
                        }
                        // The pending requests are read through getEsperaEyedeal on a KiraCMD
                        // built from dn. A Kira that is not in that list cannot be answered.
                        // List.contains compares Player objects with equals.
                        KiraCMD kcmd = new KiraCMD(dn);
                        ArrayList<Player> espera = kcmd.getEsperaEyedeal();
                        if(!espera.contains(kira)){
                            shinigami.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&cEse propietario no ha pedido el trato."));
                            return false;
                        }
                        // On accept, the Shinigami is teleported to the Kira. The Kira gets 260
                        // ticks of blindness (13 seconds at 20 ticks per second) at amplifier 12,
                        // and their base max health is set to 10, which is five hearts.
                        if(args[2].equalsIgnoreCase("accept")){
                            shinigami.teleport(kira.getLocation());
                            shinigami.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&7Has &aaceptado&7 la solicitud del ojo"));
                            kira.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&4" + shinigami.getName() + " &7ha &aaceptado&7 tu solicitud del ojo"));
                            kira.sendMessage(ChatColor.translateAlternateColorCodes('&', "&4<" + shinigami.getName() + ">&c Esto no te va a doler nada..."));
                            kira.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 260, 12));
                            kira.getAttribute(Attribute.GENERIC_MAX_HEALTH).setBaseValue(10);
                            // The deal flag is written under "Kiras.<name>.deal". The Kira is then
                            // moved from the waiting list to the eyedeal list, and each changed
                            // list is passed back through its setter.
                            roles.set("Kiras." + kira.getName() + ".deal", true);
                            espera.remove(kira);
                            kcmd.setEsperaEyedeal(espera);
                            ArrayList<Player> eyedeal = kcmd.getEyedeal();
                            eyedeal.add(kira);
                            kcmd.setEyedeal(eyedeal);
                            // This saves the roles configuration so the deal flag set above is
                            // persisted.
                            dn.saveRoles();
                            return true;
                        } else if(args[2].equalsIgnoreCase("reject")){
                            shinigami.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&7Has &crechazado&7 la solicitud del ojo"));
                            kira.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&4" + shinigami.getName() + " &7ha &4rechazado &7tu solicitud del ojo"));
                            kira.sendMessage(ChatColor.translateAlternateColorCodes('&', "&4<" + shinigami.getName() + ">&cLo siento, otra vez será =)."));
                            kcmd.eliminarEsperaEyedeal(kira);
                            return false;
                        }else{
                            shinigami.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&7Se usa:&f /shinigami eyedeal <kira> (accept/reject"));
                            return false;
                        }
                    }
                }else{
                    // Senders without op, dn.shinigami.eyedeal or the Shinigami role are refused
                    // here.
                    shinigami.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&cNo tienes permiso para conseguir Death Notes."));
                    return false;
                }
            } else if(args[0].equalsIgnoreCase("killowner")){
                if(!(sender instanceof Player)){
                    Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&4No puedes ejecutar ese comando desde la consola :)"));
                    return false;
                }
                Player shinigami = (Player) sender;
                // No op or permission bypass applies here; only a "Shinigamis." entry lets the
                // sender continue.
                if(!roles.contains("Shinigamis." + shinigami.getName())){
                    shinigami.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&cNo tienes permiso para ver cómo matar a un owner."));
                    return false;
                }
                shinigami.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&7Para arrebatar el puesto de &4Kira&7 a alguien debes escribir su nombre en tu Death Note. &7Estos son tus &4Kiras&7:"));
                // getStringList gives an empty list when the path is missing, so a Shinigami with
                // no owners sees only the explanation line.
                List<String> owners = roles.getStringList("Shinigamis." + shinigami.getName() + ".owners");
                for(int i = 0;i < owners.size(); i++){
                    String owner = owners.get(i);
                    shinigami.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&c— " + owner));
                }
                return true;
            } else if(args[0].equalsIgnoreCase("help")){
                // Players without the Shinigami role are refused before any list is shown, even if
                // they are op.
                if(sender instanceof Player){
                    Player jugador2 = (Player) sender;
                    if(!roles.contains("Shinigamis." + jugador2.getName())){
                        jugador2.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&cNo eres un shinigami."));
                        return false;
                    }

                    // Ops and holders of dn.shinigami.help also see set and remove.
                    if(jugador2.isOp() || jugador2.hasPermission("dn.shinigami.help")){
                        // The lines from ListaComandos are sent exactly as they are, with no
                        // color-code translation here.
                        for(String i : ListaComandos.shinigamiOp()){
                            jugador2.sendMessage(i);
                        }
                    } else {
                        for(String i : ListaComandos.shinigamiNoOp()){
                            jugador2.sendMessage(i);
                        }
                    }

                    // Help always returns false, for players and for the console alike.
                    return false;
                }
                // The console always receives the full operator list.
                for(String i : ListaComandos.shinigamiOp()){
                    Bukkit.getConsoleSender().sendMessage(i);
                }
                return false;
            } else{
                // An unrecognised subcommand only points to /shinigami help, then reaches the
                // final return false.
                if(sender instanceof Player){
                    Player jugador2 = (Player) sender;
                    jugador2.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&7Usa &f/shinigami help&7 para ver todos los comandos"));
                } else{
                    Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&7Usa &f/shinigami help&7 para ver todos los comandos"));
                }
            }
        }
        // Reached when there are no arguments, after usage hints that do not return, and after an
        // unknown subcommand.
        return false;
    }
    
}
