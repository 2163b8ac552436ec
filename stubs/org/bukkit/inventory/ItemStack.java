/*
 * Holds a type, amount, data value and meta, and every stack that is not air starts with an empty
 * meta.
 */
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/** Stand-in (stubs/) for Bukkit's ItemStack: a stack of AIR has no meta. */
public class ItemStack {

	private final Material type;
	private final int amount;
	private final short data;
	private ItemMeta meta;

	public ItemStack(final Material type) {
		this(type, 1);
	}

	public ItemStack(final Material type, final int amount) {
		this(type, amount, (short) 0);
	}

	public ItemStack(final int id, final int amount, final short data) {
		this(Material.getMaterial(id), amount, data);
	}

	public ItemStack(final Material type, final int amount, final short data) {
		this.type = type;
		this.amount = amount;
		this.data = data;
		this.meta = type == Material.AIR ? null : new ItemMeta();
	}

	public Material getType() {
		return type;
	}

	public ItemMeta getItemMeta() {
		return meta;
	}

	public void setItemMeta(final ItemMeta meta) {
		this.meta = meta;
	}

	@Override
	public String toString() {
		return amount + " " + type + (data == 0 ? "" : ":" + data)
				+ (meta == null || meta.getDisplayName() == null ? "" : " '" + meta.getDisplayName().replaceAll("§.", "") + "'");
	}
}
