/*
 * Handles every /kht subcommand in one executor: onCommand lowercases the first argument, tries
 * each subcommand in turn and returns true on every path, ending with a hint about /kht help. Team
 * membership and rank live in the roles file under KHTs.<name>. Join requests and the Arrested
 * list live in the members file, jails in the jails file and the Spawn in the plugin config, and
 * branches that change a file save it through dn. The helpers puede, esMiembro, jugador, online
 * and miembro tell the sender why they refuse, so a branch only has to return when one of them
 * fails. Arrest fills a jail's estado, ocupante and responsable and hands the suspect to
 * Arrestado, while free clears those keys, hands the player back and sends them to the Spawn that
 * setspawn stored.
 */
package kera.dn.comandos;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import kera.dn.DeathNote;
import kera.dn.cosas.EstadoJail;
import kera.dn.cosas.Items;
import kera.dn.cosas.Jails;
import kera.dn.cosas.ListaComandos;
import kera.dn.eventos.kht.Rango;
import kera.dn.eventos.kht.Recompensas;
import kera.dn.rol.KHT;
import kera.dn.rol.subrol.Arrestado;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Executor for /kht, the Kira Hunters Team. Each subcommand is open to ops, to the permission
 * dn.kht.<subcomando> and to the members whose rank ("KHTs.<name>.rango") is at least the lowest
 * rank whose ListaComandos list shows it.
 */
public class KHTCMD implements CommandExecutor{

	/**
	 * The plugin, through which the roles, members and jails files, the config, the economy and
	 * the message prefix dn.nombre are reached and saved.
	 */
	private DeathNote dn;
	public KHTCMD(DeathNote dn){
		this.dn = dn;
	}

	/**
	 * Prefix for messages sent in the team's own name (rank changes, arrest results, team chat)
	 * instead of the dn.nombre prefix that enviar adds.
	 */
	private String khtnombre = ChatColor.translateAlternateColorCodes('&', "&6[&e&lKHT&6] ");

