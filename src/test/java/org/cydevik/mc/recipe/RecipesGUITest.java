/*
 * Runs the RecipesGUI plugin end to end through host.Console. Each test builds a new server,
 * plugin and player over a recipes file and a temporary plugins folder. It then sends one text
 * action at a time and compares the printed view, inventory, messages, cancellation and drops.
 * Calling start again inside a test keeps the folder, so the new plugin reads the files the last
 * one wrote, and the fresh player holds every permission named in plugin.yml.
 */
package org.cydevik.mc.recipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;
import java.util.Collections;

import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.yaml.snakeyaml.Yaml;

import host.Console;

/** Each job as the stand-in console plays it: the plugin is enabled from plugin.yml on the stand-in server. */
public class RecipesGUITest {

	/**
	 * JUnit gives each test a new empty folder, so the plugin's data files never carry over from
	 * one test to the next.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private Console console;
	private RecipesGUI plugin;
	private Player player;

	@Before
	public void start() throws Exception {
		start(new File("stubs/recipes.txt"));
	}

	private void start(File recipes) throws Exception {
		this.console = new Console(recipes, folder.getRoot());
		this.plugin = (RecipesGUI) console.getPlugin();
		this.player = console.getPlayer();
	}

	/** What the console prints of the open view after the action. */
	private String view(String action) {
		String out = console.act(action);
		// Cuts the printout before the player's inventory. An action that returns early without an
		// "inventory:" line, such as an unknown command, makes substring throw.
		return out.substring(0, out.indexOf("inventory:"));
	}

	@Test
	public void enablesAndDisables() {
		assertTrue(view("/recipes").startsWith("view: §1Master Recipe List\n  0 STICK:0 x1\n"));
		assertTrue(view("left 0").contains("  37 STICK:0 x4\n"));
		plugin.onDisable();
		assertTrue(plugin.getMasterList().getRaw().isEmpty() && plugin.getMasterList().getPageMap().isEmpty());
		assertTrue(plugin.getLanguageMap().getRaw().isEmpty());
	}

	@Test
	public void recipeListsTheItemInHandOrNamed() {
		console.act("hand diamond_pickaxe:5");
		assertTrue(view("/recipe").contains("  37 DIAMOND_PICKAXE:0 x1\n"));
		console.act("close");
		console.act("hand air");
		assertEquals("view: none\n", view("/recipe"));
		assertEquals("view: §1Listed Recipes\n  0 WORKBENCH:0 x1 §3Shapeless Recipe\n  1 IRON_INGOT:0 x9\n  9 STAINED_GLASS_PANE:15 x1 §r-\n"
				+ "  18 FURNACE:0 x1 §3Furnace Recipe\n  19 IRON_INGOT:0 x1\n  27 STAINED_GLASS_PANE:15 x1 §r-\n"
				+ "  36 WORKBENCH:0 x1 §3Shaped Recipe\n  37 IRON_INGOT:0 x1\n  45 STAINED_GLASS_PANE:15 x1 §r-\n", view("/recipe Iron_Ingot"));
		assertTrue(console.act("/recipe nothing").contains("sent: §cItem not found!\n"));
	}

