// Stand-in for the Bukkit 1.8 API of the Minecraft server: a command that can be typed. The plug-in reads none of its members.
package org.bukkit.command;

public abstract class Command {
}
