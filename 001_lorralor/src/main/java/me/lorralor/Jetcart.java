/*
 * Creates jet-cart minecart items, registers their recipes, and tells which kind a given item or
 * cart entity is. An item carries its kind in its display name and its fuel in a "Fuel: n" lore
 * line. A cart entity carries "Type" and "Fuel" metadata instead. The entity setfuel only updates
 * carts that already have both keys, so those must be set elsewhere before it has any effect.
 * Speed and consumption come from config sections named after the entity kind.
 */
package me.lorralor;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.metadata.MetadataValue;

public class Jetcart {
	/**
	 * Captured at class load; Main.getInstance must be ready before any method here runs.
	 */
	static Main main = Main.getInstance();
	
	
	public enum Items{
		Fuel,Energy,XP,Ender
	}
	
	/**
	 * Registers recipes for the Fuel, Energy and Ender items only; the XP item gets none here.
	 */
	public static void recepes()
	{
		ShapedRecipe r = new ShapedRecipe(getCustomItem(Items.Fuel)).shape(" F ","MCM"," F ").setIngredient('M', Material.FIREWORK).setIngredient('C', Material.MINECART).setIngredient('F', Material.FURNACE);
		Bukkit.getServer().addRecipe(r);
		
		ShapedRecipe r2 = new ShapedRecipe(getCustomItem(Items.Energy)).shape(" F ","MCM"," F ").setIngredient('M', Material.FIREWORK).setIngredient('C', Material.MINECART).setIngredient('F', Material.QUARTZ_BLOCK);
		Bukkit.getServer().addRecipe(r2);
		
		ShapedRecipe r4 = new ShapedRecipe(getCustomItem(Items.Ender)).shape(" F ","MCM").setIngredient('M', Material.FIREWORK).setIngredient('C', Material.MINECART).setIngredient('F', Material.DRAGON_EGG);
		Bukkit.getServer().addRecipe(r4);
	}
	
