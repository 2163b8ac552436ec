package org.bukkit.inventory.meta;

import org.bukkit.FireworkEffect;

/** Stand-in (stubs/) for Bukkit's FireworkMeta: nothing renders a firework, so it keeps nothing. */
public class FireworkMeta {

	public void addEffect(final FireworkEffect effect) {
	}

	public void setPower(final int power) {
	}
}
