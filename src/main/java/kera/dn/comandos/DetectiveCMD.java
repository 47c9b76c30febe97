package kera.dn.comandos;

import java.util.ArrayList;

import kera.dn.DeathNote;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Executor that also tracks detectives in memory; the list is not saved, so it lasts only while
 * this instance exists.
 */
public class DetectiveCMD implements CommandExecutor{

	public ArrayList<Player> detectives = new ArrayList<>();
	
	public void addDetective(Player jugador){
		// Duplicates are not checked, so one player can appear more than once.
		detectives.add(jugador);
	}
	public void removeDetective(Player jugador){
		// Removes only the first occurrence of the player.
		detectives.remove(jugador);
	}
	public boolean siDetective(Player jugador){
		if(detectives.contains(jugador)){
			return true;
		}else{
			return false;
		}
	}
	private DeathNote dn;

	public DetectiveCMD(DeathNote dn){
		this.dn = dn;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(args.length>0){
			if(args[0].equalsIgnoreCase("setrank")){
				// The same as /dn setrank <jugador> <rango>.
				return new DN(dn).onCommand(sender, cmd, label, args);
			}
			if(args[0].equalsIgnoreCase("fire")){
				// The same as /kht fire <jugador> (motivo), with its rank check.
				return new KHTCMD(dn).onCommand(sender, cmd, label, args);
			}
		}
		// Anything else returns false, so Bukkit shows the command's usage text.
		return false;
	}
}
