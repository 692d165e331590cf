// Stand-in for the Bukkit 1.8 API of the Minecraft server: the base of a plug-in's main class.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

	/** Called by the server once the plug-in is loaded. */
	public void onEnable() {
	}

	/** The command that plugin.yml declares under this name, or null. */
	public PluginCommand getCommand(String name) {
		// Skips Bukkit's check that this plug-in owns the command.
		return Bukkit.getPluginCommand(name);
	}
}
