/*
 * Collects the server's recipes that produce a given item and splits them into shapeless, furnace
 * and shaped lists. `RecipeViewer` lays each list out in its own band of the recipe-list menu and
 * maps clicked slots back through the typed getters. Only those three recipe kinds are kept.
 */
package org.cydevik.mc.recipe;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.inventory.FurnaceRecipe;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.ShapelessRecipe;

@SuppressWarnings("deprecation")
public class RecipeList {
	private ArrayList<Recipe> shapelessRecipes;
	private ArrayList<Recipe> furnaceRecipes;
	private ArrayList<Recipe> shapedRecipes;

	public RecipeList(ItemStack item){
		// For items with durability, the durability value is damage, so a fresh stack of the bare
		// type is searched for instead. This way a damaged tool finds the same recipes as a new
		// one, while other items keep their data value.
		ItemStack check = item.clone();
		if (item.getType().getMaxDurability() > 0) {
			check = new ItemStack(item.getType());
		}

		shapelessRecipes = new ArrayList<Recipe>();
		furnaceRecipes = new ArrayList<Recipe>();
		shapedRecipes = new ArrayList<Recipe>();

		for (Recipe recipe : Bukkit.getServer().getRecipesFor(check)) {
			// Recipes whose result amount is not positive are left out of every list.
			if (recipe.getResult().getAmount() > 0) {
				if (recipe instanceof ShapelessRecipe) {
					shapelessRecipes.add(recipe);
				} else if (recipe instanceof FurnaceRecipe) {
					furnaceRecipes.add(recipe);
				} else if (recipe instanceof ShapedRecipe) {
					shapedRecipes.add(recipe);
				}
			}
		}
	}

	public ArrayList<Recipe> getShapelessRecipes(){
		return shapelessRecipes;
	}
	public ArrayList<Recipe> getFurnaceRecipes(){
		return furnaceRecipes;
	}
	public ArrayList<Recipe> getShapedRecipes(){
		return shapedRecipes;
	}
	/**
	 * The index comes from `RecipeViewer.recipeIndex`; the cast holds because this list only ever
	 * receives `ShapelessRecipe`s.
	 */
	public ShapelessRecipe getShapelessRecipe(int index){
		return (ShapelessRecipe)shapelessRecipes.get(index);
	}
	public FurnaceRecipe getFurnaceRecipe(int index){
		return (FurnaceRecipe)furnaceRecipes.get(index);
	}
	public ShapedRecipe getShapedRecipe(int index){
		return (ShapedRecipe)shapedRecipes.get(index);
	}
}
