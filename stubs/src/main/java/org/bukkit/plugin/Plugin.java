// Stand-in for the Bukkit 1.8 API of the Minecraft server: a loaded plug-in. The plug-in only hands itself on, so it has no members.
package org.bukkit.plugin;

public interface Plugin {
}