	private void enviar(CommandSender sender, String mensaje){
		// Colour codes are translated after joining, so & codes in dn.nombre and in mensaje both
		// take effect.
		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + mensaje));
	}

	/**
	 * The member's rank; null for a player outside the KHTs section. A rank text that names no
	 * Rango counts as the lowest.
	 */
	private Rango rango(String nombre){
		FileConfiguration roles = dn.getRoles();
		// Membership rests on the key alone: a player under KHTs with no rango text still counts,
		// and reads as Madera below.
		if(!roles.contains("KHTs." + nombre)){
			return null;
		}
		String rango = roles.getString("KHTs." + nombre + ".rango");
		for(Rango r : Rango.values()){
			// Matching ignores case, so rank text written in any case, such as oro by /dn setrank
			// or the enum's toString by promote, reads back as the same Rango.
			if(r.toString().equalsIgnoreCase(rango)){
				return r;
			}
		}
		return Rango.Madera;
	}

	/**
	 * isOp() || hasPermission("dn.kht.<sub>") || a rank of at least minimo; the sender is told
	 * why when refused.
	 */
	private boolean puede(CommandSender sender, String sub, Rango minimo){
		Rango rango = rango(sender.getName());
		// A rank counts only when the sender is a Player, so the console gets through only by op
		// or permission. compareTo follows Rango's declaration order, the same order promote steps
		// through, so a rank passes when it is declared at or after minimo.
		if(sender.isOp() || sender.hasPermission("dn.kht." + sub) || (sender instanceof Player && rango != null && rango.compareTo(minimo) >= 0)){
			return true;
		}
		// A refused member hears about their rank; for anyone else esMiembro sends the
		// not-a-member message itself, which is what a non-op outsider sees for every ranked
		// subcommand.
		if(esMiembro(sender)){
			enviar(sender, "&cTu rango no te permite usar ese comando.");
		}
		return false;
	}

	/**
	 * Salary, nickname and one's own rank are a member's own affairs: op or permission is not
	 * enough. Madera being the lowest rank, this is all that puede would check for them.
	 */
	private boolean esMiembro(CommandSender sender){
		if(rango(sender.getName()) != null){
			return true;
		}
		enviar(sender, "&cNo eres miembro de los KHT.");
		return false;
	}

	/** The sender as a player, or null after telling the console it cannot. */
	private Player jugador(CommandSender sender){
		// Subcommands that give items, teleport or read the sender's location call this first.
		if(sender instanceof Player){
			return (Player) sender;
		}
		enviar(sender, "&cNo puedes hacer eso desde la consola :)");
		return null;
	}

	/** The online player of that name, or null after telling the sender. */
	private Player online(CommandSender sender, String nombre){
		// Bukkit.getPlayer also accepts a unique name prefix, so the player found can have a
		// longer name than nombre; the branches that follow use jugador.getName() for paths and
		// messages.
		Player jugador = Bukkit.getPlayer(nombre);
		if(jugador == null || !jugador.isOnline()){
			enviar(sender, "&cEse jugador no está online.");
			return null;
		}
		return jugador;
	}

	/** The online player of that name if they are a KHT, or null after telling the sender. */
	private Player miembro(CommandSender sender, String nombre){
		// online has already told the sender when the player is missing, so only the non-member
		// case is reported here.
		Player jugador = online(sender, nombre);
		if(jugador != null && rango(jugador.getName()) == null){
			enviar(sender, "&c" + jugador.getName() + " no es KHT.");
			return null;
		}
		return jugador;
	}

	private static String unir(String[] args, int desde){
		// Joins args from desde onward with single spaces: for args fire, Bob, no, vino and desde
		// 2 the result is no vino, and a desde at or past the end gives an empty string.
		StringBuilder texto = new StringBuilder();
		for(int i = desde; i < args.length; i++){
			texto.append(i > desde ? " " : "").append(args[i]);
		}
		return texto.toString();
	}

	/** The location saved under p (a jail's or the Spawn), read as Respawn reads it. */
	private Location ubicacion(FileConfiguration f, String p){
		// Each number is read with getString and parsed, so a missing or non-numeric value makes
		// Double.valueOf or Float.valueOf throw; the world is looked up by name and is null when
		// no loaded world has that name.
		return new Location(Bukkit.getWorld(f.getString(p + ".world")),
				Double.valueOf(f.getString(p + ".x")), Double.valueOf(f.getString(p + ".y")), Double.valueOf(f.getString(p + ".z")),
				Float.valueOf(f.getString(p + ".yaw")), Float.valueOf(f.getString(p + ".pitch")));
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// With no subcommand there is nothing to dispatch; returning true here and on every path
		// below keeps Bukkit from printing the command's usage text.
		if(args.length == 0){
			enviar(sender, "&7Usa &f/kht help&7 para ver la lista de comandos de KHT.");
			return true;
		}
		// Lower-casing makes /kht ACCEPT and /kht accept the same; the later arguments keep their
		// case.
		String sub = args[0].toLowerCase();
		FileConfiguration roles = dn.getRoles();
		FileConfiguration members = dn.getMembers();
		FileConfiguration jails = dn.getJails();

		if(sub.equals("help")){
			Rango rango = rango(sender.getName());
			List<String> lista;
			// A non-member gets the full op list when op or holding dn.kht.help, and otherwise the
			// no-rank list, which DNTest shows offers /kht join but not /kht book.
			if(rango == null){
				lista = sender.isOp() || sender.hasPermission("dn.kht.help") ? ListaComandos.khtOp() : ListaComandos.khtNoRank();
			}else if(rango == Rango.Madera){
				lista = ListaComandos.khtMadera();
			}else if(rango == Rango.Piedra){
				lista = ListaComandos.khtPiedra();
			}else if(rango == Rango.Hierro){
				lista = ListaComandos.khtHierro();
			}else if(rango == Rango.Oro){
				lista = ListaComandos.khtOro();
			}else if(rango == Rango.Diamante){
				lista = ListaComandos.khtDiamante();
			}else{
				// Esmeralda, the one rank not tested above, lands here.
				lista = ListaComandos.khtEsmeralda();
			}
			for(String i : lista){
				sender.sendMessage(i);
			}
			return true;
		}
		if(sub.equals("meaning")){
			enviar(sender, "&7'KHT' son las siglas de &4&oKira Hunters Team&7, el Equipo Cazador de Kiras.");
			return true;
		}
		if(sub.equals("join")){
			Player jugador = jugador(sender);
			if(jugador == null){
				return true;
			}
			// Requests are kept by exact player name; a member or a repeat request is refused
			// without touching the file.
			List<String> candidatos = members.getStringList("Candidates");
			if(rango(jugador.getName()) != null){
				enviar(jugador, "&cYa eres miembro de los KHT.");
			}else if(candidatos.contains(jugador.getName())){
				enviar(jugador, "&cYa has pedido unirte a los KHT.");
			}else{
				candidatos.add(jugador.getName());
				// The edited list is written back with set before saveMembers writes the file.
				members.set("Candidates", candidatos);
				dn.saveMembers();
				enviar(jugador, "&7Has pedido unirte a los &6KHT&7. Un superior revisará tu solicitud.");
			}
			return true;
		}
		if(sub.equals("candidates")){
			if(!puede(sender, "candidates", Rango.Piedra)){
				return true;
			}
			List<String> candidatos = members.getStringList("Candidates");
			if(candidatos.isEmpty()){
				enviar(sender, "&7No hay ningún aspirante a KHT.");
				return true;
			}
			enviar(sender, "&eAspirantes a KHT:");
			for(String c : candidatos){
				enviar(sender, "&f— " + c);
			}
			return true;
		}
		if(sub.equals("accept") || sub.equals("reject") || sub.equals("decline")){
			// Deciding on requests needs Diamante; this branch serves accept and both refusal
			// words, reject and decline.
			if(!puede(sender, sub, Rango.Diamante)){
				return true;
			}
			if(args.length < 2){
				enviar(sender, "&7Se usa: &f/kht " + sub + " <nombre>");
				return true;
			}
			List<String> candidatos = members.getStringList("Candidates");
			String nombre = null;
			// The typed name matches a request ignoring case and nombre takes the stored spelling;
			// if several requests differ only in case, the last match wins.
			for(String c : candidatos){
				if(c.equalsIgnoreCase(args[1])){
					nombre = c;
				}
			}
			if(nombre == null){
				enviar(sender, "&c" + args[1] + " no ha pedido unirse a los KHT.");
				return true;
			}
			// getPlayer can return someone whose name merely starts with nombre, hence the
			// exact-name checks before the player is used.
			Player candidato = Bukkit.getPlayer(nombre);
			if(sub.equals("accept")){
				// Accepting needs the candidate online because addKHTs takes a Player; an offline
				// candidate stays in the list for a later try.
				if(candidato == null || !candidato.getName().equals(nombre)){
					enviar(sender, "&cEse jugador no está online.");
					return true;
				}
				candidatos.remove(nombre);
				members.set("Candidates", candidatos);
				new KHT().addKHTs(candidato, roles, dn);
				enviar(sender, "&a" + nombre + " ahora es KHT.");
			}else{
				// Refusal works offline too: the request is dropped and saved, and the player is
				// told only when online under the exact stored name.
				candidatos.remove(nombre);
				members.set("Candidates", candidatos);
				dn.saveMembers();
				enviar(sender, "&7Has rechazado a " + nombre + ".");
				if(candidato != null && candidato.getName().equals(nombre)){
					enviar(candidato, "&cTu solicitud para unirte a los KHT ha sido rechazada.");
				}
			}
			return true;
		}
		if(sub.equals("book")){
			Player jugador = jugador(sender);
			if(jugador == null || !puede(jugador, "book", Rango.Madera)){
				return true;
			}
			jugador.getInventory().addItem(Items.GuiaKHT());
			enviar(jugador, "&eAquí tienes la guía de los KHT.");
			return true;
		}
		if(sub.equals("salary") || sub.equals("sueldo")){
			Player jugador = jugador(sender);
			if(jugador == null || !esMiembro(jugador)){
				return true;
			}
			String path = "KHTs." + jugador.getName() + ".sueldo";
			// The last payday is stored as LocalDate's ISO text and compared as a string, giving
			// one payment per server calendar day: the same day's text refuses, while any other
			// day's text or none pays.
			String hoy = LocalDate.now().toString();
			if(hoy.equals(roles.getString(path))){
				enviar(jugador, "&cYa has cobrado tu sueldo hoy. Vuelve mañana.");
				return true;
			}
			// rango is not null here because esMiembro passed; each rank gets one reward item and
			// its own salary, and the else branch, reached by Esmeralda, also adds the honor item.
			Rango rango = rango(jugador.getName());
			Recompensas recompensas = new Recompensas(dn, dn.getConfig());
			List<ItemStack> items = new ArrayList<>();
			int dinero;
			if(rango == Rango.Madera){
				items.add(recompensas.madera());
				dinero = recompensas.sueldoMadera();
			}else if(rango == Rango.Piedra){
				items.add(recompensas.piedra());
				dinero = recompensas.sueldoPiedra();
			}else if(rango == Rango.Hierro){
				items.add(recompensas.hierro());
				dinero = recompensas.sueldoHierro();
			}else if(rango == Rango.Oro){
				items.add(recompensas.oro());
				dinero = recompensas.sueldoOro();
			}else if(rango == Rango.Diamante){
				items.add(recompensas.diamante());
				dinero = recompensas.sueldoDiamante();
			}else{
				items.add(recompensas.esmeralda());
				items.add(recompensas.honor());
				dinero = recompensas.sueldoEsmeralda();
			}
			for(ItemStack item : items){
				jugador.getInventory().addItem(item);
			}
			// Money is paid only when an economy is hooked; the items and the day stamp are handed
			// out either way.
			if(dn.getEconomy() != null){
				dn.getEconomy().depositPlayer(jugador, dinero);
			}
			// The day is stamped only after paying, and saveRoles writes it to disk.
			roles.set(path, hoy);
			dn.saveRoles();
			enviar(jugador, "&aHas cobrado tu paga diaria: &f" + dinero + "&a y tu recompensa.");
			return true;
		}
		if(sub.equals("rank")){
			if(!puede(sender, "rank", Rango.Madera)){
				return true;
			}
			// Without a name the sender's own rank is shown, which needs a player who is a member;
			// an op outside the team passes puede but is then told they are not a member.
			if(args.length < 2){
				Player jugador = jugador(sender);
				if(jugador != null && esMiembro(jugador)){
					enviar(jugador, "&eTu rango es &6" + roles.getString("KHTs." + jugador.getName() + ".rango"));
				}
				return true;
			}
			Player otro = miembro(sender, args[1]);
			if(otro != null){
				// The stored text is shown as it stands, so its case is whatever wrote it.
				enviar(sender, "&eEl rango de " + otro.getName() + " es &6" + roles.getString("KHTs." + otro.getName() + ".rango"));
			}
			return true;
		}
		if(sub.equals("info")){
			if(!puede(sender, "info", Rango.Diamante)){
				return true;
			}
			if(args.length < 2){
				enviar(sender, "&7Se usa: &f/kht info <jugador>");
				return true;
			}
			Player otro = miembro(sender, args[1]);
			if(otro != null){
				String p = "KHTs." + otro.getName();
				String nick = roles.getString(p + ".nick");
				enviar(sender, "&eInformación de &f" + otro.getName() + "&e:");
				enviar(sender, "&eRango: &f" + roles.getString(p + ".rango"));
				enviar(sender, "&eNickname: &f" + (nick == null ? "ninguno" : nick));
				enviar(sender, "&eKiras arrestados: &f" + roles.getString(p + ".kiras-arrestados"));
				enviar(sender, "&eFaltas: &f" + roles.getString(p + ".faltas"));
			}
			return true;
		}
		if(sub.equals("nickname")){
			Player jugador = jugador(sender);
			if(jugador == null || !esMiembro(jugador)){
				return true;
			}
			String path = "KHTs." + jugador.getName() + ".nick";
			// remove must stand alone and is tested first, so a nickname that is literally remove
			// can only be set as set remove.
			if(args.length == 2 && args[1].equalsIgnoreCase("remove")){
				roles.set(path, null);
				jugador.setDisplayName(jugador.getName());
				dn.saveRoles();
				enviar(jugador, "&eHas eliminado tu nickname.");
				return true;
			}
			// Accepts set <nick> with exactly three arguments or a bare <nick> with two: nickname
			// Ace sets Ace, while nickname set alone or set followed by two words gives null and
			// the usage line.
			String nick = args.length == 3 && args[1].equalsIgnoreCase("set") ? args[2] : args.length == 2 && !args[1].equalsIgnoreCase("set") ? args[1] : null;
			if(nick == null){
				enviar(jugador, "&7Se usa: &f/kht nickname set <nickname>&7 o &f/kht nickname remove");
				return true;
			}
			roles.set(path, nick);
			jugador.setDisplayName(nick);
			dn.saveRoles();
			enviar(jugador, "&eAhora tu nickname es &f" + nick);
			return true;
		}
		if(sub.equals("addjail") || sub.equals("setspawn")){
			Player jugador = jugador(sender);
			// Both read the sender's position, so they need a player as well as Esmeralda.
			if(jugador == null || !puede(jugador, sub, Rango.Esmeralda)){
				return true;
			}
			Location l = jugador.getLocation();
			if(sub.equals("setspawn")){
				FileConfiguration config = dn.getConfig();
				// The numbers and the world's name are stored under Spawn, the layout ubicacion
				// reads back when free releases a prisoner.
				config.set("Spawn.x", l.getX());
				config.set("Spawn.y", l.getY());
				config.set("Spawn.z", l.getZ());
				config.set("Spawn.yaw", l.getYaw());
				config.set("Spawn.pitch", l.getPitch());
				config.set("Spawn.world", l.getWorld().getName());
				dn.saveConfig();
				enviar(jugador, "&aHas puesto el spawn del servidor aquí.");
				return true;
			}
			// The jail's name is the second argument as typed; its location is the sender's own.
			if(args.length < 2){
				enviar(jugador, "&7Se usa: &f/kht addjail <nombre>");
				return true;
			}
			new Jails(dn).addJail(args[1], l.getX(), l.getY(), l.getZ(), l.getYaw(), l.getPitch(), l.getWorld(), null, jugador);
			enviar(jugador, "&aHas creado la jail &f" + args[1] + "&a aquí.");
			return true;
		}
		if(sub.equals("removejail")){
			if(!puede(sender, "removejail", Rango.Esmeralda)){
				return true;
			}
			if(args.length < 2){
				enviar(sender, "&7Se usa: &f/kht removejail <nombre>");
			}else if(!jails.contains("Jails." + args[1])){
				enviar(sender, "&cLa jail " + args[1] + " no existe.");
			}else{
				new Jails(dn).removeJail(args[1]);
				enviar(sender, "&aHas eliminado la jail &f" + args[1]);
			}
			return true;
		}
		if(sub.equals("jails")){
			if(!puede(sender, "jails", Rango.Madera)){
				return true;
			}
			if(args.length < 2){
				// With no name given, the direct keys under Jails are listed, one per jail.
				List<String> nombres = new ArrayList<>(jails.getConfigurationSection("Jails").getKeys(false));
				enviar(sender, nombres.isEmpty() ? "&7No hay ninguna jail." : "&eJails: &f" + String.join(", ", nombres));
			}else if(!jails.contains("Jails." + args[1])){
				enviar(sender, "&cLa jail " + args[1] + " no existe.");
			}else{
				Jails j = new Jails(dn);
				String ocupante = j.getOcupante(args[1]);
				String responsable = j.getResponsable(args[1]);
				enviar(sender, "&eJail &f" + args[1] + "&e: " + jails.getString("Jails." + args[1] + ".estado"));
				// A null ocupante or responsable, as free leaves them, is shown as ninguno.
				enviar(sender, "&eOcupante: &f" + (ocupante == null ? "ninguno" : ocupante));
				enviar(sender, "&eResponsable: &f" + (responsable == null ? "ninguno" : responsable));
			}
			return true;
		}
		if(sub.equals("arrest")){
			Player kht = jugador(sender);
			// Arrest needs a player, since the arresting member is stored as responsable and gets
			// the credit or the fault.
			if(kht == null || !puede(kht, "arrest", Rango.Madera)){
				return true;
			}
			if(args.length < 3){
				enviar(kht, "&7Se usa: &f/kht arrest <sospechoso> <jail>");
				return true;
			}
			Player sospechoso = online(kht, args[1]);
			if(sospechoso == null){
				return true;
			}
			String jail = args[2];
			if(!jails.contains("Jails." + jail)){
				enviar(kht, "&cLa jail " + jail + " no existe.");
				return true;
			}
			// The checks run in order: suspect online, jail exists, suspect not yet in the
			// Arrested list, jail not Ocupada. The first check that fails answers the sender, and
			// nothing is written.
			if(members.getStringList("Arrested").contains(sospechoso.getName())){
				enviar(kht, "&c" + sospechoso.getName() + " ya está arrestado.");
				return true;
			}
			// estado is compared ignoring case with EstadoJail.Ocupada's text, the same text
			// written just below.
			if(EstadoJail.Ocupada.toString().equalsIgnoreCase(jails.getString("Jails." + jail + ".estado"))){
				enviar(kht, "&cLa jail " + jail + " está ocupada.");
				return true;
			}
			// The jail is marked and saved before Arrestado records the suspect, and the teleport
			// target is read from the jail's own section.
			jails.set("Jails." + jail + ".estado", EstadoJail.Ocupada.toString());
			jails.set("Jails." + jail + ".ocupante", sospechoso.getName());
			jails.set("Jails." + jail + ".responsable", kht.getName());
			dn.saveJails();
			new Arrestado(dn).añadirArrestado(sospechoso);
			sospechoso.teleport(ubicacion(jails, "Jails." + jail));
			enviar(sospechoso, "&cHas sido arrestado por los &6KHT&c en la jail &f" + jail + "&c.");
			// The jail detects the Death Note: a Kira, or anyone carrying one, counts as a caught
			// Kira for the arresting member, and anyone else as a fault.
			boolean kira = roles.contains("Kiras." + sospechoso.getName()) || sospechoso.getInventory().contains(Items.DeathNote())
					|| sospechoso.getInventory().getItemInOffHand().equals(Items.DeathNote());
			// For example, a member whose faltas reads 2 arrests someone with no Death Note, and
			// it becomes 3. If the key does not exist, as for an op outside KHTs, it is left
			// alone.
			String contador = "KHTs." + kht.getName() + (kira ? ".kiras-arrestados" : ".faltas");
			if(roles.contains(contador)){
				// The count is read as text and written back as an Integer, so it must hold a
				// number.
				roles.set(contador, Integer.valueOf(roles.getString(contador)) + 1);
				dn.saveRoles();
			}
			if(kira){
				kht.sendMessage(khtnombre + ChatColor.translateAlternateColorCodes('&', "&aLa jail ha detectado una Death Note: &f" + sospechoso.getName() + "&a es Kira."));
				enviar(sospechoso, "&4La jail ha detectado tu Death Note.");
			}else{
				kht.sendMessage(khtnombre + ChatColor.translateAlternateColorCodes('&', "&cNo se ha detectado ninguna Death Note: &f" + sospechoso.getName() + "&c es inocente. Se te marca una falta."));
				enviar(sospechoso, "&7La jail no ha detectado ninguna Death Note.");
			}
			return true;
		}
		if(sub.equals("free")){
			if(!puede(sender, "free", Rango.Hierro)){
				return true;
			}
			if(args.length < 2){
				enviar(sender, "&7Se usa: &f/kht free <sospechoso>");
				return true;
			}
			Player sospechoso = online(sender, args[1]);
			if(sospechoso == null){
				return true;
			}
			String jail = null;
			// The jail is found by scanning every jail's ocupante for the exact name; if several
			// hold it, the last one scanned wins.
			for(String j : jails.getConfigurationSection("Jails").getKeys(false)){
				if(sospechoso.getName().equals(jails.getString("Jails." + j + ".ocupante"))){
					jail = j;
				}
			}
			if(jail == null){
				enviar(sender, "&c" + sospechoso.getName() + " no está arrestado.");
				return true;
			}
			jails.set("Jails." + jail + ".estado", EstadoJail.Desocupada.toString());
			// Setting these keys to null removes them, which the jails listing then shows as
			// ninguno.
			jails.set("Jails." + jail + ".ocupante", null);
			jails.set("Jails." + jail + ".responsable", null);
			dn.saveJails();
			new Arrestado(dn).eliminarArrestado(sospechoso);
			FileConfiguration config = dn.getConfig();
			// With no Spawn in the config, the prisoner is released where they stand.
			if(config.contains("Spawn")){
				sospechoso.teleport(ubicacion(config, "Spawn"));
			}
			enviar(sospechoso, "&aHas sido liberado.");
			enviar(sender, "&aHas liberado a &f" + sospechoso.getName() + "&a de la jail &f" + jail);
			return true;
		}
		if(sub.equals("promote") || sub.equals("degrade")){
			if(!puede(sender, sub, Rango.Diamante)){
				return true;
			}
			if(args.length < 2){
				enviar(sender, "&7Se usa: &f/kht " + sub + " <jugador>");
				return true;
			}
			Player otro = miembro(sender, args[1]);
			if(otro == null){
				return true;
			}
			// The new rank is one step along Rango's declaration order: promoting from ordinal 4
			// gives 5, and degrading from ordinal 0 gives -1, which is refused.
			int paso = sub.equals("promote") ? 1 : -1;
			// rango is not null here because miembro already confirmed membership.
			int nuevo = rango(otro.getName()).ordinal() + paso;
			if(nuevo < 0 || nuevo >= Rango.values().length){
				enviar(sender, "&c" + otro.getName() + (paso > 0 ? " ya tiene el rango más alto." : " ya tiene el rango más bajo."));
				return true;
			}
			// The enum's toString is stored, and rango reads it back ignoring case.
			String rango = Rango.values()[nuevo].toString();
			roles.set("KHTs." + otro.getName() + ".rango", rango);
			dn.saveRoles();
			otro.sendMessage(khtnombre + ChatColor.translateAlternateColorCodes('&', "&eTu rango ha sido cambiado a &6" + rango));
			enviar(sender, "&eEl rango de " + otro.getName() + " ha sido cambiado a &6" + rango);
			return true;
		}
		if(sub.equals("fire") || sub.equals("echar")){
			if(!puede(sender, sub, Rango.Oro)){
				return true;
			}
			if(args.length < 2){
				enviar(sender, "&7Se usa: &f/kht " + sub + " <jugador> (motivo)");
				return true;
			}
			Player otro = miembro(sender, args[1]);
			if(otro != null){
				// Everything after the player name becomes the reason, so fire Bob no vino gives
				// no vino, and ninguno is used when no reason is given.
				new KHT().removeKHTs(otro, roles, dn, args.length > 2 ? unir(args, 2) : "ninguno");
				enviar(sender, "&7Has echado a " + otro.getName() + " de los KHT.");
			}
			return true;
		}
		if(sub.equals("chat")){
			if(!puede(sender, "chat", Rango.Madera)){
				return true;
			}
			if(args.length < 2){
				enviar(sender, "&7Se usa: &f/kht chat <mensaje>");
				return true;
			}
			// Players speak under their display name, which the nickname subcommand sets; the
			// console speaks under its sender name.
			String de = sender instanceof Player ? ((Player) sender).getDisplayName() : sender.getName();
			for(Player j : Bukkit.getOnlinePlayers()){
				// Only online players listed under KHTs hear the message, so a sender who passed
				// puede without being a member gets no copy.
				if(roles.contains("KHTs." + j.getName())){
					j.sendMessage(khtnombre + ChatColor.translateAlternateColorCodes('&', "&e" + de + "&7: &f" + unir(args, 1)));
				}
			}
			return true;
		}
		// Any unknown subcommand gets the same hint as an empty /kht.
		enviar(sender, "&7Usa &f/kht help&7 para ver la lista de comandos de KHT.");
		return true;
	}
}
