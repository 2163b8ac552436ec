package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;

/** Stand-in (stubs/) for Vault's Economy: an in-memory balance a player, each starting at 0. */
public class Economy {

	private final Map<UUID, Double> balances = new HashMap<>();

	public double getBalance(final Player player) {
		return balances.getOrDefault(player.getUniqueId(), 0.0);
	}

	public void depositPlayer(final Player player, final double amount) {
		balances.put(player.getUniqueId(), getBalance(player) + amount);
	}

	public void withdrawPlayer(final Player player, final double amount) {
		depositPlayer(player, -amount);
		// Vault's withdrawPlayer messages nobody; this stub tells the player the sum.
		player.sendMessage("(pays " + amount + ")");
	}
}
