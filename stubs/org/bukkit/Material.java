// Stand-in for the Bukkit API.
package org.bukkit;

/**
 * Only twenty materials, far fewer than Bukkit's enum.
 */
public enum Material {
	AIR, WOOD, LOG, STICK, COAL, TORCH, DIAMOND, DIAMOND_PICKAXE(1561), IRON_ORE, IRON_INGOT, IRON_NUGGET, IRON_BLOCK,
	PAPER, LEATHER, BOOK, WOOL, STRING, WORKBENCH, FURNACE, STAINED_GLASS_PANE;

	private final short maxDurability;

	Material() {
		this(0);
	}

	Material(int maxDurability) {
		this.maxDurability = (short) maxDurability;
	}

	public short getMaxDurability() {
		return maxDurability;
	}
}
