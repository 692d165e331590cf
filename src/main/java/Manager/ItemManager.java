/*
 * Builds Bukkit item stacks with a fluent builder. A constructor creates the stack and takes a
 * copy of its meta, the chained setters edit that meta, and build writes the meta back onto the
 * stack and returns it. A separate static helper assembles a player-head item with an owner, a
 * name and one lore line.
 */
package Manager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemManager {
	
	private ItemStack item;
	/**
	 * Setter edits stay here until build copies them onto the item.
	 */
	private ItemMeta itemmeta;
	 
	public ItemManager(Material material){
		this.item = new ItemStack(material);
		this.itemmeta = this.item.getItemMeta();		
	}	
	 
	public ItemManager(Material material, short subID){
		this.item = new ItemStack(material, 1, subID);
		this.itemmeta = item.getItemMeta();
	}

	public ItemManager setDisplayName(String displayname){
		this.itemmeta.setDisplayName(displayname);
		return this;
	}

	public ItemManager setEnchantmentNoSee(Enchantment enchantment, int level){
		// False here means Bukkit keeps its usual enchantment level restriction.
		this.itemmeta.addEnchant(enchantment, level, false);
		return this;
	}
	  
	public ItemManager setEnchantmentSee(Enchantment enchantment, int level){
		this.itemmeta.addEnchant(enchantment, level, true);
		return this;
	}
	  
	public ItemManager setLore(String... lore){
		this.itemmeta.setLore(Arrays.asList(lore));
		return this;
	}

	public ItemManager setAmount(int amount){
		// This changes the stack itself, so unlike the meta edits it takes effect before build.
		this.item.setAmount(amount);
		return this;
	}
	  
	public static ItemStack Skull(String Display, Material m, String lores, int Anzahl, short Shorts, String Owner) {
	        // damage value 3 selects the player head variant
	        ItemStack is = new ItemStack(m, Anzahl,(short) 3);
	        // The meta always comes from SKULL_ITEM, whatever m is.
	        SkullMeta im = (SkullMeta)Bukkit.getItemFactory().getItemMeta(Material.SKULL_ITEM);
	        im.setOwner(Owner);
	        im.setDisplayName(Display);
	        List<String> lore = new ArrayList<String>();
	                lore.add(lores);
	                im.setLore(lore);

	        is.setItemMeta(im);
	        return is;
        
	}

	public ItemStack build(){
		this.item.setItemMeta(this.itemmeta);
		return this.item;
	}

}
