package org.bukkit;

/** Stand-in (stubs/) for Bukkit's GameMode. */
public enum GameMode {
	SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR
}
