/* Stand-in for the Bukkit API (no registry serves it): what plugin.yml says. */
package org.bukkit.plugin;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
	private final Map<String, Object> yaml;

	public PluginDescriptionFile(URL pluginYml) {
		try (InputStream in = pluginYml.openStream()) {
			yaml = new Yaml().load(in);
		} catch (IOException ex) {
			throw new IllegalStateException("cannot read plugin.yml", ex);
		}
	}

	/**
	 * A missing name, version or main gives the text "null" in this stub, while Bukkit rejects a
	 * plugin.yml that lacks any of them.
	 */
	public String getName() { return String.valueOf(yaml.get("name")); }
	public String getVersion() { return String.valueOf(yaml.get("version")); }
	public String getMain() { return String.valueOf(yaml.get("main")); }

	/** Each command's name with its settings (usage, aliases). */
	@SuppressWarnings("unchecked")
	public Map<String, Map<String, Object>> getCommands() {
		Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>) yaml.get("commands");
		return commands == null ? new LinkedHashMap<>() : commands;
	}
}
