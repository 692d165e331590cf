// Stand-in for the Bukkit 1.8 API of the Minecraft server: the static entry point to the server's parts.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemFactory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

	// Set anew by each Console, which is the server these parts belong to.
	static BukkitScheduler scheduler = new BukkitScheduler();
	static PluginManager pluginManager = new PluginManager(System.err);
	static final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private static final ItemFactory itemFactory = new ItemFactory();

	private Bukkit() {
	}

	public static Inventory createInventory(InventoryHolder owner, int size, String title) {
		// The owner is dropped here; Bukkit keeps it as the inventory's holder.
		return new Inventory(size, title);
	}

	public static BukkitScheduler getScheduler() {
		return scheduler;
	}

	public static ItemFactory getItemFactory() {
		return itemFactory;
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	/** The command that a plug-in's plugin.yml declares under this name, or null. */
	public static PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}
}
