package org.bukkit.plugin;

/** Stand-in (stubs/) for Bukkit's Plugin: one the server enables. */
public class Plugin {

	private boolean enabled;

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(final boolean enabled) {
		this.enabled = enabled;
		if (enabled) {
			onEnable();
		}
	}

	public void onEnable() {
	}
}
