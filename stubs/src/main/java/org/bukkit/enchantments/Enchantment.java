// Stand-in for the Bukkit 1.8 API of the Minecraft server: an enchantment and its normal maximum level.
package org.bukkit.enchantments;

public enum Enchantment {
	DURABILITY(3);

	private final int maxLevel;

	Enchantment(int maxLevel) {
		this.maxLevel = maxLevel;
	}

	public int getMaxLevel() {
		return maxLevel;
	}
}
