// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player extends HumanEntity implements CommandSender {

	private final UUID uuid;
	private final World world;
	private final Set<String> permissions = new HashSet<String>();
	private final List<String> messages = new ArrayList<String>();

	public Player(String name, World world) {
		this.uuid = UUID.nameUUIDFromBytes(name.getBytes());
		this.world = world;
	}

	public UUID getUniqueId() {
		return uuid;
	}

	public World getWorld() {
		return world;
	}

	public Location getLocation() {
		return new Location();
	}

	public boolean hasPermission(String name) {
		// True only for names given through setPermission; Bukkit also counts permission defaults
		// and operator status.
		return permissions.contains(name);
	}

	/** Stand-in only: gives or takes a permission. */
	public void setPermission(String name, boolean value) {
		if (value) {
			permissions.add(name);
		} else {
			permissions.remove(name);
		}
	}

	public void sendRawMessage(String message) {
		messages.add(message);
	}

	/** Stand-in only: what was sent. */
	public List<String> getMessages() {
		return messages;
	}
}
