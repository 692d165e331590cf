// Stand-in for the Bukkit 1.8 API of the Minecraft server: the meta of a head, with the player it shows.
package org.bukkit.inventory.meta;

public class SkullMeta extends ItemMeta {

	private String owner;

	public String getOwner() {
		return owner;
	}

	public boolean setOwner(String owner) {
		// Any length passes here; Bukkit refuses names over 16.
		this.owner = owner;
		return true;
	}
}
