/*
 * Runs the `recipe` and `recipes` commands and the inventory events that drive three chest-style
 * menus: the master list, a recipe list for one item, and a single recipe view. Each menu is
 * recognised only by its inventory type and by a title equal to the matching language-map entry.
 * Clicks inside a menu are cancelled and turned into navigation. A master-list item opens its
 * recipe list, a recipe-list entry opens a `RecipeReader` view, and the workbench result slot in a
 * view crafts from the player's own items. Per-player state lives in `MasterList` (page number)
 * and `RecipeViewer` (current `RecipeList`), and close and quit events clear it.
 */
package org.cydevik.mc.recipe;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;

public class Control implements CommandExecutor, Listener {

	/**
	 * Supplies the language map, master list and recipe viewer; every menu check compares against
	 * its current title strings.
	 */
	private RecipesGUI plugin;

	public Control(RecipesGUI instance) {
		this.plugin = instance;
	}

	/**
	 * The title is compared at call time with the `master_list` entry, so a menu opened under a
	 * different title string is not matched.
	 */
	public boolean isMasterList(Inventory inventory) {
		if (inventory != null && inventory.getType() == InventoryType.CHEST) {
			return inventory.getTitle().equals(plugin.getLanguageMap().get("master_list"));
		}
		return false;
	}

	public boolean isRecipeList(Inventory inventory) {
		if (inventory != null && inventory.getType() == InventoryType.CHEST) {
			return inventory.getTitle().equals(plugin.getLanguageMap().get("recipe_list"));
		}
		return false;
	}

	/**
	 * Both workbench and furnace inventories count, as long as they carry the `view_recipe` title.
	 */
	public boolean isRecipeView(Inventory inventory) {
		if (inventory != null && (inventory.getType() == InventoryType.WORKBENCH || inventory.getType() == InventoryType.FURNACE)) {
			return inventory.getTitle().equals(plugin.getLanguageMap().get("view_recipe"));
		}
		return false;
	}
	
	@SuppressWarnings("deprecation")
	public boolean playerHasItem(Player player, ItemStack item, int amount) {
		int count = 0;
		for (ItemStack stack : player.getInventory().getContents()) {
			if (stack != null) {
				if (stack.getType() == item.getType() && stack.getDurability() == item.getDurability()) {
					count += stack.getAmount();
				}
			}
			if (count >= amount) {
				return true;
			}
		}
		return false;
	}

	@SuppressWarnings("deprecation")
	public boolean playerHasItems(Player player, ItemStack[] items) {
		// Keys of the form "TYPE durability" total an ingredient across grid slots. Three slots
		// each holding 1 item of the same type and damage become one key needing 3, so the check
		// is against the combined need rather than per slot.
		HashMap<String, Integer> map = new HashMap<String, Integer>();
		for (int i = 0; i < items.length; i++) {
			if (items[i] != null) {
				String key = items[i].getType().toString() + " " + items[i].getDurability();
				if (map.containsKey(key)) {
					map.put(key, map.get(key) + items[i].getAmount());
				} else {
					map.put(key, items[i].getAmount());
				}
			}
		}
		for (String key : map.keySet()) {
			// The key is split on its single space, which is safe because enum constant names
			// contain no spaces. The stack's amount of 1 is irrelevant because the required count
			// is passed separately.
			ItemStack item = new ItemStack(Material.valueOf(key.split(" ")[0]), 1, Short.parseShort(key.split(" ")[1]));
			if (!playerHasItem(player, item, map.get(key))) {
				return false;
			}
		}
		return true;
	}

	@SuppressWarnings("deprecation")
	public void playerConsumeItem(Player player, ItemStack item, int amount) {
		// Walks slots in order, emptying whole matching stacks while more is still owed and
		// shrinking the stack that covers the rest. For example, removing 5 from stacks of 3 then
		// 4 clears the first (2 still owed) and leaves 2 in the second.
		int remain = amount;
		for (int slot = 0; slot < player.getInventory().getSize(); slot++) {
			ItemStack current = player.getInventory().getItem(slot);
			if (current != null) {
				if (current.getType() == item.getType() && current.getDurability() == item.getDurability()) {
					if (remain == current.getAmount()) {
						player.getInventory().setItem(slot, new ItemStack(Material.AIR));
						break;
					} else if (remain < current.getAmount()) {
						player.getInventory().getItem(slot).setAmount(current.getAmount() - remain);
						break;
					} else {
						remain -= current.getAmount();
						player.getInventory().setItem(slot, new ItemStack(Material.AIR));
					}
				}
			}
			if (remain < 1) {
				break;
			}
		}
	}

