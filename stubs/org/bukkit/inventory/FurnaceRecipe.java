// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import org.bukkit.Material;

public class FurnaceRecipe implements Recipe {

	private final ItemStack result;
	private final ItemStack input;

	public FurnaceRecipe(ItemStack result, Material source, int data) {
		this.result = result.clone();
		this.input = new ItemStack(source, 1, (short) data);
	}

	public ItemStack getInput() {
		return input.clone();
	}

	public ItemStack getResult() {
		return result.clone();
	}
}
