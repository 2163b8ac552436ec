/*
 * Carries the broken block and the player who broke it.
 */
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

/** Stand-in (stubs/) for Bukkit's BlockBreakEvent. */
public class BlockBreakEvent extends PlayerEvent {

	private final Block block;

	public BlockBreakEvent(final Block block, final Player player) {
		super(player);
		this.block = block;
	}

	public Block getBlock() {
		return block;
	}
}
