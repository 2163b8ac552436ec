package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

/** Stand-in (stubs/) for Bukkit's Block. */
public class Block {

	private final World world;
	private final Location location = new Location();
	private Material type;

	public Block(final Material type, final World world) {
		this.type = type;
		this.world = world;
	}

	public Material getType() {
		return type;
	}

	public void setType(final Material type) {
		this.type = type;
	}

	public World getWorld() {
		return world;
	}

	public Location getLocation() {
		// The same instance is returned on each call; Bukkit returns a new Location.
		return location;
	}
}
