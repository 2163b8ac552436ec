package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** Stand-in (stubs/) for Bukkit's PlayerRespawnEvent. */
public class PlayerRespawnEvent extends PlayerEvent {

	public PlayerRespawnEvent(final Player player) {
		super(player);
	}
}
