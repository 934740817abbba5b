// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.ItemStack;

public class World {

	private final List<ItemStack> dropped = new ArrayList<ItemStack>();

	public void dropItem(Location location, ItemStack item) {
		// Location ignored; Bukkit spawns an item entity.
		dropped.add(item.clone());
	}

	/** Stand-in only: what was dropped. */
	public List<ItemStack> getDroppedItems() {
		return dropped;
	}
}
