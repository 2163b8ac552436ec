package org.bukkit.entity;

import org.bukkit.World;

/** Stand-in (stubs/) for Bukkit's LivingEntity: a mob, or a player, and who killed it. */
public class LivingEntity extends Entity {

	private final Player killer;

	public LivingEntity(final EntityType type, final World world, final Player killer) {
		super(type, world);
		this.killer = killer;
	}

	public Player getKiller() {
		return killer;
	}
}
