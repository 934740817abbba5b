package org.cydevik.mc.recipe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.meta.ItemMeta;

@SuppressWarnings("deprecation")
public class MasterList {
	/*
	 * The MasterList class is what manages the Master List. The MasterList class contains
	 * information about which pages players are on, and a list of unique item keys. The
	 * constructor creates an unique list of item types found in the server's recipes by reading
	 * their String (and durability) representation. When the Master List is displayed, methods
	 * for this class converts the strings from memory into actual items.
	 */
	private RecipesGUI plugin;
	/**
	 * Page number per player UUID. No entry means no page is recorded.
	 */
	private HashMap<UUID, Integer> pageMap;
	/**
	 * Keys look like "STICK 0" and follow the server's recipe order. Duplicate results are kept
	 * once.
	 */
	private ArrayList<String> list;

	public MasterList(RecipesGUI instance){
		this.plugin = instance;
		pageMap = new HashMap<UUID, Integer>();
		list = new ArrayList<String>();

		Recipe recipe;
		ItemStack item;
		String key;
		Iterator<Recipe> ri = plugin.getServer().recipeIterator();
		while (ri.hasNext()) {
			recipe = ri.next();
			item = recipe.getResult();
			if (item != null) {
				key = item.getType().toString() + " " + item.getDurability();
				if (!list.contains(key)) {
					list.add(key);
				}
			}
		}
	}

	public HashMap<UUID, Integer> getPageMap(){
		return this.pageMap;
	}

	public ArrayList<String> getRaw(){
		return this.list;
	}

	private ItemStack fromString(String key) {
		return new ItemStack(Material.valueOf(key.split(" ")[0]), 1, Short.parseShort(key.split(" ")[1]));
	}

	public int getPlayerPage(Player player){
		// Only valid for players with an entry, because unboxing a missing value throws
		// NullPointerException.
		return pageMap.get(player.getUniqueId());
	}

	public void setPlayerPage(Player player, int i){
		// A negative page removes the entry, which callers use to clear it.
		if (i < 0){
			pageMap.remove(player.getUniqueId());
		} else {
			pageMap.put(player.getUniqueId(), i);
		}
	}

	public void openView(Player player, int pageIndex){
		setPlayerPage(player, pageIndex);
		player.openInventory(getDisplay(45 * pageIndex));
	}

	/**
	 * index is an entry offset, not a page number. Rows 0–4 hold items, and the bottom row is
	 * previous (45), spacers (46–52) and next (53).
	 */
	public Inventory getDisplay(int index) {
		Inventory inv = plugin.getServer().createInventory(null, 54, plugin.getLanguageMap().get("master_list"));

		ItemStack spacer = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)15);
		ItemMeta meta = spacer.getItemMeta();
		meta.setDisplayName(ChatColor.RESET + "-");
		spacer.setItemMeta(meta);

		ItemStack prev = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)5);
		meta = prev.getItemMeta();
		meta.setDisplayName(plugin.getLanguageMap().get("previous"));
		prev.setItemMeta(meta);

		ItemStack next = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)5);
		meta = next.getItemMeta();
		meta.setDisplayName(plugin.getLanguageMap().get("next"));
		next.setItemMeta(meta);

		inv.setItem(45, prev);

		for (int i = 46; i < 53; i++) {
			inv.setItem(i, spacer);
		}

		inv.setItem(53, next);

		// An index past the end is clamped to the last entry, so that page shows only the final
		// item.
		int lastIndex = list.size() - 1;
		if (index > lastIndex) {
			index = lastIndex;
		}

		for (int i = 0; i < 45; i++) {
			if (index + i > lastIndex) {
				break;
			}
			// addItem fills the first free slot. Because the bottom row is already set and at most
			// 45 items are added, items stay in slots 0–44.
			inv.addItem(fromString(list.get(index + i)));
		}

		return inv;
	}
}
