// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;

public class Inventory {

	private final InventoryType type;
	private final String title;
	private final ItemStack[] slots;

	public Inventory(InventoryType type, int size, String title) {
		this.type = type;
		this.title = title;
		this.slots = new ItemStack[size];
	}

	public InventoryType getType() {
		return type;
	}

	public String getTitle() {
		return title;
	}

	public int getSize() {
		return slots.length;
	}

	public ItemStack getItem(int index) {
		return slots[index];
	}

	public void setItem(int index, ItemStack item) {
		slots[index] = item == null || item.getType() == Material.AIR ? null : item.clone();
	}

	public int firstEmpty() {
		for (int i = 0; i < slots.length; i++) {
			if (slots[i] == null) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Each stack goes whole into the first empty slot or is lost; Bukkit merges stacks and returns
	 * the leftovers.
	 */
	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			if (firstEmpty() != -1) {
				setItem(firstEmpty(), item);
			}
		}
	}

	public ItemStack[] getContents() {
		return slots.clone();
	}
}
