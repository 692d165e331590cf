// Stand-in for the Bukkit 1.8 API of the Minecraft server: someone who can look into an inventory.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public interface HumanEntity extends CommandSender {

	void openInventory(Inventory inventory);

	void closeInventory();
}
