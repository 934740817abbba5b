/*
 * Builds the 54-slot recipe-list menu for an item, in three two-row bands for shapeless, furnace
 * and shaped recipes, with column 0 reserved for a header and spacers. `getView` stores each
 * player's `RecipeList` so that `Control` can later turn a clicked raw slot back into a recipe
 * through `recipeIndex` and `matchRecipe`. The header items are built once and reused in every
 * menu, and `updateMenu` renames them after the language file loads.
 */
package org.cydevik.mc.recipe;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.meta.ItemMeta;

@SuppressWarnings("deprecation")
public class RecipeViewer {

	private RecipesGUI plugin;

	private ItemStack spacer;
	private ItemStack shapeless;
	private ItemStack furnace;
	private ItemStack shaped;

	/**
	 * Holds one `RecipeList` per player, set by `getView(Player, ItemStack)` and removed when the
	 * list closes or the player quits.
	 */
	private HashMap<UUID, RecipeList> recipeListMap;

	public RecipeViewer(RecipesGUI instance) {
		this.plugin = instance;
		recipeListMap = new HashMap<UUID, RecipeList>();

		spacer = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)15);
		ItemMeta meta = spacer.getItemMeta();
		meta.setDisplayName(ChatColor.RESET + "-");
		spacer.setItemMeta(meta);
		shapeless = new ItemStack(Material.WORKBENCH);
		meta = shapeless.getItemMeta();
		meta.setDisplayName(plugin.getLanguageMap().get("shapeless_recipe"));
		shapeless.setItemMeta(meta);
		furnace = new ItemStack(Material.FURNACE);
		meta = furnace.getItemMeta();
		meta.setDisplayName(plugin.getLanguageMap().get("furnace_recipe"));
		furnace.setItemMeta(meta);
		shaped = new ItemStack(Material.WORKBENCH);
		meta = shaped.getItemMeta();
		meta.setDisplayName(plugin.getLanguageMap().get("shaped_recipe"));
		shaped.setItemMeta(meta);
	}

	public RecipeList getRecipeList(Player player){
		return recipeListMap.get(player.getUniqueId());
	}

	public void clearRecipeList(Player player){
		recipeListMap.remove(player.getUniqueId());
	}


	public Inventory getView(RecipeList list){
		Inventory inv = plugin.getServer().createInventory(null, 54, plugin.getLanguageMap().get("recipe_list"));

		// Spacers fill column 0 of all six rows, then headers replace the spacers at the first
		// slot of each band (0, 18, 36).
		for (int i = 0; i < 6; i++){
			inv.setItem(i*9, spacer);
		}
		inv.setItem(0, shapeless);
		inv.setItem(18, furnace);
		inv.setItem(36, shaped);

		int index = 0;
		for (Recipe recipe : list.getShapelessRecipes()){
			// Column-0 slots are skipped, so a band fills slots 1-8 then 10-17, giving room for 16
			// results.
			if ((index == 0) || (index == 9)){
				index++;
			}
			inv.setItem(index, recipe.getResult());
			index++;
		}

		index = 18;
		for (Recipe recipe : list.getFurnaceRecipes()){
			if ((index == 18) || (index == 27)){
				index++;
			}
			inv.setItem(index, recipe.getResult());
			index++;
		}

		index = 36;
		for (Recipe recipe : list.getShapedRecipes()){
			if ((index == 36) || (index == 45)){
				index++;
			}
			inv.setItem(index, recipe.getResult());
			index++;
		}

		return inv;
	}

	/**
	 * The list is stored before the inventory is returned, because click handling reads it back
	 * for the slot lookup.
	 */
	public Inventory getView(Player player, ItemStack item){
		RecipeList rl = new RecipeList(item);
		recipeListMap.put(player.getUniqueId(), rl);
		return getView(rl);
	}

	/**
	 * Inverts the band layout: slots 1-8 map to 0-7 and slots 10-17 to 8-15, so slot 12 gives 10
	 * and slot 30 gives 30 - 20 = 10 in the furnace band. Column-0 slots and slots of 54 or more
	 * return -1.
	 */
	public int recipeIndex(int i){
		if (i < 18){
			if (i != 0 && i != 9){
				if (i < 9){
					return i - 1;
				}
				return i - 2;
			}
			return -1;
		}
		if (i < 36){
			if (i != 18 && i != 27){
				if (i < 27){
					return i - 19;
				}
				return i - 20;
			}
			return -1;
		}
		if (i < 54){
			if (i != 36 && i != 45){
				if (i < 45){
					return i - 37;
				}
				return i - 38;
			}
			return -1;
		}
		return -1;
	}

	/**
	 * The band is chosen from the raw slot range (0-17, 18-35, 36-53) and the position within it
	 * from `recipeIndex`.
	 */
	public Recipe matchRecipe(int i, RecipeList list){
		if (i < 18){
			return list.getShapelessRecipe(recipeIndex(i));
		}
		if (i < 36){
			return list.getFurnaceRecipe(recipeIndex(i));
		}
		if (i < 54){
			return list.getShapedRecipe(recipeIndex(i));
		}
		return null;
	}

	/**
	 * Needed because the constructor reads the header names before `loadLanguageData` has replaced
	 * the defaults.
	 */
	public void updateMenu(){
		ItemMeta meta;
		meta = shapeless.getItemMeta();
		meta.setDisplayName(plugin.getLanguageMap().get("shapeless_recipe"));
		shapeless.setItemMeta(meta);

		meta = furnace.getItemMeta();
		meta.setDisplayName(plugin.getLanguageMap().get("furnace_recipe"));
		furnace.setItemMeta(meta);

		meta = shaped.getItemMeta();
		meta.setDisplayName(plugin.getLanguageMap().get("shaped_recipe"));
		shaped.setItemMeta(meta);
	}

}
