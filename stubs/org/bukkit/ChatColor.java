// Stand-in for the Bukkit API.
package org.bukkit;

/**
 * Has only five of Bukkit's colours; toString gives the § code as Bukkit's does.
 */
public enum ChatColor {
	DARK_BLUE('1'), DARK_AQUA('3'), GRAY('7'), RED('c'), RESET('r');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}
}