	public static ItemStack getCustomItem(Items item){
		ItemStack i = null;
		switch (item) {
		case Fuel:
			i = new ItemStack(Material.MINECART);
			ItemMeta im = i.getItemMeta();
			im.setDisplayName(ChatColor.RESET + "" + ChatColor.WHITE + "Jet Cart[" + ChatColor.GOLD + "Thermic" + ChatColor.WHITE + "]"+ ChatColor.RESET);
			 // Keeps any existing lore, otherwise starts a new list.
			 ArrayList<String> lore = (im.getLore() != null)?(ArrayList<String>)im.getLore():new ArrayList<String>(); 
	         lore.add(""+ ChatColor.RESET + ChatColor.AQUA + "Ride it to fly" + ChatColor.RESET);
	         lore.add(""+ChatColor.RESET+ChatColor.LIGHT_PURPLE+"Fuel: 0" + ChatColor.RESET);
	         im.setLore(lore);
	         i.setItemMeta(im);
			break;
		case Energy:
			i = new ItemStack(Material.MINECART);
			ItemMeta im2 = i.getItemMeta();
			im2.setDisplayName(ChatColor.RESET + "" + ChatColor.WHITE + "Jet Cart[" + ChatColor.GOLD + "Energetic" + ChatColor.WHITE + "]");
			 ArrayList<String> lore2 = (im2.getLore() != null)?(ArrayList<String>)im2.getLore():new ArrayList<String>(); 
	         lore2.add(""+ ChatColor.RESET + ChatColor.AQUA + "Ride it to fly" + ChatColor.RESET );
	         lore2.add(""+ChatColor.RESET+ChatColor.LIGHT_PURPLE+"Fuel: 0" + ChatColor.RESET);
	         im2.setLore(lore2);
	         i.setItemMeta(im2);
			break;
		case XP:
			i = new ItemStack(Material.MINECART);
			ItemMeta im3 = i.getItemMeta();
			im3.setDisplayName(ChatColor.RESET + "" + ChatColor.WHITE + "Jet Cart[" + ChatColor.GOLD + "Magic" + ChatColor.WHITE + "]"+ ChatColor.RESET);
			 ArrayList<String> lore3 = (im3.getLore() != null)?(ArrayList<String>)im3.getLore():new ArrayList<String>(); 
	         lore3.add(""+ ChatColor.RESET + ChatColor.AQUA + "Ride it to fly" + ChatColor.RESET);
	         lore3.add(""+ChatColor.RESET+ChatColor.LIGHT_PURPLE+"Fuel: 0" + ChatColor.RESET);
	         im3.setLore(lore3);
	         i.setItemMeta(im3);
			break;
		case Ender:
			i = new ItemStack(Material.MINECART);
			ItemMeta im4 = i.getItemMeta();
			im4.setDisplayName(ChatColor.RESET + "" + ChatColor.WHITE + "Jet Cart[" + ChatColor.GOLD + "Ender" + ChatColor.WHITE + "]"+ ChatColor.RESET);
			 ArrayList<String> lore4 = (im4.getLore() != null)?(ArrayList<String>)im4.getLore():new ArrayList<String>(); 
	         lore4.add(""+ ChatColor.RESET + ChatColor.AQUA + "Ride it to fly" + ChatColor.RESET);
	         lore4.add(""+ChatColor.RESET+ChatColor.LIGHT_PURPLE+"Fuel: 0" + ChatColor.RESET);
	         im4.setLore(lore4);
	         i.setItemMeta(im4);
			break;
		}
		return i;
	}
	public static boolean isJetcart(Entity e){
		if (e == null)return false;
		 // Both metadata keys must be present; the kind checks below rely on this before reading
		 // Type.
		 if (e.hasMetadata("Type") && e.hasMetadata("Fuel")){
			 return true;
		 }
		return false;
	}
	public static boolean isThermic(Entity e){
		if (e == null)return false;
		// Reads only the first Type value and needs an exact match, so these entity checks cannot
		// overlap and their order elsewhere does not matter.
		if (isJetcart(e) && e.getMetadata("Type").get(0).asString().equals("Thermic")){
			return true;
		}
		return false;
	}
	public static boolean isEnergetic(Entity e){
		if (e == null)return false;
		if (isJetcart(e) && e.getMetadata("Type").get(0).asString().equals("Energetic")){
			return true;
		}
		return false;
	}
	public static boolean isMagic(Entity e){
		if (e == null)return false;
		if (isJetcart(e) && e.getMetadata("Type").get(0).asString().equals("Magic")){
			return true;
		}
		return false;
	}
	public static boolean isEnder(Entity e){
		if (e == null)return false;
		if (isJetcart(e) && e.getMetadata("Type").get(0).asString().equals("Ender")){
			return true;
		}
		return false;
	}
	public static String getFuelName(Entity e){
		if (isEnder(e))return "JC Endergy: ";
		if (isEnergetic(e))return "JC Energy: ";
		if (isThermic(e))return "JC Fuel: ";
		if (isMagic(e))return "JC Flux: ";
		// Non-carts get null.
		return null;
	}
	public static int getfuel(Entity vehicle){
		// Returns -1 for anything that is not a jet-cart entity, so callers can tell it apart from
		// an empty tank of 0.
		if (isJetcart(vehicle))return vehicle.getMetadata("Fuel").get(0).asInt();
		return -1;
	}
	public static void setfuel(Entity v, int fuel){
		if (isJetcart(v))v.setMetadata("Fuel",new FixedMetadataValue(Main.getInstance(), fuel));
	}
	/**
	 * Gives the config section prefix: an Ender cart yields "EnderJC", so getspeed reads
	 * "EnderJC.Speed". Magic carts and non-carts give null.
	 */
	public static String gettype(Entity e){
		if (isEnder(e))return "EnderJC";
		if (isEnergetic(e))return "EnergeticJC";
		if (isThermic(e))return "ThermicJC";
		return null;
	}
	public static int getspeed(Entity e){
		return main.getConfig().getInt(gettype(e) + ".Speed");
	}
	public static int getfuelUse(Entity e){
		return main.getConfig().getInt(gettype(e) + ".Consumption");
	}
	/**
	 * Returns the bare kind names, the same strings the entity checks compare the Type metadata
	 * against. Magic items give null.
	 */
	public static String gettype(ItemStack item){
		if (isEnder(item))return "Ender";
		if (isEnergetic(item))return "Energetic";
		if (isThermic(item))return "Thermic";
		return null;
	}
	public static boolean isJetcart(ItemStack item){
		if (item == null)return false;
		// The display-name null check comes after the lore checks, and every kind check below
		// first goes through this one.
		if (item.hasItemMeta() && item.getItemMeta().hasLore() && item.getItemMeta().getLore().get(0).contains("Ride it to fly") && item.getItemMeta().getDisplayName() != null && item.getItemMeta().getDisplayName().contains("Jet Cart")){
			return true;
		}
		return false;
	}
	public static boolean isThermic(ItemStack item){
		if (item == null)return false;
		// A substring test, so any jet-cart name that contains "Thermic" anywhere passes.
		if (isJetcart(item) && item.getItemMeta().getDisplayName() != null && item.getItemMeta().getDisplayName().contains("Thermic")){
			return true;
		}
		return false;
	}
	public static boolean isEnergetic(ItemStack item){
		if (item == null)return false;
		if (isJetcart(item) && item.getItemMeta().getDisplayName() != null && item.getItemMeta().getDisplayName().contains("Energetic")){
			return true;
		}
		return false;
	}
	public static boolean isMagic(ItemStack item){
		if (item == null)return false;
		if (isJetcart(item) && item.getItemMeta().getDisplayName() != null && item.getItemMeta().getDisplayName().contains("Magic")){
			return true;
		}
		return false;
	}
	public static boolean isEnder(ItemStack item){
		if (item == null)return false;
		if (isJetcart(item) && item.getItemMeta().getDisplayName() != null && item.getItemMeta().getDisplayName().contains("Ender")){
			return true;
		}
		return false;
	}
	
