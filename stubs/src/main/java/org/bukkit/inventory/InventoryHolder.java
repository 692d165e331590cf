// Stand-in for the Bukkit 1.8 API of the Minecraft server: what owns an inventory. The plug-in passes none, so it has no members.
package org.bukkit.inventory;

public interface InventoryHolder {
}
