package org.bukkit.event;

/** Stand-in (stubs/) for Bukkit's Event, each of which here can be cancelled. */
public class Event {

	private boolean cancelled;

	/**
	 * Bukkit has this only on Cancellable events.
	 */
	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(final boolean cancelled) {
		this.cancelled = cancelled;
	}
}
