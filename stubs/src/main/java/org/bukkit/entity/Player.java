// Stand-in for the Bukkit 1.8 API of the Minecraft server: the player online, whose chat and sounds go to the console's output.
package org.bukkit.entity;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.inventory.Inventory;

public class Player implements HumanEntity {

	private final UUID uniqueId;
	private final PrintStream out;
	private final Set<String> permissions = new HashSet<String>();
	private Inventory openInventory;

	/** A player of an offline-mode server, whose UUID follows from the name. */
	public Player(String name, PrintStream out) {
		this.uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		this.out = out;
	}

	public UUID getUniqueId() {
		return uniqueId;
	}

	@Override
	public void sendMessage(String message) {
		out.println("[chat] " + message);
	}

	public boolean hasPermission(String name) {
		// Only nodes added here count; Bukkit also grants plugin.yml defaults and op rights.
		return permissions.contains(name);
	}

	/** Gives the permission, as a permissions plug-in would. */
	public void addPermission(String name) {
		permissions.add(name);
	}

	public Location getLocation() {
		return new Location();
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		out.println("[sound] " + sound);
	}

	@Override
	public void openInventory(Inventory inventory) {
		openInventory = inventory;
	}

	@Override
	public void closeInventory() {
		openInventory = null;
	}

	/** The inventory the player looks into, or null. */
	public Inventory getOpenInventory() {
		return openInventory;
	}
}
