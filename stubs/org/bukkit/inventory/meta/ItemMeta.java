/*
 * Keeps a display name and which enchantments are present, without levels.
 */
package org.bukkit.inventory.meta;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.enchantments.Enchantment;

/** Stand-in (stubs/) for Bukkit's ItemMeta: display name and enchantments. */
public class ItemMeta {

	private final Set<Enchantment> enchants = new HashSet<>();
	private String displayName;

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(final String displayName) {
		this.displayName = displayName;
	}

	public boolean hasEnchant(final Enchantment enchantment) {
		return enchants.contains(enchantment);
	}

	public void addEnchant(final Enchantment enchantment, final int level, final boolean ignoreLevelRestriction) {
		enchants.add(enchantment);
	}
}
