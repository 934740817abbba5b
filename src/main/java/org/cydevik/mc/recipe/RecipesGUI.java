/*
 * Plugin entry point. `onEnable` creates the components in order: the `LanguageMap` first, because
 * `RecipeViewer` reads it while constructing. It then registers `Control` for events and for both
 * commands, loads `language.yml` over the defaults, and refreshes the header names that were built
 * from the defaults. `onDisable` clears the shared maps and lists.
 */
package org.cydevik.mc.recipe;

import org.bukkit.plugin.java.JavaPlugin;
import org.cydevik.mc.config.Config;
import org.cydevik.mc.config.ConfigManager;

public class RecipesGUI extends JavaPlugin {

	private ConfigManager configManager;
	private LanguageMap languageMap;
	private MasterList masterList;
	private RecipeViewer recipeViewer;
	private Control control;
	
	public ConfigManager getConfigManager(){
		return this.configManager;
	}
	
	public LanguageMap getLanguageMap(){
		return this.languageMap;
	}
	
	public MasterList getMasterList(){
		return this.masterList;
	}
	
	public RecipeViewer getRecipeViewer(){
		return this.recipeViewer;
	}
	
	public Control getControl(){
		return this.control;
	}
	
	@Override
	public void onEnable() {
		this.configManager = new ConfigManager(this);
		this.languageMap = new LanguageMap();
		this.masterList = new MasterList(this);
		this.recipeViewer = new RecipeViewer(this);
		this.control = new Control(this);
		
		getServer().getPluginManager().registerEvents(control, this);

		getCommand("recipe").setExecutor(control);
		getCommand("recipes").setExecutor(control);
		
		loadLanguageData();
		recipeViewer.updateMenu();
	}

	@Override
	public void onDisable() {
		languageMap.getRaw().clear();
		masterList.getRaw().clear();
		masterList.getPageMap().clear();
	}
	
	public void loadLanguageData(){
		Config config = configManager.getNewConfig("language.yml");
		// A file with no keys is filled with every default and saved, so it lists all keys for
		// editing; afterwards each key in the file overwrites the map entry.
		if (config.getKeys().isEmpty()) { //config is new
			for (String key : languageMap.getRaw().keySet()) {
				config.set(key, languageMap.get(key));
			}
			config.saveConfig();
		}
		for (String key : config.getKeys()) {
			languageMap.set(key, config.getString(key));
		}
	}
}
