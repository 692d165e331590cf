// Stand-in for the Bukkit 1.8 API of the Minecraft server: the sounds the plug-in plays.
package org.bukkit;

public enum Sound {
	LEVEL_UP, CHEST_OPEN, ORB_PICKUP, WOOD_CLICK, VILLAGER_NO
}
