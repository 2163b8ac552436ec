package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** Stand-in (stubs/) for Bukkit's PlayerChangedWorldEvent. */
public class PlayerChangedWorldEvent extends PlayerEvent {

	public PlayerChangedWorldEvent(final Player player) {
		super(player);
	}
}