	@Test
	public void masterListPages() throws Exception {
		File recipes = folder.newFile("recipes.txt");
		// Writes fifty one-ingredient recipes, WOOL:0 to WOOL:49. A first page of 45 entries in
		// slots 0 to 44 leaves WOOL:45 to 49 for the second page, and a second next click on that
		// last page stays put.
		for (int i = 0; i < 50; i++) {
			Files.write(recipes.toPath(), ("shapeless WOOL:" + i + " STRING\n").getBytes(), StandardOpenOption.APPEND);
		}
		start(recipes);
		assertTrue(view("/recipes").contains("  44 WOOL:44 x1\n  45 STAINED_GLASS_PANE:5 x1 §3« Previous Page\n"));
		assertTrue(view("left 53").contains("  0 WOOL:45 x1\n  1 WOOL:46"));
		assertTrue(view("left 53").contains("  0 WOOL:45 x1\n  1 WOOL:46"));
		assertTrue(view("left 45").contains("  0 WOOL:0 x1\n"));
		assertTrue(view("left 45").contains("  0 WOOL:0 x1\n"));
		console.act("close");
		// A page that is not a number opens nothing, while /recipes 1 opens the second page, so
		// pages count from 0.
		assertEquals("view: none\n", view("/recipes abc"));
		assertTrue(view("/recipes 1").contains("  0 WOOL:45 x1\n"));
		assertTrue(view("left 0").contains("  1 WOOL:45 x1\n"));
		assertTrue(view("right 0").startsWith("view: §1Master Recipe List\n"));
		assertEquals("view: none\n", view("right 0"));
	}

	@Test
	public void commandsNeedTheirPermissions() {
		// plugin.yml grants every permission at start, so each deny takes away one. list guards
		// /recipes and the right-click back to it, search guards a named /recipe, and hand guards
		// a bare /recipe.
		console.act("deny recipesgui.list");
		assertEquals("view: none\n", view("/recipes"));
		console.act("/recipe stick");
		assertEquals("view: none\n", view("right 0"));
		console.act("deny recipesgui.search");
		assertEquals("view: none\n", view("/recipe stick"));
		console.act("deny recipesgui.hand");
		console.act("hand stick");
		assertEquals("view: none\n", view("/recipe"));
	}

	@Test
	public void menusCancelClicksButNotInThePlayersInventory() {
		String cancelled = "";
		for (String action : Arrays.asList("/recipes", "left 50", "double_click 60", "drag", "left 60", "left 1", "left 60", "left 37", "double_click 20", "drag", "left 20", "shift_left 20")) {
			// An action scores T only when it sent an event and that event ended cancelled;
			// /recipes sends no event, so it always gives -.
			cancelled += console.act(action).contains("cancelled: true") ? "T" : "-";
		}
		// Clicks in the menu, drags, double-clicks and the shift-click are cancelled. Plain left
		// clicks on raw slots past the open menu, which are the player's own slots, go through.
		assertEquals("-TTT-T-TTT-T", cancelled);
	}

	@Test
	public void closingAndQuittingClearPageAndList() {
		console.act("/recipe stick");
		console.act("close");
		assertNull(plugin.getRecipeViewer().getRecipeList(player));
		console.act("/recipe stick");
		console.act("left 37");
		console.act("close");
		assertFalse(plugin.getMasterList().getPageMap().containsKey(player.getUniqueId()));
		console.act("/recipes");
		console.act("left 0");
		// quit fires only PlayerQuitEvent and leaves the view open, so these checks hold only if
		// the quit handler itself clears the page and the list.
		console.act("quit");
		assertFalse(plugin.getMasterList().getPageMap().containsKey(player.getUniqueId()));
		assertNull(plugin.getRecipeViewer().getRecipeList(player));
	}

	@Test
	public void languageFileIsWrittenAndRead() throws Exception {
		File file = new File(folder.getRoot(), "RecipesGUI/language.yml");
		assertEquals(new LanguageMap().getRaw(), new Yaml().load(new FileInputStream(file)));
		// The file is written as UTF-8 because of the § sign, matching how Config reads it. Only
		// two keys are set, so the not-found message below must keep its default.
		Files.write(file.toPath(), "master_list: §9Every Recipe\nshaped_recipe: Made To Shape\n".getBytes(StandardCharsets.UTF_8));
		start(new File("stubs/recipes.txt"));
		assertTrue(view("/recipes").startsWith("view: §9Every Recipe\n"));
		assertTrue(console.act("left 0").contains("  36 WORKBENCH:0 x1 Made To Shape\n"));
		assertTrue(console.act("/recipe nothing").contains("sent: §cItem not found!\n"));
		// An empty file loads as no keys, and the next enable is expected to write every default
		// back.
		Files.write(file.toPath(), new byte[0]);
		start(new File("stubs/recipes.txt"));
		assertEquals(new LanguageMap().getRaw(), new Yaml().load(new FileInputStream(file)));
	}

