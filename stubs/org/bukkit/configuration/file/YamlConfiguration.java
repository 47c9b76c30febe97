/* Stand-in for the Bukkit API (no registry serves it): YAML files read and written with SnakeYAML. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	@Override
	public String saveToString() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		options.setIndent(2);
		Map<String, Object> data = valuesToSave();
		return data.isEmpty() ? "" : new Yaml(options).dump(data);
	}

	/** Reads YAML text; its maps become sections with text keys. */
	@SuppressWarnings("unchecked")
	public void loadFromString(String text) {
		Object data = new Yaml().load(text);
		// A top level that is not a map loads empty; Bukkit throws.
		values = data instanceof Map ? (Map<String, Object>) sections(data) : new LinkedHashMap<>();
	}

	private static Object sections(Object value) {
		if (value instanceof Map) {
			Map<String, Object> map = new LinkedHashMap<>();
			((Map<?, ?>) value).forEach((k, v) -> map.put(String.valueOf(k), sections(v)));
			return map;
		}
		if (value instanceof List) {
			((List<Object>) value).replaceAll(YamlConfiguration::sections);
		}
		return value;
	}

	/** An empty configuration when the file is missing or unreadable, as Bukkit gives. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			// Malformed YAML throws here; Bukkit logs it and returns the empty configuration.
			config.loadFromString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
		} catch (IOException ex) {
			// a missing file loads empty
		}
		return config;
	}

	public static YamlConfiguration loadConfiguration(Reader reader) {
		YamlConfiguration config = new YamlConfiguration();
		StringBuilder text = new StringBuilder();
		char[] buf = new char[4096];
		try {
			for (int n; (n = reader.read(buf)) > 0;) {
				text.append(buf, 0, n);
			}
			reader.close();
		} catch (IOException ex) {
			throw new IllegalStateException(ex);
		}
		config.loadFromString(text.toString());
		return config;
	}
}
