package org.bukkit;

/** Stand-in (stubs/) for Bukkit's Color. */
public enum Color {
	GREEN, RED
}
