package org.bukkit.inventory;

import org.bukkit.Material;

/** Stand-in (stubs/) for Bukkit's PlayerInventory: the item in hand. */
public class PlayerInventory {

	private ItemStack itemInHand = new ItemStack(Material.AIR);

	public ItemStack getItemInHand() {
		return itemInHand;
	}

	public void setItemInHand(final ItemStack item) {
		itemInHand = item;
	}
}
