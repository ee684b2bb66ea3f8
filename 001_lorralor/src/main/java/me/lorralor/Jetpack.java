/*
 * Builds and recognises the plugin's custom armour pieces: jetpack chestplates in four power types
 * and two tiers, solar helmets and fall boots. getCustomItem stamps each piece with a coloured
 * display name and lore lines, and recepes registers crafting recipes whose results come from
 * getCustomItem. The is* checks identify an item afterwards only by matching text in that name and
 * lore plus the material, so the strings written here and the strings searched for must stay in
 * step. The fuel helpers read and rewrite a "Fuel: <n>" lore line. Speed and consumption come from
 * the plugin config, keyed by the jetpack type name.
 */
package me.lorralor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;

public class Jetpack {
	
	
	
	/**
	 * Read once when the class is first loaded, so Main.getInstance() must already return the
	 * running plugin by then; getspeed and getfuelUse read the config through it.
	 */
	static Main plugin = Main.getInstance();
	
	
	
	
	
	
	/**
	 * Registers ten shaped recipes with the server, one per craftable enum constant; DiamondXP and
	 * IronXP get none here.
	 */
	public static void recepes(){
		
		 // In the three-row shapes the chestplate sits in the centre slot, with the 'M' ingredient
		 // on both sides and the 'F' ingredient directly above and below. For this Thermic recipe
		 // that means fireworks at the sides and furnaces above and below.
		 ShapedRecipe diamondFuelRecipe = new ShapedRecipe(Jetpack.getCustomItem(Items.DiamodFuel))
		            .shape(" F ", "MCM", " F ")
		            .setIngredient('M', Material.FIREWORK)
		            .setIngredient('C', Material.DIAMOND_CHESTPLATE)
		            .setIngredient('F', Material.FURNACE);
		 Bukkit.getServer().addRecipe(diamondFuelRecipe);
		 
		 
		 
		 ShapedRecipe diamondEnergyRecipe = new ShapedRecipe(Jetpack.getCustomItem(Items.DiamondEnergy))
		            .shape(" F ", "MCM", " F ")
		            .setIngredient('M', Material.FIREWORK)
		            .setIngredient('C', Material.DIAMOND_CHESTPLATE)
		            .setIngredient('F', Material.QUARTZ_BLOCK);
		 Bukkit.getServer().addRecipe(diamondEnergyRecipe);
		 
		 
		 
		 // The Ender shapes use only two rows, so a single dragon egg goes above the chestplate,
		 // with fireworks at its sides.
		 ShapedRecipe diamondEnderRecipe = new ShapedRecipe(Jetpack.getCustomItem(Items.DiamondEnder))
		            .shape(" F ", "MCM")
		            .setIngredient('M', Material.FIREWORK)
		            .setIngredient('C', Material.DIAMOND_CHESTPLATE)
		            .setIngredient('F', Material.DRAGON_EGG);
		 Bukkit.getServer().addRecipe(diamondEnderRecipe);
		 
		 
		 
		 // The iron Thermic recipe uses coal at the sides where the diamond one uses fireworks.
		 ShapedRecipe ironFuelRecipe = new ShapedRecipe(Jetpack.getCustomItem(Items.IronFuel))
		            .shape(" F ", "MCM", " F ")
		            .setIngredient('M', Material.COAL)
		            .setIngredient('C', Material.IRON_CHESTPLATE)
		            .setIngredient('F', Material.FURNACE);
		 Bukkit.getServer().addRecipe(ironFuelRecipe);
		 
		 
		 
		 ShapedRecipe ironEnergyRecipe = new ShapedRecipe(Jetpack.getCustomItem(Items.IronEnergy))
		            .shape(" F ", "MCM", " F ")
		            .setIngredient('M', Material.FIREWORK)
		            .setIngredient('C', Material.IRON_CHESTPLATE)
		            .setIngredient('F', Material.QUARTZ_BLOCK);
		 Bukkit.getServer().addRecipe(ironEnergyRecipe);
		 
		 
		 
		 ShapedRecipe ironEnderRecipe = new ShapedRecipe(Jetpack.getCustomItem(Items.IronEnder))
		            .shape(" F ", "MCM")
		            .setIngredient('M', Material.FIREWORK)
		            .setIngredient('C', Material.IRON_CHESTPLATE)
		            .setIngredient('F', Material.DRAGON_EGG);
		 Bukkit.getServer().addRecipe(ironEnderRecipe);
		 
		 
		 
		 
		 
		 // One-column, two-row shape: a daylight detector placed directly above the helmet.
		 ShapedRecipe diamondSolarRecipe = new ShapedRecipe(Jetpack.getCustomItem(Items.DiamondSolar))
		            .shape("F", "C")
		            .setIngredient('C', Material.DIAMOND_HELMET)
		            .setIngredient('F', Material.DAYLIGHT_DETECTOR);
		 Bukkit.getServer().addRecipe(diamondSolarRecipe);
		 
		 
		 ShapedRecipe ironSolarRecipe = new ShapedRecipe(Jetpack.getCustomItem(Items.IronSolar))
		            .shape("F", "C")
		            .setIngredient('C', Material.IRON_HELMET)
		            .setIngredient('F', Material.DAYLIGHT_DETECTOR);
		 Bukkit.getServer().addRecipe(ironSolarRecipe);
		 
		 
		 
		 
		 
		 // Fall boots: wool above and below the boots, feathers on both sides.
		 ShapedRecipe fBootDiamondRecipe = new ShapedRecipe(Jetpack.getCustomItem(Items.FBootDiamond))
		            .shape(" F ", "MCM", " F ")
		            .setIngredient('M', Material.FEATHER)
		            .setIngredient('C', Material.DIAMOND_BOOTS)
		            .setIngredient('F', Material.WOOL);
		 Bukkit.getServer().addRecipe(fBootDiamondRecipe);
		 
		 ShapedRecipe fBootIronRecipe = new ShapedRecipe(Jetpack.getCustomItem(Items.FBootIron))
		            .shape(" F ", "MCM", " F ")
		            .setIngredient('M', Material.FEATHER)
		            .setIngredient('C', Material.IRON_BOOTS)
		            .setIngredient('F', Material.WOOL);
		 Bukkit.getServer().addRecipe(fBootIronRecipe);
	}

	
	
