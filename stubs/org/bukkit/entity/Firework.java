/*
 * Keeps whichever firework meta it was last given.
 */
package org.bukkit.entity;

import org.bukkit.World;
import org.bukkit.inventory.meta.FireworkMeta;

/** Stand-in (stubs/) for Bukkit's Firework. */
public class Firework extends Entity {

	private FireworkMeta meta = new FireworkMeta();

	public Firework(final World world) {
		super(EntityType.FIREWORK, world);
	}

	public FireworkMeta getFireworkMeta() {
		return meta;
	}

	public void setFireworkMeta(final FireworkMeta meta) {
		this.meta = meta;
	}
}
