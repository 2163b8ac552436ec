/*
 * Carries a chat message and the player who sent it.
 */
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** Stand-in (stubs/) for Bukkit's AsyncPlayerChatEvent. */
public class AsyncPlayerChatEvent extends PlayerEvent {

	private final String message;

	public AsyncPlayerChatEvent(final Player player, final String message) {
		super(player);
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
