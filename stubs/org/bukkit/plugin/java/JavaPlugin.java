// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.yaml.snakeyaml.Yaml;

/** Reads the plugin's name and commands from the plugin.yml on the classpath. */
public abstract class JavaPlugin {

	private final String name;
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();

	public JavaPlugin() {
		Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		this.name = (String) description.get("name");
		for (Object command : ((Map<?, ?>) description.get("commands")).keySet()) {
			commands.put((String) command, new PluginCommand((String) command));
		}
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	/**
	 * Lookup is exact-case here; Bukkit lowercases the name and also accepts the plugin-prefixed
	 * form.
	 */
	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	public File getDataFolder() {
		return new File(getServer().getPluginsFolder(), name);
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
