package org.cydevik.mc.recipe;

import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.FurnaceRecipe;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.ShapelessRecipe;

public class RecipeReader {
	/*
	 * Lays one recipe out as it is made: a furnace recipe in a furnace (input in the smelting
	 * slot, result in the result slot), any other in a workbench (result in slot 0, the
	 * ingredients on the 3x3 grid in slots 1 to 9).
	 */
	private Recipe recipe;
	private String title;

	public RecipeReader(Recipe recipe, String title) {
		this.recipe = recipe;
		this.title = title;
	}

	public Inventory display() {
		if (recipe instanceof FurnaceRecipe) {
			Inventory inv = Bukkit.getServer().createInventory(null, InventoryType.FURNACE, title);
			// Slot 1, the fuel slot, stays empty.
			inv.setItem(0, ((FurnaceRecipe) recipe).getInput());
			inv.setItem(2, recipe.getResult());
			return inv;
		}
		Inventory inv = Bukkit.getServer().createInventory(null, InventoryType.WORKBENCH, title);
		inv.setItem(0, recipe.getResult());
		if (recipe instanceof ShapedRecipe) {
			String[] shape = ((ShapedRecipe) recipe).getShape();
			Map<Character, ItemStack> map = ((ShapedRecipe) recipe).getIngredientMap();
			for (int r = 0; r < shape.length; r++) {
				for (int c = 0; c < shape[r].length(); c++) {
					// Row r, column c goes to slot 1 + 3r + c: row 2, column 1 is 8. A character
					// without an ingredient gives null and leaves its slot empty.
					inv.setItem(1 + 3 * r + c, map.get(shape[r].charAt(c)));
				}
			}
		} else if (recipe instanceof ShapelessRecipe) {
			List<ItemStack> list = ((ShapelessRecipe) recipe).getIngredientList();
			for (int i = 0; i < list.size(); i++) {
				// Ingredients fill slots 1 upward in list order; the grid holds 9.
				inv.setItem(1 + i, list.get(i));
			}
		}
		return inv;
	}
}
