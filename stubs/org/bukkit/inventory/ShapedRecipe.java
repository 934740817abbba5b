// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;

public class ShapedRecipe implements Recipe {

	private final ItemStack result;
	private String[] rows;
	private final Map<Character, ItemStack> ingredients = new HashMap<Character, ItemStack>();

	public ShapedRecipe(ItemStack result) {
		this.result = result.clone();
	}

	public ShapedRecipe shape(String... shape) {
		this.rows = shape.clone();
		return this;
	}

	/**
	 * Keys absent from the shape are accepted here; Bukkit throws IllegalArgumentException for
	 * them.
	 */
	public ShapedRecipe setIngredient(char key, Material ingredient, int raw) {
		ingredients.put(key, new ItemStack(ingredient, 1, (short) raw));
		return this;
	}

	public String[] getShape() {
		return rows.clone();
	}

	public Map<Character, ItemStack> getIngredientMap() {
		return new HashMap<Character, ItemStack>(ingredients);
	}

	public ItemStack getResult() {
		return result.clone();
	}
}
