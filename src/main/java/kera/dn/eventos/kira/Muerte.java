package kera.dn.eventos.kira;

import java.util.ArrayList;

import kera.dn.DeathNote;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Runs the death for each cause and adds one to the killer's counter in the roles file.
 */
public class Muerte {

	int taskID;
	private DeathNote dn;
	int tiempo;

	public Muerte(DeathNote plugin) {
		dn = plugin;
	}

	/**
	 * Field initialisers run before the constructor body, so dn is still null when this Escribir
	 * is built. escritos is the shared static list either way.
	 */
	Escribir esc = new Escribir(dn);
	ArrayList<String> escritos = esc.getEscritos();

	/**
	 * Counts each kill once: in "asesinados.kht" when kht (Victima.isKHT) is true, otherwise in
	 * "asesinados.normales".
	 */
	public void matar(Player asesino, Player victima, Causa causa, boolean kht) {

		if(causa.equals(Causa.ATAQUECARDIACO)) {
			// In creative and spectator mode damage does not kill, so health is set to 0 directly.
			if(victima.getGameMode().equals(GameMode.CREATIVE) || victima.getGameMode().equals(GameMode.SPECTATOR)){ //Si el jugador está en modo creativo, no será posible el ataque cardiaco así que le quitamos directamente toda la vida.
				victima.setHealth(0.0);

			} else { //En modo supervivencia le quitamos vida cada segundo hasta que muera.
				BukkitScheduler sh = Bukkit.getServer().getScheduler();
				// Deals 4 damage every 20 ticks starting now, and stops once the victim is dead.
				// Survival and adventure players take this damage.
				taskID = sh.scheduleSyncRepeatingTask(dn, new Runnable() {
					public void run() {

						victima.damage(4.0);

						if(victima.isDead()) {
							Bukkit.getScheduler().cancelTask(taskID);
							return;
						}
					}
				}, 0L, 20L);
			}

			// Counts the kill for the creative branch as well as the survival one.
			if(kht == true) {
				FileConfiguration roles = dn.getRoles();

				String path = "Kiras." + asesino.getName();

				// A killer without a "Kiras." entry (for example a shinigami) skips the
				// counter; the file is still saved.
				if (!roles.contains(path)) {
					dn.saveRoles();
					return;
				}

				// Integer.valueOf throws on a missing or non-numeric counter. For example, "3"
				// is stored back as 4.
				int akht = Integer.valueOf(roles.getString(path + ".asesinados.kht"));
				roles.set(path + ".asesinados.kht", akht+1);	

				dn.saveRoles();
			} else {
				FileConfiguration roles = dn.getRoles();

				String path = "Kiras." + asesino.getName();

				if(roles.contains(path)) {
					int an = Integer.valueOf(roles.getString(path + ".asesinados.normales"));
					roles.set(path + ".asesinados.normales", an+1);	
					dn.saveRoles();
				}
			}
			return;
		}

		if(causa.equals(Causa.INCINERACION)) {
			if(victima.getGameMode().equals(GameMode.CREATIVE)){
				victima.setHealth(0.0);
				if(kht == true) {
					FileConfiguration roles = dn.getRoles();

					String path = "Kiras." + asesino.getName();

					if(!roles.contains(path)) {
						dn.saveRoles();
						return;
					}

					int akht = Integer.valueOf(roles.getString(path + ".asesinados.kht"));
					roles.set(path + ".asesinados.kht", akht+1);	


					dn.saveRoles();

				} else {
					FileConfiguration roles = dn.getRoles();

					String path = "Kiras." + asesino.getName();

					if(roles.contains(path)) {

						int an = Integer.valueOf(roles.getString(path + ".asesinados.normales"));
						roles.set(path + ".asesinados.normales", an+1);	
						dn.saveRoles();	

					}
				}
			} else {
				// Integer.MAX_VALUE keeps the victim burning until death or until something puts
				// the fire out.
				victima.setFireTicks(Integer.MAX_VALUE);
				if(kht == true) {
					FileConfiguration roles = dn.getRoles();

					String path = "Kiras." + asesino.getName();

					if (!roles.contains(path)) {
						dn.saveRoles();
						return;
					}

					int akht = Integer.valueOf(roles.getString(path + ".asesinados.kht"));
					roles.set(path + ".asesinados.kht", akht+1);	

					dn.saveRoles();

				} else {
					FileConfiguration roles = dn.getRoles();

					String path = "Kiras." + asesino.getName();

					if(roles.contains(path)) {
						int an = Integer.valueOf(roles.getString(path + ".asesinados.normales"));
						roles.set(path + ".asesinados.normales", an+1);	
						dn.saveRoles();
					}
				}

				

			}
			dn.saveRoles();
			return;
		}

		if(causa.equals(Causa.FULMINACION)) {

			// Lightning is cosmetic; setting health to 0 is what kills, in any game mode.
			victima.getWorld().strikeLightning(victima.getLocation());
			victima.setHealth(0.0);

			if(kht == true) {
				FileConfiguration roles = dn.getRoles();

				String path = "Kiras." + asesino.getName();

				if(!roles.contains(path)) {
					dn.saveRoles();
					return;
				}

				int akht = Integer.valueOf(roles.getString(path + ".asesinados.kht"));
				roles.set(path + ".asesinados.kht", akht+1);	


				dn.saveRoles();

			} else {
				FileConfiguration roles = dn.getRoles();

				String path = "Kiras." + asesino.getName();

				if(roles.contains(path)) {

					int an = Integer.valueOf(roles.getString(path + ".asesinados.normales"));
					roles.set(path + ".asesinados.normales", an+1);	
					dn.saveRoles();	

				}
				
			}
			return;
		}

		if(causa.equals(Causa.INTOXICACION)) {
			if(victima.getGameMode().equals(GameMode.CREATIVE)){ //Si el jugador está en modo creativo, le quitamos directamente toda la vida.
				victima.setHealth(0.0);

			} else { //Si no está en modo creativo, le envenenamos.
				// Amplifier 5 is poison level VI. Poison in Minecraft stops at half a heart, so
				// the delayed task below finishes the kill.
				victima.addPotionEffect(new PotionEffect(PotionEffectType.POISON, Integer.MAX_VALUE, 5, false)); 
			
				// After 260 ticks, about 13 seconds, health is set to 0.
				Bukkit.getScheduler().scheduleSyncDelayedTask(dn, new Runnable() { //Delay para las muertes por intoxicación.
						public void run() { 
							victima.setHealth(0.0);
						}
				}, 260L);
			}

			// As with heart attacks, this counts the creative poisoning as well.
			if(kht == true) {
				FileConfiguration roles = dn.getRoles();

				String path = "Kiras." + asesino.getName();

				if (!roles.contains(path)) {
					dn.saveRoles();
					return;
				}

				int akht = Integer.valueOf(roles.getString(path + ".asesinados.kht"));
				roles.set(path + ".asesinados.kht", akht+1);	

				dn.saveRoles();
			} else {
				FileConfiguration roles = dn.getRoles();

				String path = "Kiras." + asesino.getName();

				if(roles.contains(path)) {
					int an = Integer.valueOf(roles.getString(path + ".asesinados.normales"));
					roles.set(path + ".asesinados.normales", an+1);	
					dn.saveRoles();
				}
			}
			return;
		}
	}
}