	/**
	 * Creates a fresh single item for the given constant. Every enum constant has a case, so the
	 * result is non-null for any non-null argument, while a null argument throws at the switch.
	 */
	public static  ItemStack getCustomItem(Items item){
		ItemStack stack = null;
		ItemMeta meta;
		ArrayList<String> lore;
		
		switch (item){
		
		case DiamodFuel:
			 stack = new ItemStack(Material.DIAMOND_CHESTPLATE);
			 meta = stack.getItemMeta();
			meta.setDisplayName(ChatColor.RESET+""+ChatColor.WHITE+"Jet Pack["+ChatColor.GOLD+"Thermic"+ChatColor.WHITE+"]"+ChatColor.RESET);
			
			// Starts from the meta's existing lore if there is one, otherwise from an empty list.
			if(meta.getLore() != null)
				lore = (ArrayList<String>) meta.getLore();
			else
				lore = new ArrayList<String>();
			
			lore.add(ChatColor.RESET+""+ChatColor.AQUA+"Wear it to fly"+ChatColor.RESET);
			lore.add(ChatColor.RESET+""+ChatColor.LIGHT_PURPLE+"Fuel: 0"+ChatColor.RESET);
			meta.setLore(lore);
			
			// The edited meta only takes effect on the stack once it is written back here.
			stack.setItemMeta(meta);
			break;
		case DiamondEnergy:
			stack = new ItemStack(Material.DIAMOND_CHESTPLATE);
			meta = stack.getItemMeta();
			meta.setDisplayName(ChatColor.RESET+""+ChatColor.WHITE+"Jet Pack["+ChatColor.GOLD+"Energetic"+ChatColor.WHITE+"]");
			
			if(meta.getLore() != null)
				lore = (ArrayList<String>) meta.getLore();
			else
				lore = new ArrayList<String>();
			
			lore.add(ChatColor.RESET+""+ChatColor.AQUA+"Wear it to fly"+ChatColor.RESET);
			lore.add(ChatColor.RESET+""+ChatColor.LIGHT_PURPLE+"Fuel: 0"+ChatColor.RESET);
			meta.setLore(lore);
			
			stack.setItemMeta(meta);
			break;
		case DiamondXP:
			 stack = new ItemStack(Material.DIAMOND_CHESTPLATE);
			 meta = stack.getItemMeta();
			meta.setDisplayName(ChatColor.RESET+""+ChatColor.WHITE+"Jet Pack["+ChatColor.GOLD+"Magic"+ChatColor.WHITE+"]"+ChatColor.RESET);
			
			if(meta.getLore() != null)
				lore = (ArrayList<String>) meta.getLore();
			else
				lore = new ArrayList<String>();
			
			lore.add(ChatColor.RESET+""+ChatColor.AQUA+"Wear it to fly"+ChatColor.RESET);
			lore.add(ChatColor.RESET+""+ChatColor.LIGHT_PURPLE+"Fuel: 0"+ChatColor.RESET);
			meta.setLore(lore);
			
			stack.setItemMeta(meta);
			break;
		case DiamondEnder:
			 stack = new ItemStack(Material.DIAMOND_CHESTPLATE);
			 meta = stack.getItemMeta();
			meta.setDisplayName(ChatColor.RESET+""+ChatColor.WHITE+"Jet Pack["+ChatColor.GOLD+"Ender"+ChatColor.WHITE+"]"+ChatColor.RESET);
			
			if(meta.getLore() != null)
				lore = (ArrayList<String>) meta.getLore();
			else
				lore = new ArrayList<String>();
			
			lore.add(ChatColor.RESET+""+ChatColor.AQUA+"Wear it to fly"+ChatColor.RESET);
			lore.add(ChatColor.RESET+""+ChatColor.LIGHT_PURPLE+"Fuel: 0"+ChatColor.RESET);
			meta.setLore(lore);
			
			stack.setItemMeta(meta);
			break;
		// Helmets carry a single lore line, and isIronSolarhelmet and isDiamondSolarhelmet look
		// for it at index 0.
		case DiamondSolar:
			stack = new ItemStack(Material.DIAMOND_HELMET);
			meta = stack.getItemMeta();
			meta.setDisplayName(ChatColor.RESET+""+ChatColor.WHITE+"Solar Helmet"+ChatColor.RESET);
			
			
			if(meta.getLore() != null)
				lore = (ArrayList<String>) meta.getLore();
			else
				lore = new ArrayList<String>();
			
			lore.add(ChatColor.RESET+""+ChatColor.AQUA+"Wear it to recharge your energetic jetpack!"+ChatColor.RESET);
			
			
			meta.setLore(lore);
			
			stack.setItemMeta(meta);
			break;
			
			
		//Iron
			
			
		case IronFuel:
			// The iron variants share names and lore with the diamond ones; only the material
			// differs, which is what isDiamond and isIron test.
			stack = new ItemStack(Material.IRON_CHESTPLATE);
			meta = stack.getItemMeta();
			meta.setDisplayName(ChatColor.RESET+""+ChatColor.WHITE+"Jet Pack["+ChatColor.GOLD+"Thermic"+ChatColor.WHITE+"]"+ChatColor.RESET);
			
			if(meta.getLore() != null)
				lore = (ArrayList<String>) meta.getLore();
			else
				lore = new ArrayList<String>();
			
			lore.add(ChatColor.RESET+""+ChatColor.AQUA+"Wear it to fly"+ChatColor.RESET);
			lore.add(ChatColor.RESET+""+ChatColor.LIGHT_PURPLE+"Fuel: 0"+ChatColor.RESET);
			meta.setLore(lore);
			
			stack.setItemMeta(meta);
			
			break;
		case IronEnergy:
			stack = new ItemStack(Material.IRON_CHESTPLATE);
			meta = stack.getItemMeta();
			meta.setDisplayName(ChatColor.RESET+""+ChatColor.WHITE+"Jet Pack["+ChatColor.GOLD+"Energetic"+ChatColor.WHITE+"]"+ChatColor.RESET);
			
			if(meta.getLore() != null)
				lore = (ArrayList<String>) meta.getLore();
			else
				lore = new ArrayList<String>();
			
			lore.add(ChatColor.RESET+""+ChatColor.AQUA+"Wear it to fly"+ChatColor.RESET);
			lore.add(ChatColor.RESET+""+ChatColor.LIGHT_PURPLE+"Fuel: 0"+ChatColor.RESET);
			meta.setLore(lore);
			
			stack.setItemMeta(meta);
			break;
		case IronXP:
			stack = new ItemStack(Material.IRON_CHESTPLATE);
			meta = stack.getItemMeta();
			meta.setDisplayName(ChatColor.RESET+""+ChatColor.WHITE+"Jet Pack["+ChatColor.GOLD+"Magic"+ChatColor.WHITE+"]"+ChatColor.RESET);
			
			if(meta.getLore() != null)
				lore = (ArrayList<String>) meta.getLore();
			else
				lore = new ArrayList<String>();
			
			lore.add(ChatColor.RESET+""+ChatColor.AQUA+"Wear it to fly"+ChatColor.RESET);
			lore.add(ChatColor.RESET+""+ChatColor.LIGHT_PURPLE+"Fuel: 0"+ChatColor.RESET);
			meta.setLore(lore);
			
			stack.setItemMeta(meta);
			
			break;
		case IronEnder:
			stack = new ItemStack(Material.IRON_CHESTPLATE);
			meta = stack.getItemMeta();
			meta.setDisplayName(ChatColor.RESET+""+ChatColor.WHITE+"Jet Pack["+ChatColor.GOLD+"Ender"+ChatColor.WHITE+"]"+ChatColor.RESET);
			
			if(meta.getLore() != null)
				lore = (ArrayList<String>) meta.getLore();
			else
				lore = new ArrayList<String>();
			
			lore.add(ChatColor.RESET+""+ChatColor.AQUA+"Wear it to fly"+ChatColor.RESET);
			lore.add(ChatColor.RESET+""+ChatColor.LIGHT_PURPLE+"Fuel: 0"+ChatColor.RESET);
			meta.setLore(lore);
			
			stack.setItemMeta(meta);
			
			break;
		case IronSolar:
			stack = new ItemStack(Material.IRON_HELMET);
			meta = stack.getItemMeta();
			meta.setDisplayName(ChatColor.RESET+""+ChatColor.WHITE+"Solar Helmet"+ChatColor.RESET);
			
			if(meta.getLore() != null)
				lore = (ArrayList<String>) meta.getLore();
			else
				lore = new ArrayList<String>();
			
			lore.add(ChatColor.RESET+""+ChatColor.AQUA+"Wear it to recharge your energetic jetpack!"+ChatColor.RESET);
			
			
			meta.setLore(lore);
			
			stack.setItemMeta(meta);
			
			break;
			
			
			
			//Fall boots
		case FBootIron:
			
			// Both boot tiers get the same name and lore, so isFallBoot accepts either.
			stack = new ItemStack(Material.IRON_BOOTS);
			meta = stack.getItemMeta();
			meta.setDisplayName(ChatColor.RESET+""+ChatColor.WHITE+"Fallboots"+ChatColor.RESET);
			
			if(meta.getLore() != null)
				lore = (ArrayList<String>) meta.getLore();
			else
				lore = new ArrayList<String>();
			
			lore.add(ChatColor.RESET+""+ChatColor.AQUA+"Wear it to take fall damage for you!"+ChatColor.RESET);
			
			
			meta.setLore(lore);
			
			stack.setItemMeta(meta);
			
			break;
			
		case FBootDiamond:
			
			stack = new ItemStack(Material.DIAMOND_BOOTS);
			meta = stack.getItemMeta();
			meta.setDisplayName(ChatColor.RESET+""+ChatColor.WHITE+"Fallboots"+ChatColor.RESET);
			
			if(meta.getLore() != null)
				lore = (ArrayList<String>) meta.getLore();
			else
				lore = new ArrayList<String>();
			
			lore.add(ChatColor.RESET+""+ChatColor.AQUA+"Wear it to take fall damage for you!"+ChatColor.RESET);
			
			
			meta.setLore(lore);
			
			stack.setItemMeta(meta);
			
			break;
			
		
		}
		
		return stack;
		
		
		
	}
	
	

	
	/**
	 * Constant names serve as switch labels in getCustomItem and as results of getItem and
	 * getOtherItem, so renaming one means updating all three.
	 */
	public enum Items{
		DiamodFuel,
		DiamondEnergy,
		DiamondXP,
		DiamondEnder,
		DiamondSolar,
		
