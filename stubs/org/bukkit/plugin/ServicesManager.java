package org.bukkit.plugin;

import java.util.HashMap;
import java.util.Map;

/** Stand-in (stubs/) for Bukkit's ServicesManager: one provider a service. */
public class ServicesManager {

	private final Map<Class<?>, Object> providers = new HashMap<>();

	public <T> void register(final Class<T> service, final T provider) {
		providers.put(service, provider);
	}

	public <T> T load(final Class<T> service) {
		return service.cast(providers.get(service));
	}
}
