// Stand-in for the Bukkit 1.8 API of the Minecraft server: what runs a command.
package org.bukkit.command;

public interface CommandExecutor {

	/** Returns false when the command was used wrongly; the server then sends its usage text. */
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