	/**
	 * Splits the fuel line at ": " and strips RESET codes. For example, RESET+LIGHT_PURPLE+"Fuel:
	 * 250"+RESET splits into a label and "250"+RESET, and parses to 250. Any failure while parsing
	 * leaves fuel at -1.
	 */
	public static int getfuel(ItemStack item){
		int fuel = -1;
		if (isJetcart(item)){
			try{
				String t = item.getItemMeta().getLore().get(getfuelPlace(item));
				String[] s = t.split(": ");
				fuel = Integer.parseInt(s[1].replace(ChatColor.RESET +"", ""));
			}catch(Throwable e){
				// malformed fuel line: report -1
			}
			return fuel;
		}
		return fuel;
	}
	/**
	 * Returns the index of the last line starting with the fuel prefix, or 0 if none does. In that
	 * case getfuel reads the "Ride it to fly" line, which has no ": " part, so it returns -1.
	 */
	public static int getfuelPlace(ItemStack item){
		int index = 0;
		int place = 0;
		for (String t : item.getItemMeta().getLore()){
			if (t.startsWith(ChatColor.RESET + "" + ChatColor.LIGHT_PURPLE + "Fuel:")) {
				place = index;
			}
			index++;
		}
		return place;
	}
	public static void setfuel(ItemStack item, int fuel){
		if (isJetcart(item)){
			ItemMeta im = item.getItemMeta();
			List<String> lore = item.getItemMeta().getLore(); 
			lore.remove(getfuelPlace(item));
			lore.add(getfuelPlace(item), ChatColor.RESET + "" + ChatColor.LIGHT_PURPLE + "Fuel: " + String.valueOf(fuel) + ChatColor.RESET );
			im.setLore(lore);
			item.setItemMeta(im);
		}
	}
	/**
	 * Maps a cart back to the item that makes it: a Thermic cart gives Items.Fuel, and Magic carts
	 * give null.
	 */
	public static Items getItem(Entity e){
		if (isEnder(e))return Items.Ender;
		if (isEnergetic(e))return Items.Energy;
		if (isThermic(e))return Items.Fuel;
		return null;
	}
	/**
	 * Matching ignores case. "fuel" rather than "thermic" selects the Thermic item, and no name
	 * maps to XP.
	 */
	public static Items getItem(String name){
		if (name.equalsIgnoreCase("ender"))return Items.Ender;
		if (name.equalsIgnoreCase("energetic"))return Items.Energy;
		if (name.equalsIgnoreCase("fuel"))return Items.Fuel;
		return null;
	}
}
