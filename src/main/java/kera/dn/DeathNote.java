/*
 * Main plugin class that runs the server-side lifecycle: on enable it prints a console banner and
 * hooks the Vault economy. It then registers the command executors and event listeners, prepares
 * config.yml plus three YAML data files, checks for a newer release and starts the Conteo task and
 * the Kira scoreboard. Each of roles.yml, jails.yml and members.yml follows the same pattern: a
 * reg method creates the file from the bundled copy when absent, a getter loads it lazily, reload
 * re-reads it from disk with bundled defaults, and save writes the in-memory state back.
 */
package kera.dn;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;

import kera.dn.comandos.DN;
import kera.dn.comandos.DetectiveCMD;
import kera.dn.comandos.KHTCMD;
import kera.dn.comandos.KiraCMD;
import kera.dn.comandos.ShinigamiCMD;
import kera.dn.eventos.Conteo;
import kera.dn.eventos.Morir;
import kera.dn.eventos.Respawn;
import kera.dn.eventos.Scoreboards;
import kera.dn.eventos.kht.EventosArrestados;
import kera.dn.eventos.kht.KHTJoinQuit;
import kera.dn.eventos.kira.ChatOjos;
import kera.dn.eventos.kira.Escribir;
import kera.dn.eventos.kira.MoverDN;
import kera.dn.eventos.shinigami.RespawnShin;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class DeathNote extends JavaPlugin {
	
	
	/**
	 * Field initializers run during construction, so the description is read before onEnable; it
	 * must stay declared above version, which reads from it.
	 */
	PluginDescriptionFile pdffile = this.getDescription();
	
	/**
	 * Set by regConfig; stays null until onEnable has run that step.
	 */
	public String rutaConfig;
	
	public String nombre = ChatColor.translateAlternateColorCodes('&', "&7[&8Death Note&7] ");
	public String version = pdffile.getVersion();
	public String latestversion;
	
	
	private FileConfiguration roles = null;
	private File rolesFile = null;
	
	private FileConfiguration jails = null;
	private File jailsFile = null;
	
	private FileConfiguration members = null;
	private File membersFile = null;
	
	/**
	 * Static and shared by every caller of getEconomy; it stays null when Vault or an economy
	 * provider is absent.
	 */
	private static Economy econ = null;

	
	
	
	@Override
	public void onEnable() {
		Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&7&m                                        "));
		Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&8Han aparecido &7Shinigamis&8 en el servidor"));
		Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&7      (en version: " + version + ")"));

		// The result only changes the console message; enabling continues either way, so any code
		// using getEconomy must handle null.
		if (setupEconomy()) {
			Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', ""));
			Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&7         &eVAULT encontrado"));
		} else {
			Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', ""));
			Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&7      &cVault no encontrado"));
		}
		Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&7&m                                        "));

		//Registros.
		regComandos();
		// Commands are wired before the data files are prepared, but the getters load lazily, so
		// handlers that run later still see loaded data.
		regEventos();
		regConfig();
		regRoles(); //roles.yml
		regJails(); //jails.yml
		regMembers(); //members.yml
		
		//Update Checker.
		updateChecker();
		
		//Conteo.
		Conteo conteo = new Conteo(this, 36000L);
		// Built with the plugin and a long value, then started with ejecucion.
		conteo.ejecucion();
		
		//Scoreboard de Kira.
		Scoreboards scorekira = new Scoreboards(this);
		// Creates the scoreboard helper and calls score with the argument 1.
		scorekira.score(1);
	}
	
	@Override
	public void onDisable() {
		Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&7&m                                                      "));
		Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&8La &7Death Note&8 ha regresado al mundo de los Shinigami"));
		Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&7&m                                                      "));		
	}
	
	/**
	 * Returns false in three cases: Vault is not installed, no Economy service is registered, or
	 * the registration yields a null provider.
	 */
	private boolean setupEconomy() {
		if (getServer().getPluginManager().getPlugin("Vault") == null) {
			return false;
		}
		RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
		if (rsp == null) {
			return false;
		}
		econ = rsp.getProvider();
		return econ != null;
	}
	
	public Economy getEconomy() {
		return econ;
	}
	
	public void regComandos() {
		// Each name must be declared in the plugin description, since getCommand returns null for
		// undeclared commands and setExecutor would then throw.
		getCommand("dn").setExecutor(new DN(this));
		
		getCommand("kira").setExecutor(new KiraCMD(this));
		getCommand("shinigami").setExecutor(new ShinigamiCMD(this));
		
		getCommand("kht").setExecutor(new KHTCMD(this));
		getCommand("detective").setExecutor(new DetectiveCMD(this));
		
	}
	
	public void regEventos() {
		// Every listener is registered with this plugin as owner, so Bukkit unregisters them when
		// the plugin is disabled.
		PluginManager pm = this.getServer().getPluginManager();

		//Evento Escribir.
		pm.registerEvents(new Escribir(this), this);
		
		//Evento MoverDN.
		pm.registerEvents(new MoverDN(this), this);
		
		//Eventos de KHT.
		pm.registerEvents(new EventosArrestados(this), this);
		pm.registerEvents(new ChatOjos(this), this);
		pm.registerEvents(new KHTJoinQuit(this), this);
		
		//Eventos de Respawn.
		pm.registerEvents(new Respawn(this), this);
		pm.registerEvents(new RespawnShin(this),  this);
		
		//Evento Morir.
		pm.registerEvents(new Morir(this),  this);
	}
	
	
	public void regConfig() {
		File config = new File(this.getDataFolder(), "config.yml");
		rutaConfig = config.getPath(); // Aquí guardas la ruta hacia el archivo
		// Defaults are copied and saved only when the file is absent, so an existing config.yml
		// keeps the server owner's edits.
		if (!config.exists()) {
			this.getConfig().options().copyDefaults(true);
			saveConfig();
		}
	}
	
	public FileConfiguration getJails() {
		// Lazy load: the first call reads the file, and later calls return the same cached object
		// until reloadJails replaces it.
		if (jails == null) {
			reloadJails();
		}
		return jails;
	}
	
	public void reloadJails() {
		// The path is only set on the first load; later reloads reuse the existing jailsFile.
		if (jails == null) {
			jailsFile = new File(getDataFolder(), "jails.yml");
		}
		// A missing or empty file yields an empty configuration instead of failing.
		jails = YamlConfiguration.loadConfiguration(jailsFile);
		
		Reader defConfigStream;
		try {
			// The jar's bundled jails.yml becomes the defaults layer, so reads of missing keys
			// fall back to it without those values being written to disk.
			defConfigStream = new InputStreamReader(this.getResource("jails.yml"), "UTF8");
			if (defConfigStream != null) {
				YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
				jails.setDefaults(defConfig);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Para guardar el archivo jails.yml
	 */
	public void saveJails() {
		try {
			// Writes whatever jails currently holds, so it must be loaded through getJails or
			// reloadJails beforehand.
			jails.save(jailsFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void regJails() {
		jailsFile = new File(getDataFolder(), "jails.yml");
		// When absent, getJails loads an empty file with the bundled defaults, copyDefaults turns
		// them into real values, and saveJails writes a file matching the bundled copy.
		if (!jailsFile.exists()) {
			this.getJails().options().copyDefaults(true);
			saveJails();
		}
	}
	
	
	
	public FileConfiguration getRoles() {
		// Same lazy pattern as getJails, applied to roles.yml.
		if (roles == null) {
			reloadRoles();
		}
		return roles;
	}
	
	public void reloadRoles() {
		if (roles == null) {
			rolesFile = new File(getDataFolder(), "roles.yml");
		}
		roles = YamlConfiguration.loadConfiguration(rolesFile);
		
		Reader defConfigStream;
		try {
			// Bundled roles.yml supplies fallback values for keys the disk copy lacks.
			defConfigStream = new InputStreamReader(this.getResource("roles.yml"), "UTF8");
			if (defConfigStream != null) {
				YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
				roles.setDefaults(defConfig);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Para guardar el archivo roles.yml
	 */
	public void saveRoles() {
		try {
			roles.save(rolesFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void regRoles() {
		rolesFile = new File(getDataFolder(), "roles.yml");
		// The first run creates roles.yml from the bundled defaults; an existing file is left
		// untouched.
		if (!rolesFile.exists()) {
			this.getRoles().options().copyDefaults(true);
			saveRoles();
		}
	}
	
	public FileConfiguration getMembers() {
		// Same lazy pattern as getJails, applied to members.yml.
		if (members == null) {
			reloadMembers();
		}
		return members;
	}
	
	public void reloadMembers( ) {
		if (members == null) {
			membersFile = new File(getDataFolder(), "members.yml");
		}
		members = YamlConfiguration.loadConfiguration(membersFile);
		
		Reader defConfigStream;
		try {
			// Bundled members.yml supplies fallback values for keys the disk copy lacks.
			defConfigStream = new InputStreamReader(this.getResource("members.yml"), "UTF8");
			if (defConfigStream != null) {
				YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
				members.setDefaults(defConfig);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Para guardar el archivo members.yml
	 */
	public void saveMembers() {
		try {
			members.save(membersFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void regMembers() {
		membersFile = new File(getDataFolder(), "members.yml");
		// The first run creates members.yml from the bundled defaults; an existing file is left
		// untouched.
		if (!membersFile.exists()) {
			this.getMembers().options().copyDefaults(true);
			saveMembers();
		}
	}
	
	public void updateChecker() {
		try {
			HttpURLConnection con = (HttpURLConnection) new URL("https://api.spigotmc.org/legacy/update.php?resource=77502").openConnection();
			// Used for both the connect and the read timeout, in milliseconds, so a slow server
			// can delay enabling by roughly 2.5 seconds at most.
			int timed_out = 1250;
			con.setConnectTimeout(timed_out);
			con.setReadTimeout(timed_out);
			latestversion = new BufferedReader(new InputStreamReader(con.getInputStream())).readLine();

			// Only short replies are treated as a version string; longer replies are ignored
			// silently.
			if (latestversion.length() <= 7) {
				// Plain string inequality, not an ordering: with "1.2.3" installed, a reply of
				// "1.2.4" prints the notice, and so would "1.2.2".
				if (!version.equals(latestversion)) {
					Bukkit.getConsoleSender().sendMessage("");
					Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', nombre + "&fHay una nueva version del plugin! (" + latestversion + ")"));
					Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', nombre + "&fPuedes descargarla en:"));
					Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', nombre + "&fhttps://www.spigotmc.org/resources/77502/"));
					Bukkit.getConsoleSender().sendMessage("");
				}
			}
		} catch (Exception ex) {
			// Any failure, such as a timeout, a network error or an empty reply, is reduced to
			// this one console line, and enabling continues.
			Bukkit.getConsoleSender().sendMessage(nombre + ChatColor.RED + "Hubo un error al checkear la versi\u00f3n.");
		}
	}
}