	/**
	 * Removes each non-null grid stack by its own amount; callers confirm availability with
	 * `playerHasItems` first.
	 */
	public void playerConsumeItems(Player player, ItemStack[] items) {
		for (ItemStack stack : items) {
			if (stack != null) {
				playerConsumeItem(player, stack, stack.getAmount());
			}
		}
	}

	/**
	 * Only players are handled. `/recipe` with no argument shows recipes for the held item
	 * (permission `recipesgui.hand`). With an argument, `args[0]` is uppercased and used as a
	 * `Material` name (permission `recipesgui.search`). An unknown name makes `Material.valueOf`
	 * throw, which the catch turns into the `not_found` message.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player) sender;
			if (cmd.getName().equalsIgnoreCase("recipe")) {
				if (args.length == 0) {
					if (p.hasPermission("recipesgui.hand")) {
						if (p.getItemInHand() != null && p.getItemInHand().getType() != Material.AIR) {
							p.openInventory(plugin.getRecipeViewer().getView(p, p.getItemInHand()));
						}
					}
				} else {
					try {
						if (p.hasPermission("recipesgui.search")) {
							p.openInventory(plugin.getRecipeViewer().getView(p, new ItemStack(Material.valueOf(args[0].toUpperCase()))));
						}
					} catch (Exception ex) {
						p.sendRawMessage(plugin.getLanguageMap().get("not_found"));
					}
				}
			} else if (cmd.getName().equalsIgnoreCase("recipes")) {
				if (p.hasPermission("recipesgui.list")) {
					if (args.length == 0) {
						plugin.getMasterList().setPlayerPage(p, 0);
						// Pages hold 45 items (slots 0-44), so the page number times 45 is the
						// first list index; `/recipes 2` starts at index 90.
						p.openInventory(plugin.getMasterList().getDisplay(plugin.getMasterList().getPlayerPage(p) * 45));
					} else if (args[0].matches("\\d+")) {
						plugin.getMasterList().setPlayerPage(p, Integer.parseInt(args[0]));
						p.openInventory(plugin.getMasterList().getDisplay(plugin.getMasterList().getPlayerPage(p) * 45));
					}
				}
			}
		}
		return false;
	}
	
	@SuppressWarnings("deprecation")
	@EventHandler
	public void selection(InventoryClickEvent ev) {
		// A shift-click or double-click can move items into or out of the top inventory even when
		// made in the player's own inventory. It is therefore cancelled whenever any of the three
		// menus is on top.
		if (ev.getClick() == ClickType.DOUBLE_CLICK || ev.isShiftClick()) {
			if (isMasterList(ev.getWhoClicked().getOpenInventory().getTopInventory())) {
				ev.setCancelled(true);
			} else if (isRecipeList(ev.getWhoClicked().getOpenInventory().getTopInventory())) {
				ev.setCancelled(true);
			} else if (isRecipeView(ev.getWhoClicked().getOpenInventory().getTopInventory())) {
				ev.setCancelled(true);
			}
		} else {
			// Ordinary clicks are handled only when the clicked inventory is itself a menu, so
			// clicks in the player's own inventory below pass through.
			if (isMasterList(ev.getClickedInventory())) {
				ev.setCancelled(true);
				Player player = (Player) ev.getWhoClicked();
				if (ev.getClick() == ClickType.RIGHT) {
					// Raw slots 0-44 are list items; 45 is the previous button and 53 the next
					// button.
					if (ev.getRawSlot() < 45) {
						player.closeInventory();
					}
				} else if (ev.getClick() == ClickType.LEFT) {
					if (ev.getCurrentItem() != null) {
						if (ev.getRawSlot() < 45) {
							if (ev.getCurrentItem().getType() != Material.AIR) {
								player.openInventory(plugin.getRecipeViewer().getView(player, ev.getCurrentItem()));
							}
						} else {
							if (ev.getRawSlot() == 45) {
								int newPage = plugin.getMasterList().getPlayerPage(player) - 1;
								// The page is clamped so that going back from page 0 stays on page
								// 0.
								plugin.getMasterList().setPlayerPage(player, newPage > 0 ? newPage : 0);
								player.openInventory(plugin.getMasterList().getDisplay(45 * plugin.getMasterList().getPlayerPage(player)));
							} else if (ev.getRawSlot() == 53) {
								// A filled slot 44 means the current page is full; with 100
								// entries, page 2 holds 10 items and leaves slot 44 empty, so next
								// is ignored there.
								if (ev.getClickedInventory().getItem(44) != null) {
									if (ev.getClickedInventory().getItem(44).getType() != Material.AIR) {
										int newPage = plugin.getMasterList().getPlayerPage(player) + 1;
										plugin.getMasterList().setPlayerPage(player, newPage);
										player.openInventory(plugin.getMasterList().getDisplay(45 * plugin.getMasterList().getPlayerPage(player)));
									}
								}
							}
						}
					}
				}
			} else if (isRecipeList(ev.getClickedInventory())) {
				ev.setCancelled(true);
				Player player = (Player) ev.getWhoClicked();
				if (ev.getClick() == ClickType.RIGHT) {
					if (player.hasPermission("recipesgui.list")) {
						// Right-click returns to the first master-list page, or closes the menu
						// for players without `recipesgui.list`.
						player.openInventory(plugin.getMasterList().getDisplay(0));
					} else {
						player.closeInventory();
					}
				} else if (ev.getClick() == ClickType.LEFT) {
					// Column 0 (every raw slot divisible by 9) holds headers and spacers, not
					// recipes.
					if (ev.getRawSlot() != 0) {
						if (ev.getRawSlot() % 9 != 0) {
							if (ev.getCurrentItem() != null && ev.getCurrentItem().getType() != Material.AIR) {
								// The recipe is resolved before `openInventory`, because opening a
								// new inventory fires the close event for this list, and that
								// handler clears the player's stored `RecipeList`.
								Recipe recipe = plugin.getRecipeViewer().matchRecipe(ev.getRawSlot(), plugin.getRecipeViewer().getRecipeList(player));
								// Titling the display with `view_recipe` lets `isRecipeView`
								// recognise it on later clicks.
								RecipeReader reader = new RecipeReader(recipe, plugin.getLanguageMap().get("view_recipe"));
								player.openInventory(reader.display());
							}
						}
					}
				}
			} else if (isRecipeView(ev.getClickedInventory())) {
				ev.setCancelled(true);
				Player player = (Player) ev.getWhoClicked();
				if (ev.getClick() == ClickType.RIGHT) {
					// Right-click opens the recipe list for whatever item sits in slot 0 of the
					// view.
					ItemStack zero = ev.getClickedInventory().getContents()[0];
					if (zero != null) {
						if (zero.getType() != Material.AIR) {
							player.openInventory(plugin.getRecipeViewer().getView(player, zero));
						}
					}
				} else if (ev.getClick() == ClickType.LEFT) {
					// Crafting is offered only from slot 0 of a workbench view, whose slots 1-9
					// form the grid.
					if (ev.getRawSlot() == 0 && ev.getClickedInventory().getType() == InventoryType.WORKBENCH) {
						if (player.hasPermission("recipesgui.craft")) {
							if (ev.getCurrentItem() != null && ev.getCurrentItem().getType() != Material.AIR) {
								ItemStack[] check = new ItemStack[9];
								for (int i = 0; i < 9; i++) {
									check[i] = ev.getClickedInventory().getContents()[i + 1];
								}
								if (playerHasItems(player, check)) {
									playerConsumeItems(player, check);
									// `firstEmpty` returns -1 when no slot is empty; the result is
									// then dropped at the player's location instead of added.
									if (player.getInventory().firstEmpty() == -1) {
										player.sendRawMessage(plugin.getLanguageMap().get("inv_full"));
										player.getWorld().dropItem(player.getLocation(), ev.getCurrentItem());
									} else {
										player.getInventory().addItem(ev.getCurrentItem());
									}
									// The same view is reopened so the player can craft again.
									player.openInventory(ev.getClickedInventory());
								}
							}
						}
					}
				}
			}
		}
	}

	@EventHandler
	public void drag(InventoryDragEvent ev) {
		// `getInventory` is the top inventory, so any drag made while a menu is open is cancelled.
		if (isMasterList(ev.getInventory())) {
			ev.setCancelled(true);
		} else if (isRecipeList(ev.getInventory())) {
			ev.setCancelled(true);
		} else if (isRecipeView(ev.getInventory())) {
			ev.setCancelled(true);
		}
	}

	@EventHandler
	public void close(InventoryCloseEvent ev) {
		// Closing a recipe list drops the stored `RecipeList` and resets the page to 0. Closing a
		// recipe view removes the page entry, since a negative page deletes it.
		if (isRecipeList(ev.getInventory())) {
			plugin.getRecipeViewer().clearRecipeList((Player) ev.getPlayer());
			plugin.getMasterList().setPlayerPage((Player) ev.getPlayer(), 0);
		} else if (isRecipeView(ev.getInventory())) {
			plugin.getMasterList().setPlayerPage((Player) ev.getPlayer(), -1);
		}
	}

	@EventHandler
	public void quit(PlayerQuitEvent ev) {
		// Removes both per-player entries so neither map keeps a departed player.
		plugin.getMasterList().setPlayerPage(ev.getPlayer(), -1);
		plugin.getRecipeViewer().clearRecipeList(ev.getPlayer());
	}
}