	@Test
	public void recipeViewLaysOutTheRecipe() {
		console.act("/recipe diamond_pickaxe");
		// Shaped ingredients land at 1 + 3 * row + column: the top row fills slots 1 to 3, and the
		// sticks at row 1 and row 2, column 1, land in 5 and 8.
		assertEquals("view: §1View Recipe\n  0 DIAMOND_PICKAXE:0 x1\n  1 DIAMOND:0 x1\n  2 DIAMOND:0 x1\n  3 DIAMOND:0 x1\n  5 STICK:0 x1\n  8 STICK:0 x1\n", view("left 37"));
		console.act("/recipe torch");
		for (String action : Arrays.asList("left 36", "left 45", "left 40")) {
			assertTrue(view(action).startsWith("view: §1Listed Recipes\n"));
		}
		assertEquals("view: §1View Recipe\n  0 TORCH:0 x4\n  1 COAL:1 x1\n  4 STICK:0 x1\n", view("left 38"));
		assertTrue(view("right 0").contains("  38 TORCH:0 x4\n"));
		console.act("close");
		console.act("/recipe book");
		assertEquals("view: §1View Recipe\n  0 BOOK:0 x1\n  1 PAPER:0 x1\n  2 PAPER:0 x1\n  3 PAPER:0 x1\n  4 LEATHER:0 x1\n", view("left 1"));
		console.act("/recipe iron_ingot");
		assertEquals("view: §1View Recipe\n  0 IRON_ORE:0 x1\n  2 IRON_INGOT:0 x1\n", view("left 19"));
		assertTrue(console.act("left 0").contains("cancelled: true"));
	}

	@Test
	public void craftingTakesTheIngredientsAndGivesTheResult() throws Exception {
		// The player inventory here never merges stacks, so this fills slots 0 to 2 with two
		// papers, two papers and one leather.
		console.act("give paper*2 paper*2 leather");
		console.act("/recipe book");
		console.act("left 1");
		console.act("deny recipesgui.craft");
		assertTrue(console.act("left 0").endsWith("inventory:\n  0 PAPER:0 x2\n  1 PAPER:0 x2\n  2 LEATHER:0 x1\ncancelled: true\n"));
		console.act("allow recipesgui.craft");
		// Crafting takes three of the four papers and the leather. Slot 0 empties and receives the
		// book, and slot 1 keeps one paper.
		assertTrue(console.act("left 0").endsWith("View Recipe\n  0 BOOK:0 x1\n  1 PAPER:0 x1\n  2 PAPER:0 x1\n  3 PAPER:0 x1\n  4 LEATHER:0 x1\n"
				+ "inventory:\n  0 BOOK:0 x1\n  1 PAPER:0 x1\ncancelled: true\n"));
		assertTrue(console.act("left 0").endsWith("inventory:\n  0 BOOK:0 x1\n  1 PAPER:0 x1\ncancelled: true\n"));
		start(new File("stubs/recipes.txt"));
		// 4 + 2 + 34 = 36 stacks fill every player slot. Crafting only shrinks the paper and
		// leather stacks, so the book finds no slot and is dropped with a message.
		console.act("give paper*4 leather*2 " + String.join(" ", Collections.nCopies(34, "stick")));
		console.act("/recipe book");
		console.act("left 1");
		String out = console.act("left 0");
		assertTrue(out.contains("inventory:\n  0 PAPER:0 x1\n  1 LEATHER:0 x1\n  2 STICK:0 x1\n"));
		assertTrue(out.endsWith("  35 STICK:0 x1\nsent: §c[Inventory Full] §7Placing item on ground.\ncancelled: true\ndropped: BOOK:0 x1\n"));
	}
}
