/*
 * Opens a named file in the plugin's data folder as a Config, first creating the folder and an
 * empty file if they are missing.
 */
package org.cydevik.mc.config;

import java.io.File;
import java.io.IOException;

import org.bukkit.plugin.java.JavaPlugin;

public class ConfigManager {

	private JavaPlugin plugin;

	public ConfigManager(JavaPlugin instance) {
		this.plugin = instance;
	}

	public Config getNewConfig(String name) {
		File file = new File(plugin.getDataFolder(), name);
		try {
			plugin.getDataFolder().mkdirs();
			file.createNewFile();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return new Config(file);
	}
}
