// Stand-in for the Bukkit 1.8 API of the Minecraft server: a player or the console, who typed a command.
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);
}
