package org.bukkit;

/** Stand-in (stubs/) for Bukkit's Material: the materials the plugin names, and a few to hold and drop. */
public enum Material {
	AIR, STONE, DIAMOND_PICKAXE, ROTTEN_FLESH, LEATHER, IRON_ORE, IRON_INGOT, GOLD_ORE, GOLD_INGOT, COAL_ORE, COAL,
	DIAMOND_ORE, DIAMOND, EMERALD_ORE, EMERALD, LAPIS_ORE, INK_SACK(351), REDSTONE_ORE, REDSTONE, QUARTZ_ORE, QUARTZ;

	private final int id;

	/**
	 * Every material except INK_SACK has id 0 here, unlike Bukkit's legacy ids.
	 */
	Material() {
		this(0);
	}

	Material(final int id) {
		this.id = id;
	}

	/** The material of a legacy item id. */
	public static Material getMaterial(final int id) {
		for (final Material material : values()) {
			if (material.id == id) {
				return material;
			}
		}
		return null;
	}
}
