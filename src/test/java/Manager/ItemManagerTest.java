/*
 * Checks ItemManager: build writes staged type, data value, amount, name and lore onto one reused
 * stack, only the visible enchantment setter may pass the level limit, and Skull builds a player
 * head. getItemMeta returns copies, so each check reads fresh meta.
 */
package Manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Arrays;
import java.util.Collections;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.junit.Test;

public class ItemManagerTest {

	@Test
	public void buildWritesTheStagedMetaIntoTheSameStack() {
		ItemManager manager = new ItemManager(Material.STAINED_GLASS_PANE, (short) 9).setDisplayName("§cName").setLore("", "§7Zeile").setAmount(5);
		ItemStack item = manager.build();
		assertEquals(Material.STAINED_GLASS_PANE, item.getType());
		assertEquals(9, item.getDurability());
		assertEquals(5, item.getAmount());
		assertEquals("§cName", item.getItemMeta().getDisplayName());
		assertEquals(Arrays.asList("", "§7Zeile"), item.getItemMeta().getLore());

		// A change after build stays staged and reaches the stack only on the next build, which
		// returns the same stack.
		manager.setDisplayName("§aNeu");
		assertEquals("§cName", item.getItemMeta().getDisplayName());
		assertSame(item, manager.build());
		assertEquals("§aNeu", item.getItemMeta().getDisplayName());
	}

	@Test
	public void onlyTheVisibleEnchantmentMayPassTheLevelLimit() {
		int max = Enchantment.DURABILITY.getMaxLevel();
		assertEquals(max, new ItemManager(Material.BOOK).setEnchantmentNoSee(Enchantment.DURABILITY, max).build().getItemMeta().getEnchantLevel(Enchantment.DURABILITY));
		// With a maximum of 3, level 4 is refused through setEnchantmentNoSee, leaving level 0,
		// while setEnchantmentSee keeps 4.
		assertEquals(0, new ItemManager(Material.BOOK).setEnchantmentNoSee(Enchantment.DURABILITY, max + 1).build().getItemMeta().getEnchantLevel(Enchantment.DURABILITY));
		assertEquals(max + 1, new ItemManager(Material.BOOK).setEnchantmentSee(Enchantment.DURABILITY, max + 1).build().getItemMeta().getEnchantLevel(Enchantment.DURABILITY));
	}

	@Test
	public void skullIsAHeadWithOwnerNameAndOneLoreLine() {
		ItemStack skull = ItemManager.Skull("§6Kopf", Material.SKULL_ITEM, "§7eine Zeile, ganz", 2, (short) 0, "Steve");
		assertEquals(Material.SKULL_ITEM, skull.getType());
		assertEquals(2, skull.getAmount());
		// With 0 passed as the data value, the stack still gets 3.
		assertEquals(3, skull.getDurability());
		SkullMeta meta = (SkullMeta) skull.getItemMeta();
		assertEquals("Steve", meta.getOwner());
		assertEquals("§6Kopf", meta.getDisplayName());
		assertEquals(Collections.singletonList("§7eine Zeile, ganz"), meta.getLore());
	}
}
