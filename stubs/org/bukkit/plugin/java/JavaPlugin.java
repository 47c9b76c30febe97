/* Stand-in for the Bukkit API (no registry serves it): a plugin loaded from plugin.yml. */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
	private final Server server = Bukkit.getServer();
	private final PluginDescriptionFile description = new PluginDescriptionFile(getClass().getClassLoader().getResource("plugin.yml"));
	private final File dataFolder = new File(server.getPluginsFolder(), description.getName());
	private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
	private FileConfiguration config;

	protected JavaPlugin() {
		description.getCommands().forEach((name, settings) -> {
			Object usage = settings == null ? null : settings.get("usage");
			List<String> aliases = new ArrayList<>();
			if (settings != null && settings.get("aliases") instanceof List) {
				((List<?>) settings.get("aliases")).forEach(a -> aliases.add(a.toString()));
			}
			commands.put(name, new PluginCommand(name, usage == null ? null : usage.toString(), aliases));
		});
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	@Override
	public String getName() { return description.getName(); }
	public PluginDescriptionFile getDescription() { return description; }
	public Server getServer() { return server; }
	public File getDataFolder() { return dataFolder; }

	/** The command of that name in plugin.yml, or null. */
	public PluginCommand getCommand(String name) {
		// Only the exact plugin.yml name matches in this stub, while Bukkit looks the name up in
		// lower case in the server's command map, where aliases also match.
		return commands.get(name);
	}

	public Map<String, PluginCommand> getCommands() {
		return commands;
	}

	public InputStream getResource(String filename) {
		return getClass().getClassLoader().getResourceAsStream(filename);
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	/** config.yml from the data folder, with the bundled config.yml as its defaults. */
	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
		InputStream bundled = getResource("config.yml");
		if (bundled != null) {
			config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(bundled, StandardCharsets.UTF_8)));
		}
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException ex) {
			server.print("[server] could not save config.yml: " + ex);
		}
	}
}
