/*
 * Registers each annotated public method of a listener and, on callEvent, invokes in registration
 * order those whose first parameter accepts the event.
 */
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/** Stand-in (stubs/) for Bukkit's PluginManager: the plugins by name, and the listeners' handlers. */
public class PluginManager {

	private final Map<String, Plugin> plugins = new HashMap<>();
	private final Map<Method, Listener> handlers = new LinkedHashMap<>();

	public void addPlugin(final String name, final Plugin plugin) {
		plugins.put(name, plugin);
	}

	public Plugin getPlugin(final String name) {
		return plugins.get(name);
	}

	public void registerEvents(final Listener listener, final Plugin plugin) {
		for (final Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.put(method, listener);
			}
		}
	}

	/** Calls each handler that takes this kind of event. */
	public void callEvent(final Event event) {
		for (final Map.Entry<Method, Listener> handler : handlers.entrySet()) {
			if (handler.getKey().getParameterTypes()[0].isInstance(event)) {
				try {
					handler.getKey().invoke(handler.getValue(), event);
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}
}
