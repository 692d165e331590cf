// Stand-in for the Bukkit 1.8 API of the Minecraft server: a class whose @EventHandler methods take events.
package org.bukkit.event;

public interface Listener {
}
