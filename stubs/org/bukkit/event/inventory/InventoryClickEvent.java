// Stand-in for the Bukkit API.
package org.bukkit.event.inventory;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/** Raw slots below the top inventory's size are the top's; the player's own follow them. */
public class InventoryClickEvent extends InventoryInteractEvent {

	private final int rawSlot;
	private final ClickType click;

	public InventoryClickEvent(InventoryView view, int rawSlot, ClickType click) {
		super(view);
		this.rawSlot = rawSlot;
		this.click = click;
	}

	public int getRawSlot() {
		return rawSlot;
	}

	public ClickType getClick() {
		return click;
	}

	public boolean isShiftClick() {
		return click == ClickType.SHIFT_LEFT || click == ClickType.SHIFT_RIGHT;
	}

	public Inventory getClickedInventory() {
		// Never null, unlike Bukkit for clicks outside.
		return rawSlot < getInventory().getSize() ? getInventory() : getView().getBottomInventory();
	}

	public ItemStack getCurrentItem() {
		return getClickedInventory().getItem(rawSlot < getInventory().getSize() ? rawSlot : rawSlot - getInventory().getSize());
	}
}
