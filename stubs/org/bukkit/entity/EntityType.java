package org.bukkit.entity;

/** Stand-in (stubs/) for Bukkit's EntityType. */
public enum EntityType {
	PLAYER, EXPERIENCE_ORB, FIREWORK, HORSE, COW, ZOMBIE
}