		IronFuel,
		IronEnergy,
		IronXP,
		IronEnder,
		IronSolar,
		
		FBootIron,
		FBootDiamond
		
	}
	
	
	
	public static boolean isJetpack(ItemStack item){
		
		if(item == null){
			return false;
		}
		
		if(item.hasItemMeta()){
			if(item.getItemMeta().getLore() != null && !item.getItemMeta().getLore().isEmpty()
					&& item.getItemMeta().getLore().get(0).contains("Wear it to fly")){
				if(item.getItemMeta().getDisplayName() != null){
					if(item.getItemMeta().getDisplayName().contains("Jet Pack")){
						return true;
					}
				}
			}
		}


		return false;
		
	}

	
	/**
	 * Tier is decided purely by material, since both tiers carry identical jetpack text.
	 */
	public static boolean isDiamond(ItemStack item){
		
		if(item == null){
			return false;
		}
		
		if(isJetpack(item) && item.getType() == Material.DIAMOND_CHESTPLATE)
			return true;
		else
			return false;
		
	}
	
	public static boolean isIron(ItemStack item){
		
		if(item == null){
			return false;
		}
		
		if(isJetpack(item) && item.getType() == Material.IRON_CHESTPLATE)
			return true;
		else
			return false;
		
	}
	

	public static boolean isIronSolarhelmet(ItemStack item){
		
		if(item == null){
			return false;
		}
		
		if(item.hasItemMeta()){
			if(item.getItemMeta().getLore() != null && !item.getItemMeta().getLore().isEmpty()
					&& item.getItemMeta().getLore().get(0).contains("Wear it to recharge your energetic jetpack!")){
				if(item.getItemMeta().getDisplayName() != null){
					if(item.getItemMeta().getDisplayName().contains("Solar Helmet")){
						if(item.getType() == Material.IRON_HELMET){
							return true;
						}
					}
				}
			}
		}

		return false;
		
		
	}
	
	
	public static boolean isDiamondSolarhelmet(ItemStack item){
		
		if(item == null){
			return false;
		}
		
		if(item.hasItemMeta()){
			if(item.getItemMeta().getLore() != null && !item.getItemMeta().getLore().isEmpty()
					&& item.getItemMeta().getLore().get(0).contains("Wear it to recharge your energetic jetpack!")){
				if(item.getItemMeta().getDisplayName() != null){
					if(item.getItemMeta().getDisplayName().contains("Solar Helmet")){
						if(item.getType() == Material.DIAMOND_HELMET){
							return true;
						}
					}
				}
			}
		}

		return false;
		
		
	}
	
	
	/**
	 * Keyword matching is a substring search on the whole coloured name, e.g. "§r§fJet
	 * Pack[§6Thermic§f]§r" contains "Thermic".
	 */
	public static boolean isThermic(ItemStack item){
		
		if(item == null){
			return false;
		}
		
		if(isJetpack(item)){
			if(item.getItemMeta().getDisplayName() != null){
				if(item.getItemMeta().getDisplayName().contains("Thermic")){
					return true;
				}
			}
		}
		
		return false;
		
	}
	
