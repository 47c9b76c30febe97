/* Stand-in for the Bukkit API (no registry serves it): values by dotted path, with defaults. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;

public abstract class FileConfiguration {
	protected Map<String, Object> values = new LinkedHashMap<>();
	private FileConfiguration defaults;
	private final FileConfigurationOptions options = new FileConfigurationOptions();

	private static Object find(Map<String, Object> map, String path) {
		Object value = map;
		for (String key : path.split("\\.")) {
			if (!(value instanceof Map)) {
				return null;
			}
			value = ((Map<?, ?>) value).get(key);
		}
		return value;
	}

	/** The value set at path, or else the default's. */
	public Object get(String path) {
		Object value = find(values, path);
		if (value == null && defaults != null) {
			value = defaults.get(path);
		}
		return value;
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	/** The text of any value stored at path. */
	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public boolean getBoolean(String path) {
		Object value = get(path);
		// A stored value that is not a Boolean gives false here even when the default holds one,
		// whereas Bukkit falls back to that default.
		return value instanceof Boolean ? (Boolean) value : false;
	}

	public List<?> getList(String path) {
		Object value = get(path);
		return value instanceof List ? (List<?>) value : null;
	}

	/** A new list with the text of each entry; empty when path holds no list. */
	public List<String> getStringList(String path) {
		// Entries that are maps or lists also become their text here, whereas Bukkit keeps only
		// strings, characters and number or boolean values.
		List<String> list = new ArrayList<>();
		List<?> value = getList(path);
		if (value != null) {
			for (Object o : value) {
				if (o != null) {
					list.add(o.toString());
				}
			}
		}
		return list;
	}

	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		if (!(value instanceof Map)) {
			return null;
		}
		Object def = defaults == null || !options.copyDefaults() ? null : defaults.get(path);
		Object own = find(values, path);
		return new ConfigurationSection(own instanceof Map ? (Map<?, ?>) own : null, def instanceof Map ? (Map<?, ?>) def : null);
	}

	/** Sets value at path, making sections on the way; null removes the key. */
	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> map = values;
		for (int i = 0; i < keys.length - 1; i++) {
			Object next = map.get(keys[i]);
			if (!(next instanceof Map)) {
				if (value == null) {
					return;
				}
				next = new LinkedHashMap<String, Object>();
				map.put(keys[i], next);
			}
			map = (Map<String, Object>) next;
		}
		if (value == null) {
			map.remove(keys[keys.length - 1]);
		} else {
			map.put(keys[keys.length - 1], value);
		}
	}

	/**
	 * A null is stored here and drops the defaults, whereas Bukkit rejects null.
	 */
	public void setDefaults(FileConfiguration defaults) {
		this.defaults = defaults;
	}

	public FileConfigurationOptions options() {
		return options;
	}

	/** The values to write: with copyDefaults, the defaults under the values set. */
	protected Map<String, Object> valuesToSave() {
		if (defaults == null || !options.copyDefaults()) {
			return values;
		}
		return merge(defaults.valuesToSave(), values);
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> merge(Map<String, Object> under, Map<String, Object> over) {
		Map<String, Object> merged = new LinkedHashMap<>(under);
		for (Map.Entry<String, Object> e : over.entrySet()) {
			Object below = merged.get(e.getKey());
			if (below instanceof Map && e.getValue() instanceof Map) {
				merged.put(e.getKey(), merge((Map<String, Object>) below, (Map<String, Object>) e.getValue()));
			} else {
				merged.put(e.getKey(), e.getValue());
			}
		}
		return merged;
	}

	public abstract String saveToString();

	public void save(File file) throws IOException {
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		Files.write(file.toPath(), saveToString().getBytes(StandardCharsets.UTF_8));
	}
}
