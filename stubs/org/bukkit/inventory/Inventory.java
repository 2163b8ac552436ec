package org.bukkit.inventory;

import java.util.Arrays;

/** Stand-in (stubs/) for Bukkit's Inventory, which serves as its own view: a title and slots. */
public class Inventory {

	private final String title;
	private final ItemStack[] items;

	public Inventory(final String title, final int size) {
		this.title = title;
		this.items = new ItemStack[size];
	}

	public String getTitle() {
		return title;
	}

	public ItemStack getItem(final int slot) {
		return items[slot];
	}

	public void setItem(final int slot, final ItemStack item) {
		items[slot] = item;
	}

	@Override
	public String toString() {
		return title + " " + Arrays.toString(items);
	}
}
