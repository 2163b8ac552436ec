package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

/** Stand-in (stubs/) for Bukkit's EntityDeathEvent: the server drops what is left in getDrops(). */
public class EntityDeathEvent extends Event {

	private final LivingEntity entity;
	private final List<ItemStack> drops;

	public EntityDeathEvent(final LivingEntity entity, final List<ItemStack> drops) {
		this.entity = entity;
		this.drops = drops;
	}

	public LivingEntity getEntity() {
		return entity;
	}

	public List<ItemStack> getDrops() {
		return drops;
	}
}
