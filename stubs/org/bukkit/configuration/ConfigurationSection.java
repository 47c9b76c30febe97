/* Stand-in for the Bukkit API (no registry serves it): a section of a configuration. */
package org.bukkit.configuration;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {
	private final Map<?, ?> values;
	private final Map<?, ?> defaults;

	/** defaults is the same section of the defaults, or null; its keys count too. */
	public ConfigurationSection(Map<?, ?> values, Map<?, ?> defaults) {
		this.values = values;
		this.defaults = defaults;
	}

	/** The keys directly below this section (only deep == false is used). */
	public Set<String> getKeys(boolean deep) {
		// deep is ignored here; Bukkit with true also lists the nested paths.
		Set<String> keys = new LinkedHashSet<>();
		if (defaults != null) {
			defaults.keySet().forEach(k -> keys.add(k.toString()));
		}
		if (values != null) {
			values.keySet().forEach(k -> keys.add(k.toString()));
		}
		return keys;
	}
}
