/*
 * Records a click on a slot of the clicker's open inventory, which serves as the clicked
 * inventory, the view and the top inventory.
 */
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/** Stand-in (stubs/) for Bukkit's InventoryClickEvent: a click on a slot of the inventory the player has open. */
public class InventoryClickEvent extends Event {

	private final Player player;
	private final Inventory inventory;
	private final int slot;
	private final ClickType click;
	private final ItemStack currentItem;

	public InventoryClickEvent(final Player player, final int slot, final ClickType click) {
		this.player = player;
		this.inventory = player.getOpenInventory();
		this.slot = slot;
		this.click = click;
		this.currentItem = inventory.getItem(slot);
	}

	public Player getWhoClicked() {
		return player;
	}

	public ItemStack getCurrentItem() {
		return currentItem;
	}

	public Inventory getClickedInventory() {
		return inventory;
	}

	public Inventory getView() {
		return inventory;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public int getSlot() {
		return slot;
	}

	public ClickType getClick() {
		return click;
	}
}
