package org.bukkit.event.inventory;

/** Stand-in (stubs/) for Bukkit's ClickType. */
public enum ClickType {
	LEFT, SHIFT_LEFT, SHIFT_RIGHT
}
