// Stand-in for a Minecraft server's console, not part of the plugin: it starts the stand-in server with the
// recipes of a text file, loads the plugin that plugin.yml names and plays one player, one action a line.
package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.inventory.InventoryInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.FurnaceRecipe;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Console {

	private final Server server;
	private final JavaPlugin plugin;
	private final Player player;

	public Console(File recipes, File plugins) throws Exception {
		this.server = new Server(plugins);
		Bukkit.setServer(server);
		for (String line : Files.readAllLines(recipes.toPath(), StandardCharsets.UTF_8)) {
			String[] words = line.trim().split("\\s+");
			if (words[0].equals("shaped")) {
				ShapedRecipe recipe = new ShapedRecipe(item(words[1])).shape(words[2].split("/"));
				for (int i = 3; i < words.length; i++) {
					ItemStack ingredient = item(words[i].substring(2));
					recipe.setIngredient(words[i].charAt(0), ingredient.getType(), ingredient.getDurability());
				}
				server.addRecipe(recipe);
			} else if (words[0].equals("shapeless")) {
				ShapelessRecipe recipe = new ShapelessRecipe(item(words[1]));
				for (int i = 2; i < words.length; i++) {
					recipe.addIngredient(item(words[i]).getType(), item(words[i]).getDurability());
				}
				server.addRecipe(recipe);
			} else if (words[0].equals("furnace")) {
				server.addRecipe(new FurnaceRecipe(item(words[1]), item(words[2]).getType(), item(words[2]).getDurability()));
			}
		}
		Map<String, Object> description = new Yaml().load(Console.class.getClassLoader().getResourceAsStream("plugin.yml"));
		this.plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		this.player = new Player("Player", server.getWorld());
		// Every permission in plugin.yml is granted whatever its default; a server applies the
		// declared defaults.
		for (Object permission : ((Map<?, ?>) description.get("permissions")).keySet()) {
			player.setPermission((String) permission, true);
		}
		// onLoad is never called; a server calls it before onEnable.
		plugin.onEnable();
	}

	public JavaPlugin getPlugin() {
		return plugin;
	}

	public Player getPlayer() {
		return player;
	}

	/** TYPE[:data][*amount], in any case. */
	public static ItemStack item(String text) {
		String[] amount = text.split("\\*");
		String[] type = amount[0].split(":");
		return new ItemStack(Material.valueOf(type[0].toUpperCase()), amount.length > 1 ? Integer.parseInt(amount[1]) : 1, type.length > 1 ? Short.parseShort(type[1]) : 0);
	}

	public static String describe(ItemStack item) {
		String name = item.getItemMeta().getDisplayName();
		return item.getType() + ":" + item.getDurability() + " x" + item.getAmount() + (name == null ? "" : " " + name);
	}

	/** Does one action of the player and tells what follows. */
	public String act(String line) {
		String[] words = line.trim().split("\\s+");
		InventoryInteractEvent event = null;
		if (words[0].startsWith("/")) {
			PluginCommand command = plugin.getCommand(words[0].substring(1));
			if (command == null) {
				return "unknown command\n";
			}
			command.execute(player, words[0].substring(1), Arrays.copyOfRange(words, 1, words.length));
		} else if (words[0].matches("left|right|shift_left|shift_right|double_click|drag")) {
			if (player.getOpenInventory() == null) {
				return "no view open\n";
			}
			if (words[0].equals("drag")) {
				event = new InventoryDragEvent(player.getOpenInventory());
			} else {
				event = new InventoryClickEvent(player.getOpenInventory(), Integer.parseInt(words[1]), ClickType.valueOf(words[0].toUpperCase()));
			}
			server.getPluginManager().callEvent(event);
		} else if (words[0].equals("close")) {
			player.closeInventory();
		} else if (words[0].equals("hand")) {
			player.setItemInHand(item(words[1]));
		} else if (words[0].equals("give")) {
			for (int i = 1; i < words.length; i++) {
				player.getInventory().addItem(item(words[i]));
			}
		} else if (words[0].matches("allow|deny")) {
			player.setPermission(words[1], words[0].equals("allow"));
		} else if (words[0].equals("quit")) {
			server.getPluginManager().callEvent(new PlayerQuitEvent(player));
		} else {
			return "unknown action\n";
		}
		StringBuilder out = new StringBuilder();
		if (player.getOpenInventory() == null) {
			out.append("view: none\n");
		} else {
			Inventory top = player.getOpenInventory().getTopInventory();
			out.append("view: ").append(top.getTitle()).append('\n');
			list(out, top);
		}
		out.append("inventory:\n");
		list(out, player.getInventory());
		for (String message : player.getMessages()) {
			out.append("sent: ").append(message).append('\n');
		}
		player.getMessages().clear();
		if (event != null) {
			out.append("cancelled: ").append(event.isCancelled()).append('\n');
		}
		for (ItemStack item : server.getWorld().getDroppedItems()) {
			out.append("dropped: ").append(describe(item)).append('\n');
		}
		server.getWorld().getDroppedItems().clear();
		return out.toString();
	}

	private static void list(StringBuilder out, Inventory inventory) {
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			if (inventory.getItem(slot) != null) {
				out.append("  ").append(slot).append(' ').append(describe(inventory.getItem(slot))).append('\n');
			}
		}
	}

	/** Arguments: the recipes file (stubs/recipes.txt) and the plugins folder (target/plugins). */
	public static void main(String[] args) throws Exception {
		Console console = new Console(new File(args.length > 0 ? args[0] : "stubs/recipes.txt"), new File(args.length > 1 ? args[1] : "target/plugins"));
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null) {
			if (!line.trim().isEmpty()) {
				out.println("> " + line);
				try {
					out.print(console.act(line));
				} catch (RuntimeException ex) {
					out.println("cannot do that: " + ex);
				}
			}
		}
		console.plugin.onDisable();
		out.println("plugin disabled");
	}
}
