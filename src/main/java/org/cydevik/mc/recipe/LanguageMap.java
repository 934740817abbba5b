/*
 * Holds the display strings, keyed by name with default text and colour codes. The menu titles
 * taken from it both label the menus and identify them in `Control`, and `RecipesGUI` overwrites
 * values from `language.yml` through `set`.
 */
package org.cydevik.mc.recipe;

import java.util.HashMap;

import org.bukkit.ChatColor;

public class LanguageMap {

	private HashMap<String, String> map = new HashMap<String, String>();

	public LanguageMap() {
		map.put("master_list", ChatColor.DARK_BLUE + "Master Recipe List");
		map.put("recipe_list", ChatColor.DARK_BLUE + "Listed Recipes");
		map.put("view_recipe", ChatColor.DARK_BLUE + "View Recipe");

		map.put("shapeless_recipe", ChatColor.DARK_AQUA + "Shapeless Recipe");
		map.put("furnace_recipe", ChatColor.DARK_AQUA + "Furnace Recipe");
		map.put("shaped_recipe", ChatColor.DARK_AQUA + "Shaped Recipe");

		map.put("inv_full", ChatColor.RED + "[Inventory Full] " + ChatColor.GRAY + "Placing item on ground.");
		map.put("previous", ChatColor.DARK_AQUA + "« Previous Page");
		map.put("next", ChatColor.DARK_AQUA + "Next Page »");
		map.put("not_found", ChatColor.RED + "Item not found!");
	}

	/**
	 * Returns the live map itself; `RecipesGUI` iterates its keys when writing defaults and clears
	 * it on disable.
	 */
	public HashMap<String, String> getRaw() {
		return map;
	}

	public String get(String key) {
		return map.get(key);
	}

	public void set(String key, String value) {
		map.put(key, value);
	}
}
