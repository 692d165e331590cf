// Stand-in for the Bukkit 1.8 API of the Minecraft server: the item types the plug-in uses.
package org.bukkit;

public enum Material {
	STAINED_GLASS_PANE, BOOK, BOOK_AND_QUILL, STICK, REDSTONE, SKULL_ITEM
}