	public static boolean isEnergetic(ItemStack item){
		
		if(item == null){
			return false;
		}
		
		if(isJetpack(item)){
			if(item.getItemMeta().getDisplayName() != null){
				if(item.getItemMeta().getDisplayName().contains("Energetic")){
					return true;
				}
			}
		}
		
		return false;
		
	}
	
public static boolean isMagic(ItemStack item){
		
		if(item == null){
			return false;
		}
		
		if(isJetpack(item)){
			if(item.getItemMeta().getDisplayName() != null){
				if(item.getItemMeta().getDisplayName().contains("Magic")){
					return true;
				}
			}
		}
		
		return false;
		
	}


/**
 * Unlike the jetpack checks, no material is tested, so iron and diamond fall boots both pass.
 */
public static boolean isFallBoot(ItemStack item){
	
	if(item == null){
		return false;
	}
	
	if(item.hasItemMeta() && item.getItemMeta().getLore() != null && !item.getItemMeta().getLore().isEmpty()
			&& item.getItemMeta().getLore().get(0).contains("Wear it to take fall damage for you!")){
		if(item.getItemMeta().getDisplayName() != null){
			if(item.getItemMeta().getDisplayName().contains("Fallboots")){
				return true;
			}
		}
	}

	return false;
	
	
}

/**
 * Same substring test as the other type checks. Because getFuelName and gettype test Ender first,
 * a name matching several keywords resolves to Ender.
 */
public static boolean isEnder(ItemStack item){
	
	if(item == null){
		return false;
	}
	
	
	if(isJetpack(item)){
		if(item.getItemMeta().getDisplayName() != null){
			if(item.getItemMeta().getDisplayName().contains("Ender")){
				return true;
			}
		}
	}

	
	return false;
	
	
}






/**
 * getfuel returns -1 for non-jetpacks and for unreadable lines, so both of those cases, as well as
 * a stored 0, give false.
 */
public static boolean hasFuel(ItemStack item){
	
	
	if(getfuel(item) > 0){
		return true;

	}
	return false;
}


/**
 * Parses the number from the fuel lore line. For "§r§dFuel: 25§r", splitting on ": " gives "25§r",
 * and stripping the RESET code leaves 25.
 */
public static int getfuel(ItemStack item){
	int fuel = -1;
	
			
	if(isJetpack(item)){
		try{
		String line = item.getItemMeta().getLore().get(getfuelPlace(item));
		String[] parts = line.split(": ");
		fuel = Integer.parseInt(parts[1].replace(ChatColor.RESET+"", "") );
		
		}catch(Throwable e){}
		
				return fuel;
	}else return fuel;
	
}

// Index of the last lore line holding the fuel value (0 if none)
public static int getfuelPlace(ItemStack item){
	// Lore is walked in full and each later match overwrites this, so a duplicate fuel line
	// resolves to the last one. The item must have meta with a non-null lore list, or the iterator
	// call throws.
	int fuelPlace = 0;
	int place = 0;
	String line ;
	
	List<String> lore = item.getItemMeta().getLore();
	
	for (Iterator<String> itr = lore.iterator();  itr.hasNext();){
	   line = itr.next();
		
	    // Only lines with the exact RESET+LIGHT_PURPLE prefix count, which is the format
	    // getCustomItem and setfuel write.
	    if(line.startsWith(ChatColor.RESET+""+ChatColor.LIGHT_PURPLE+"Fuel:")){
	    	
			fuelPlace = place;
			
		}
	
	    place++;
	}
	
	return fuelPlace;
}

/**
 * Does nothing unless isJetpack accepts the item. Otherwise it replaces the fuel lore line and
 * writes the meta back onto the stack passed in.
 */
public static void setfuel(ItemStack item,int fuel){
	
			
	if(isJetpack(item)){
	
	ItemMeta meta = item.getItemMeta();	
	
	List<String> lore = item.getItemMeta().getLore();
	lore.remove(getfuelPlace(item));
	
	// Written in the same format getfuel parses, e.g. fuel 40 becomes "§r§dFuel: 40§r".
	lore.add(getfuelPlace(item), ChatColor.RESET+""+ChatColor.LIGHT_PURPLE+"Fuel: "+String.valueOf(fuel)+ChatColor.RESET);
		
	meta.setLore(lore);
	item.setItemMeta(meta);
	
	}
	
	
}

/**
 * Returns a display label for the jetpack's resource, checked in the order Ender, Energetic,
 * Thermic, Magic. Anything matching none of these, including non-jetpacks, gets null.
 */
public static String getFuelName(ItemStack item){
	
	
	
	//ENDER
	
	if(isEnder(item)){
		
		return "Ender Flux: ";
		
	}else if(isEnergetic(item)){
	
	
	//ENERGETIC
		
	return "Energy: ";
	
	}else if(isThermic(item)){
		
		return "Fuel: ";
		
		
	}else if(isMagic(item)){
		
		return "Exp Flux: ";
	
	
	}
	
	return null;
}


/**
 * Returns the config section name used by getspeed and getfuelUse, e.g. "Thermic" leads to the
 * keys "Thermic.Speed" and "Thermic.Consumption". Only Ender, Energetic and Thermic are mapped;
 * anything else gets null.
 */
public static String gettype(ItemStack item){
	
	
	
	//ENDER
	
	if(isEnder(item)){
		
		return "Ender";
		
	}else if(isEnergetic(item)){
	
	
	//ENERGETIC
		
	return "Energetic";
	
	}else if(isThermic(item)){
		
		return "Thermic";
		
		
	}
	
	return null;
}


/**
 * Reads an int from the plugin config under "<type>.Speed"; a missing key yields the config's
 * default int.
 */
public static int getspeed(ItemStack item){
	
	
	return plugin.getConfig().getInt(gettype(item)+".Speed");
}

public static int getfuelUse(ItemStack item){
	
	
	return plugin.getConfig().getInt(gettype(item)+".Consumption");
}


/**
 * Maps a case-insensitive jetpack type and tier to a constant. "fuel" selects the Thermic items,
 * e.g. ("Fuel", "IRON") gives IronFuel. Any other combination, including XP variants, gives null;
 * null arguments throw.
 */
public static Items getItem(String name, String type)
{
if((name.equalsIgnoreCase("ender")) && (type.equalsIgnoreCase("diamond"))) { return Items.DiamondEnder; }
else if((name.equalsIgnoreCase("ender")) && (type.equalsIgnoreCase("iron"))) { return Items.IronEnder; }
else if((name.equalsIgnoreCase("energetic")) && (type.equalsIgnoreCase("diamond"))) { return Items.DiamondEnergy; }
else if((name.equalsIgnoreCase("energetic")) && (type.equalsIgnoreCase("iron"))) { return Items.IronEnergy; }
else if((name.equalsIgnoreCase("fuel")) && (type.equalsIgnoreCase("diamond"))) { return Items.DiamodFuel; }
else if((name.equalsIgnoreCase("fuel")) && (type.equalsIgnoreCase("iron"))) { return Items.IronFuel; }

return null;
}

/**
 * Same lookup for the non-jetpack pieces, e.g. ("solarhelmet", "diamond") gives DiamondSolar;
 * unmatched pairs give null.
 */
public static Items getOtherItem(String name, String type)
{
if((name.equalsIgnoreCase("fallboots")) && (type.equalsIgnoreCase("diamond"))) { return Items.FBootDiamond; }
else if((name.equalsIgnoreCase("fallboots")) && (type.equalsIgnoreCase("iron"))) { return Items.FBootIron; }
else if((name.equalsIgnoreCase("solarhelmet")) && (type.equalsIgnoreCase("diamond"))) { return Items.DiamondSolar; }
else if((name.equalsIgnoreCase("solarhelmet")) && (type.equalsIgnoreCase("iron"))) { return Items.IronSolar; }

return null;
}

}
