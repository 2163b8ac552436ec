package org.bukkit.enchantments;

/** Stand-in (stubs/) for Bukkit's Enchantment. */
public enum Enchantment {
	SILK_TOUCH
}
