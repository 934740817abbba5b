// Stand-in for the Bukkit API.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.InventoryView;

public class InventoryInteractEvent extends InventoryEvent {

	private boolean cancelled;

	public InventoryInteractEvent(InventoryView view) {
		super(view);
	}

	public HumanEntity getWhoClicked() {
		return getView().getPlayer();
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
