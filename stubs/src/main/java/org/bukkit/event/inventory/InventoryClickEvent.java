// Stand-in for the Bukkit 1.8 API of the Minecraft server: a click into the inventory a player has open.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {

	private final HumanEntity whoClicked;
	private final Inventory clickedInventory;
	private final int rawSlot;
	private boolean cancelled;

	/** clickedInventory is null for a click outside the window. */
	public InventoryClickEvent(HumanEntity whoClicked, Inventory clickedInventory, int rawSlot) {
		this.whoClicked = whoClicked;
		this.clickedInventory = clickedInventory;
		this.rawSlot = rawSlot;
	}

	public HumanEntity getWhoClicked() {
		return whoClicked;
	}

	public Inventory getClickedInventory() {
		return clickedInventory;
	}

	/** The item in the clicked slot, or null. */
	public ItemStack getCurrentItem() {
		return clickedInventory == null ? null : clickedInventory.getItem(rawSlot);
	}

	/** Only the top inventory is clicked here, where the slot and the raw slot are the same. */
	public int getSlot() {
		return rawSlot;
	}

	public int getRawSlot() {
		return rawSlot;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		this.cancelled = cancel;
	}
}
