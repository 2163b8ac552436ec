/*
 * Keeps an entity's type and world; its location never moves.
 */
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

/** Stand-in (stubs/) for Bukkit's Entity. */
public class Entity {

	private final EntityType type;
	private final World world;
	private final Location location = new Location();

	public Entity(final EntityType type, final World world) {
		this.type = type;
		this.world = world;
	}

	public EntityType getType() {
		return type;
	}

	public World getWorld() {
		return world;
	}

	public Location getLocation() {
		return location;
	}
}
