package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/** Stand-in (stubs/) for Bukkit's PlayerEvent: an event of one player. */
public class PlayerEvent extends Event {

	private final Player player;

	public PlayerEvent(final Player player) {
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}
}
