// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public abstract class HumanEntity {

	private final Inventory inventory = new Inventory(InventoryType.PLAYER, 36, "Inventory");
	private InventoryView view;

	public Inventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		// Always returns slot 0, not the held hotbar slot that Bukkit uses.
		return inventory.getItem(0);
	}

	public void setItemInHand(ItemStack item) {
		inventory.setItem(0, item);
	}

	/** Null while the player has no menu open. */
	public InventoryView getOpenInventory() {
		return view;
	}

	public InventoryView openInventory(Inventory top) {
		closeInventory();
		this.view = new InventoryView(top, inventory, this);
		return view;
	}

	public void closeInventory() {
		if (view != null) {
			Bukkit.getServer().getPluginManager().callEvent(new InventoryCloseEvent(view));
			this.view = null;
		}
	}
}
