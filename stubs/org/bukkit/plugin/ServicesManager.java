/* Stand-in for the Bukkit API (no registry serves it): services that plugins hand each other. */
package org.bukkit.plugin;

import java.util.HashMap;
import java.util.Map;

public class ServicesManager {
	private final Map<Class<?>, Object> providers = new HashMap<>();

	public <T> void register(Class<T> service, T provider) {
		// Replaces any earlier provider; Bukkit keeps all of them, ranked by priority.
		providers.put(service, provider);
	}

	@SuppressWarnings("unchecked")
	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		T provider = (T) providers.get(service);
		return provider == null ? null : new RegisteredServiceProvider<>(provider);
	}
}
