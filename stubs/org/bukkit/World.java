package org.bukkit;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.ExperienceOrb;
import org.bukkit.entity.Firework;
import org.bukkit.inventory.ItemStack;

/** Stand-in (stubs/) for Bukkit's World: prints the items dropped and the fireworks and orbs spawned. */
public class World {

	public void dropItemNaturally(final Location location, final ItemStack item) {
		System.out.println("[world] dropped " + item);
	}

	public Entity spawnEntity(final Location location, final EntityType type) {
		// Any type but FIREWORK yields an ExperienceOrb here; Bukkit spawns the requested type.
		final Entity entity = type == EntityType.FIREWORK ? new Firework(this) : new ExperienceOrb(this);
		System.out.println("[world] spawned " + type);
		return entity;
	}

	public <T extends Entity> T spawn(final Location location, final Class<T> type) {
		return type.cast(spawnEntity(location, type == Firework.class ? EntityType.FIREWORK : EntityType.EXPERIENCE_ORB));
	}
}
