package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** Stand-in (stubs/) for Bukkit's PlayerGameModeChangeEvent. */
public class PlayerGameModeChangeEvent extends PlayerEvent {

	public PlayerGameModeChangeEvent(final Player player) {
		super(player);
	}
}
