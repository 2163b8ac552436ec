package org.bukkit;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.scheduler.BukkitScheduler;

/** Stand-in (stubs/) for Bukkit's static access to the one running server. */
public final class Bukkit {

	private static Server server;

	public static void setServer(final Server server) {
		Bukkit.server = server;
	}

	public static Server getServer() {
		return server;
	}

	public static CommandSender getConsoleSender() {
		return server.console;
	}

	public static BukkitScheduler getScheduler() {
		return server.scheduler;
	}

	public static Collection<Player> getOnlinePlayers() {
		return server.players.values();
	}

	public static Player getPlayer(final String name) {
		// Exact, case-sensitive lookup; Bukkit also matches a name case-insensitively or by
		// prefix.
		return server.players.get(name);
	}

	public static void broadcastMessage(final String message) {
		for (final Player player : getOnlinePlayers()) {
			player.sendMessage(message);
		}
		server.console.sendMessage(message);
	}

	public static Inventory createInventory(final Player owner, final int size, final String title) {
		return new Inventory(title, size);
	}
}
