/*
 * Runs a Bukkit plugin that gives players fuel-burning jetpacks, fall boots and solar helmets as
 * worn items, and turns minecarts into steerable "jetcarts" that carry their type and fuel as
 * entity metadata. Bukkit calls onEnable once to write config defaults, register this class as its
 * own listener, start two repeating tasks and restore jetcart metadata from Jetcarts.yml;
 * onDisable writes that metadata back, so the file bridges restarts. The event handlers share the
 * per-player `map` toggle, which decides whether the fuel sidebar is rebuilt and, in onMove,
 * whether flight is granted, and the per-name `speed` throttle, which lever clicks set and
 * onVehicleUpdate turns into cart velocity. Fuel is spent per whole block crossed while flying or
 * riding, and added by clicking with configured fuel items.
 */
package me.lorralor;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.logging.Level;

import me.lorralor.mcstats.Metrics;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.CommandBlock;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Minecart;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.event.vehicle.VehicleMoveEvent;
import org.bukkit.event.vehicle.VehicleUpdateEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.util.Vector;

public class Main extends JavaPlugin implements Listener {

	private static Main instance;
	/**
	 * Field initialisers run when the plugin object is constructed, before onEnable creates this
	 * file, so `f` below is read at that point; onEnable later copies its entries onto entities
	 * and onDisable rewrites it.
	 */
	File file = new File(getDataFolder(),"Jetcarts.yml");
	/**
	 * Holds one section per jetcart entity UUID with a "Type" string and a "Fuel" int, for example
	 * "<uuid>.Type: Thermic" and "<uuid>.Fuel: 120".
	 */
	public FileConfiguration f = YamlConfiguration.loadConfiguration(file);
	/**
	 * Throttle per player name, changed in steps of 1 by lever clicks while riding a jetcart and
	 * multiplied into the look direction in onVehicleUpdate; a missing name reads as 0 through
	 * getspeed.
	 */
	HashMap<String,Float> speed = new HashMap<String,Float>();
	/**
	 * Per-player toggle flipped by /tfl: false (set on join) lets the fuel sidebar be rebuilt and
	 * jetpack flight be granted in onMove, true skips both. Entries are removed on quit.
	 */
	HashMap<Player,Boolean> map =new HashMap<Player,Boolean>(); 

	/**
	 * The steps run in order: config defaults, optional metrics, instance, data file, listener
	 * registration, recipes and fuel config, the two repeating tasks, and last the metadata
	 * restore that needs the worlds' entities to be loaded.
	 */
	public void onEnable(){
		// Writing the key only when it is absent keeps an operator's false setting across
		// restarts.
		if(getConfig().get("Enable Metrics") == null){
			getConfig().set("Enable Metrics", true);
			saveConfig();

		}
		// A failed metrics start is swallowed so the rest of enabling continues.
		if(getConfig().getBoolean("Enable Metrics") == true){
			try {
				Metrics metrics = new Metrics(this);
				metrics.start();
			} catch (IOException e) {
			}
		}


		// getInstance returns null until this line has run.
		instance =this;
		// Creating an empty file here lets onDisable save to it; a failed create is ignored.
		if(!file.exists()){
			try{
				file.createNewFile();
			}catch (IOException e) {
			}
		}


		// This class is both plugin and listener, so every @EventHandler method below is
		// registered by this one call.
		getServer().getPluginManager().registerEvents(this, this);
		// Players already online, as after a reload, get the entry that onPlayerJoin gives.
		for(Player p : getServer().getOnlinePlayers()){
			map.put(p,false);
		}
		// The three world-list and speed keys are written only when missing, so edits in
		// config.yml survive; the blacklist placeholders are plain strings that getblackworlds and
		// getJblackworlds later split on commas.
		getConfig().options().copyDefaults(true);
		if(getConfig().get("Blacklist Worlds")==null){
			getConfig().set("Blacklist Worlds", "<world names here spaced with ','>");
			saveConfig();
		}
		if(getConfig().get("Jetcart Blacklist Worlds")==null){
			getConfig().set("Jetcart Blacklist Worlds", "<world names here spaced with ','>");
			saveConfig();
		}
		if(getConfig().get("Max speed multiplier")==null){
			getConfig().set("Max speed multiplier", 5);
			saveConfig();
		}
		saveConfig();
		// Recipes are registered on every enable; ConfigUtil.fuels receives this plugin so it can
		// work with the same config that the refuel handlers read by keys such as "coal" and
		// "redstone".
		Jetpack.recepes();
		Jetcart.recepes();
		ConfigUtil.fuels(this);
		saveDefaultConfig();
		// Repeating task on the main thread with no delay and a period of 2 ticks; it keeps fall
		// distance at zero for fall-boot wearers with permission, alongside the same check in
		// onMove and the damage cancel in onFall.
		getServer().getScheduler().scheduleSyncRepeatingTask(this, 
	            new Runnable(){ 
	              @Override
	              public void run(){
	            	for(Player p : getServer().getOnlinePlayers()){
	            		if(Jetpack.isFallBoot(p.getInventory().getBoots()) && (p.hasPermission("jetpack.fallboot"))){
	    					p.setFallDistance(0.0F);
	            		}
	            	}
	              }
	            }, 0L, 2L);
		// Repeating task every 50 ticks that charges an energetic jetpack by 1 fuel when its
		// wearer has a solar helmet and stands under open sky in daytime.
		getServer().getScheduler().scheduleSyncRepeatingTask(this, 
	            new Runnable(){ 
	              @Override
	              public void run(){
	            	for(Player p : getServer().getOnlinePlayers()){
	            		// Either helmet kind qualifies and both add the same single unit per run.
	            		if(Jetpack.isDiamondSolarhelmet(p.getInventory().getHelmet()) || Jetpack.isIronSolarhelmet(p.getInventory().getHelmet())){
	            			 Location loc =  p.getLocation();
		                     World world = loc.getWorld();
		                    // Three conditions must all hold: the world is not the Nether, world
		                    // time is below 12300, and the highest block in the player's column is
		                    // at or below the player's feet, meaning nothing stands overhead. For
		                    // a player at Y 70 under a tree whose top is at Y 75, 75 <= 70 fails
		                    // and no fuel is added.
		                    if(p.getLocation().getWorld().getEnvironment() != World.Environment.NETHER && p.getWorld().getTime() < 12300 && world.getHighestBlockAt(loc).getLocation().getY() <= loc.getY()){
		                    	// Only the chestplate is tested for the energetic kind; a thermic
		                    	// or ender jetpack under a solar helmet gains nothing here.
		                    	if(Jetpack.isEnergetic(p.getInventory().getChestplate()) && p.hasPermission("jetpack.solarhelmet")){
		                    		Jetpack.setfuel(p.getInventory().getChestplate(), Jetpack.getfuel(p.getInventory().getChestplate()) + 1);
		                    		
		                    		// The sidebar is rebuilt right after the charge so the shown
		                    		// number matches the new fuel, unless the player toggled it
		                    		// off with /tfl.
		                    		if(map.get(p) != true){
		                    			// A new scoreboard is built each time and its objective is
		                    			// named after the player; the "dummy" criterion means
		                    			// scores change only through setScore. The same block
		                    			// recurs in onPlayerJoin, onMove and onEntityMove.
		                    			Scoreboard board = Bukkit.getServer().getScoreboardManager().getNewScoreboard();
			                    		Objective o = board.registerNewObjective(p.getName(), "dummy");
			                    		o.setDisplayName("Fuel Level:");
			                    		o.setDisplaySlot(DisplaySlot.SIDEBAR);
			                    		// Each line is keyed by the dark-red fuel name, so a
			                    		// jetpack and a jetcart whose fuel names are equal would
			                    		// share one line and the later setScore wins.
			                    		if(Jetpack.isJetpack(p.getInventory().getChestplate())){
			                    			o.getScore(Bukkit.getOfflinePlayer(ChatColor.DARK_RED + Jetpack.getFuelName(p.getInventory().getChestplate()))).setScore(Jetpack.getfuel(p.getInventory().getChestplate()));
			                    		}
			                    		if(Jetcart.isJetcart(p.getVehicle())){
			                    			o.getScore(Bukkit.getOfflinePlayer(ChatColor.DARK_RED + Jetcart.getFuelName(p.getVehicle()))).setScore(Jetcart.getfuel(p.getVehicle()));
			                    		}
			                    		p.setScoreboard(board);
		                    		}else if(map.get(p) != true){
		                    			p.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
		                    		}
		                    	}
		                    }
	            		}
	            	}
	              }
	            }, 0L, 50L);
		// Restores jetcart state saved by onDisable: each loaded entity whose UUID has both a Type
		// and a Fuel entry in Jetcarts.yml gets the "Type" and "Fuel" metadata that the jetcart
		// handlers use. Entities without both keys are left untouched, since `s` stays null.
		for(World w : getServer().getWorlds()){
			for(Entity e : w.getEntities()){
				String s = null;
				int i = 0;
				// Requiring both keys means a half-written entry restores nothing rather than a
				// type with a default fuel of 0.
				if(f.contains(e.getUniqueId().toString() + ".Type") && f.contains(e.getUniqueId().toString() + ".Fuel")){
					s = f.get(e.getUniqueId().toString()+".Type").toString();
					i = f.getInt(e.getUniqueId().toString() + ".Fuel");

				}
				if(s!=null){
					e.setMetadata("Type", new FixedMetadataValue(this, s));
					e.setMetadata("Fuel", new FixedMetadataValue(this, i));
				}
			}
		}
	}
	/**
	 * Writes every loaded jetcart's type and fuel to Jetcarts.yml under its UUID so onEnable can
	 * reattach the metadata, since FixedMetadataValue lives only in memory.
	 */
	public void onDisable(){
		saveConfig();
		for(World w : getServer().getWorlds()){
			for(Entity e : w.getEntities()){
				if(Jetcart.isJetcart(e)){
					// The three type tests run one after another, so if more than one matched, the
					// last match written would be the stored type.
					if(Jetcart.isEnder(e)){
						f.set(e.getUniqueId().toString()+".Type","Ender");
					}
					if(Jetcart.isThermic(e)){
						f.set(e.getUniqueId().toString()+".Type","Thermic");
					}
					if(Jetcart.isEnergetic(e)){
						f.set(e.getUniqueId().toString()+".Type","Energetic");
					}
					f.set(e.getUniqueId().toString()+".Fuel", Jetcart.getfuel(e));
					try {
						// The file is saved once per jetcart inside the loop; a failed save is
						// logged and the loop continues with the next entity.
						f.save(file);
					} catch (IOException e1) {
						getLogger().log(Level.SEVERE, "Could not save config to Jetcarts.yml", e1);
					}
				}
			}
		}
	}

	/**
	 * Shows the fuel sidebar at once on join and creates the player's `map` entry as false, which
	 * the handlers that unbox `map.get(p)` rely on.
	 */
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e){
		Player p = e.getPlayer();
		Scoreboard board = Bukkit.getServer().getScoreboardManager().getNewScoreboard();
		Objective o = board.registerNewObjective(e.getPlayer().getName(), "dummy");
		o.setDisplayName("Fuel Level:");
		o.setDisplaySlot(DisplaySlot.SIDEBAR);
		if(Jetpack.isJetpack(p.getInventory().getChestplate())){
			o.getScore(Bukkit.getOfflinePlayer(ChatColor.DARK_RED + Jetpack.getFuelName(p.getInventory().getChestplate()))).setScore(Jetpack.getfuel(p.getInventory().getChestplate()));
		}
		if(Jetcart.isJetcart(p.getVehicle())){
			o.getScore(Bukkit.getOfflinePlayer(ChatColor.DARK_RED + Jetcart.getFuelName(p.getVehicle()))).setScore(Jetcart.getfuel(p.getVehicle()));
		}
		p.setScoreboard(board);
		map.put(e.getPlayer(),false);
	}

	/**
	 * Dropping the entry keeps the Player-keyed map from holding players who have left.
	 */
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent e){
		map.remove(e.getPlayer());
	}

	
	
	
	/**
	 * Runs on every player movement: fall-boot reset, flight grant for a worn jetpack, fuel drain
	 * while flying, flight removal when out of fuel, then a sidebar refresh.
	 */
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onMove(PlayerMoveEvent evt){

		
		Player player = evt.getPlayer();
		// Same reset as the 2-tick task, applied immediately on each move.
		if(Jetpack.isFallBoot(evt.getPlayer().getInventory().getBoots()) && (player.hasPermission("jetpack.fallboot"))){
			evt.getPlayer().setFallDistance(0.0F);
		}
		ItemStack chestplate = player.getInventory().getChestplate();

		// Flight is granted only while the /tfl toggle is off, a jetpack is worn and the world is
		// not on the "Blacklist Worlds" list. Each kind needs its own permission and sets its own
		// fly speed: thermic 0.1, energetic and magic 0.2, ender 0.3; later matches overwrite
		// earlier ones.
		if(map.get(evt.getPlayer()) != true && Jetpack.isJetpack(chestplate) && !isblackworld(player.getWorld().getName())){
			if (Jetpack.isThermic(chestplate) && (player.hasPermission("jetpack.thermic"))){
				player.setAllowFlight(true);
				player.setFlySpeed(0.1F);
			}
			if (Jetpack.isEnergetic(chestplate) && (player.hasPermission("jetpack.energetic"))){
				player.setAllowFlight(true);
				player.setFlySpeed(0.2F);
			}
			if (Jetpack.isMagic(chestplate) && (player.hasPermission("jetpack.magic"))){
				player.setAllowFlight(true);
				player.setFlySpeed(0.2F);
			}
			if (Jetpack.isEnder(chestplate) && (player.hasPermission("jetpack.ender"))){
				player.setAllowFlight(true);
				player.setFlySpeed(0.3F);
			}
		}


		// Fuel drains by the straight-line distance between the start and end block of the move,
		// truncated to an int. Moving within one block gives 0; from block (0,64,0) to (1,64,1)
		// gives sqrt(2) = 1.41, which becomes 1; a step of (1,1,1) gives 1.73, also 1. Only moves
		// made while flying are charged.
		if (Jetpack.isThermic(chestplate) && Jetpack.getfuel(chestplate)>0){
			final float movex = Math.abs(evt.getFrom().getBlockX()-evt.getTo().getBlockX());
			final float movey = Math.abs(evt.getFrom().getBlockY()-evt.getTo().getBlockY());
			final float movez = Math.abs(evt.getFrom().getBlockZ()-evt.getTo().getBlockZ());
			final int di = (int) (Math.sqrt(  Math.pow(movex, 2)+   Math.pow(movey, 2)+  Math.pow(movez, 2)));
			if(evt.getPlayer().isFlying()){
				Jetpack.setfuel(chestplate, Jetpack.getfuel(chestplate)-di);
			}
		}else if (Jetpack.isEnergetic(chestplate) && Jetpack.getfuel(chestplate)>0){
			final float movex = Math.abs(evt.getFrom().getBlockX()-evt.getTo().getBlockX());
			final float movey = Math.abs(evt.getFrom().getBlockY()-evt.getTo().getBlockY());
			final float movez = Math.abs(evt.getFrom().getBlockZ()-evt.getTo().getBlockZ());
			final int di = (int) (Math.sqrt(  Math.pow(movex, 2)+   Math.pow(movey, 2)+  Math.pow(movez, 2)));
			if(evt.getPlayer().isFlying()){
				Jetpack.setfuel(chestplate, Jetpack.getfuel(chestplate)-di);
			}
		}else if (Jetpack.isMagic(chestplate) && Jetpack.getfuel(chestplate)>0){
			final float movex = Math.abs(evt.getFrom().getBlockX()-evt.getTo().getBlockX());
			final float movey = Math.abs(evt.getFrom().getBlockY()-evt.getTo().getBlockY());
			final float movez = Math.abs(evt.getFrom().getBlockZ()-evt.getTo().getBlockZ());
			final int di = (int) (Math.sqrt(  Math.pow(movex, 2)+   Math.pow(movey, 2)+  Math.pow(movez, 2)));
			if(evt.getPlayer().isFlying()){
				Jetpack.setfuel(chestplate, Jetpack.getfuel(chestplate)-di);
			}
		}else if (Jetpack.isEnder(chestplate) && Jetpack.getfuel(chestplate)>0){
			final float movex = Math.abs(evt.getFrom().getBlockX()-evt.getTo().getBlockX());
			final float movey = Math.abs(evt.getFrom().getBlockY()-evt.getTo().getBlockY());
			final float movez = Math.abs(evt.getFrom().getBlockZ()-evt.getTo().getBlockZ());
			final int di = (int) (Math.sqrt(  Math.pow(movex, 2)+   Math.pow(movey, 2)+  Math.pow(movez, 2)));
			if(evt.getPlayer().isFlying()){
				Jetpack.setfuel(chestplate, Jetpack.getfuel(chestplate)-di);
			}
		}else if(!Jetpack.hasFuel(player.getInventory().getChestplate()) && evt.getPlayer().getGameMode() != GameMode.CREATIVE){
			evt.getPlayer().setFlying(false);
			evt.getPlayer().setAllowFlight(false);
		}

		// Rebuilds the sidebar on every move so the shown fuel follows the drain above.
		if(map.get(evt.getPlayer()) != true){
			Scoreboard board = Bukkit.getServer().getScoreboardManager().getNewScoreboard();
			Objective o = board.registerNewObjective(evt.getPlayer().getName(), "dummy");
			o.setDisplayName("Fuel Level:");
			o.setDisplaySlot(DisplaySlot.SIDEBAR);
			if(Jetpack.isJetpack(player.getInventory().getChestplate())){
				o.getScore(Bukkit.getOfflinePlayer(ChatColor.DARK_RED + Jetpack.getFuelName(player.getInventory().getChestplate()))).setScore(Jetpack.getfuel(player.getInventory().getChestplate()));
			}
			if(Jetcart.isJetcart(player.getVehicle())){
				o.getScore(Bukkit.getOfflinePlayer(ChatColor.DARK_RED + Jetcart.getFuelName(player.getVehicle()))).setScore(Jetcart.getfuel(player.getVehicle()));
			}
			player.setScoreboard(board);
		}else if(map.get(evt.getPlayer()) != true){
			evt.getPlayer().setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
		}

	}
	/**
	 * Registered but has no body, so flight toggles pass through unchanged.
	 */
	@EventHandler
	public void onFlightAttempt(PlayerToggleFlightEvent event){
	}
	
	
	/**
	 * Handles clicks with items. On foot it refuels a worn jetpack and places jetcarts; while
	 * riding a jetcart it adjusts the throttle and refuels the cart.
	 */
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onClick(PlayerInteractEvent evt){
		final ItemStack   chestplate = evt.getPlayer().getInventory().getChestplate();
		// p.getVehicle() is null when not riding, so this branch covers both walking and riding a
		// plain minecart.
		if(!Jetcart.isJetcart(evt.getPlayer().getVehicle())){
			// Jetpack refuel: left-clicking air with an accepted item adds the amount configured
			// under that item's key and uses up one item. Thermic takes coal, coal blocks, blaze
			// powder and rods, fire charges, TNT and lava buckets; energetic takes redstone and
			// glowstone in dust and block form; ender takes ender pearls and end stone.
			if (Jetpack.isThermic(evt.getPlayer().getInventory().getChestplate()) && evt.getItem() != null){
				// A fuel whose key is absent from config is not accepted; the key check comes
				// first so getInt never silently adds 0.
				if(getConfig().get("coal")!= null)
					if(evt.getItem().getType() == Material.COAL && evt.getAction() == Action.LEFT_CLICK_AIR){
						Jetpack.setfuel(chestplate, (Jetpack.getfuel(chestplate) + (getConfig().getInt("coal"))));
						// The last item of a stack clears the hand; a larger stack shrinks by one.
						// With 3 coal and "coal" set to 80, one click adds 80 fuel and leaves 2
						// coal.
						if(evt.getItem().getAmount() == 1){
							evt.getPlayer().setItemInHand(null);
						}else{
							evt.getItem().setAmount(evt.getItem().getAmount()-1);
						}
					}
				if(getConfig().get("coalb")!= null)
					if(evt.getItem().getType() == Material.COAL_BLOCK && evt.getAction() == Action.LEFT_CLICK_AIR){
						Jetpack.setfuel(chestplate, (Jetpack.getfuel(chestplate) + (getConfig().getInt("coalb"))));
						if(evt.getItem().getAmount() == 1){
							evt.getPlayer().setItemInHand(null);
						}else{
							evt.getItem().setAmount(evt.getItem().getAmount()-1);
						}
					}
				if(getConfig().get("blazpow")!= null)
					if(evt.getItem().getType() == Material.BLAZE_POWDER && evt.getAction() == Action.LEFT_CLICK_AIR){
						Jetpack.setfuel(chestplate, (Jetpack.getfuel(chestplate) + (getConfig().getInt("blazpow"))));
						if(evt.getItem().getAmount() == 1){
							evt.getPlayer().setItemInHand(null);
						}else{
							evt.getItem().setAmount(evt.getItem().getAmount()-1);
						}
					}
				if(getConfig().get("blazrod")!= null)
					if(evt.getItem().getType() == Material.BLAZE_ROD && evt.getAction() == Action.LEFT_CLICK_AIR){
						Jetpack.setfuel(chestplate, (Jetpack.getfuel(chestplate) + (getConfig().getInt("blazrod"))));
						if(evt.getItem().getAmount() == 1){
							evt.getPlayer().setItemInHand(null);
						}else{
							evt.getItem().setAmount(evt.getItem().getAmount()-1);
						}
					}
				if(getConfig().get("fcharge")!= null)
					if(evt.getItem().getType() == Material.FIREBALL && evt.getAction() == Action.LEFT_CLICK_AIR){
						Jetpack.setfuel(chestplate, (Jetpack.getfuel(chestplate) + (getConfig().getInt("fcharge"))));
						if(evt.getItem().getAmount() == 1){
							evt.getPlayer().setItemInHand(null);
						}else{
							evt.getItem().setAmount(evt.getItem().getAmount()-1);
						}
					}
				if(getConfig().get("tnt")!= null)
					if(evt.getItem().getType() == Material.TNT && evt.getAction() == Action.LEFT_CLICK_AIR){
						Jetpack.setfuel(chestplate, (Jetpack.getfuel(chestplate) + (getConfig().getInt("tnt"))));
						if(evt.getItem().getAmount() == 1){
							evt.getPlayer().setItemInHand(null);
						}else{
							evt.getItem().setAmount(evt.getItem().getAmount()-1);
						}
					}
				if(getConfig().get("lavab")!= null)
					if(evt.getItem().getType() == Material.LAVA_BUCKET && evt.getAction() == Action.LEFT_CLICK_AIR){
						Jetpack.setfuel(chestplate, (Jetpack.getfuel(chestplate) + (getConfig().getInt("lavab"))));
						if(evt.getItem().getAmount() == 1){
							evt.getPlayer().setItemInHand(null);
						}else{
							evt.getItem().setAmount(evt.getItem().getAmount()-1);
						}
					}
			}else if (Jetpack.isEnergetic(evt.getPlayer().getInventory().getChestplate()) && evt.getItem() != null){
				// Same refuel pattern for the energetic kind, with its own four fuel items.
				if(getConfig().get("redstone")!= null)
					if(evt.getItem().getType() == Material.REDSTONE && evt.getAction() == Action.LEFT_CLICK_AIR){
						Jetpack.setfuel(chestplate, (Jetpack.getfuel(chestplate) + (getConfig().getInt("redstone"))));
						if(evt.getItem().getAmount() == 1){
							evt.getPlayer().setItemInHand(null);
						}else{
							evt.getItem().setAmount(evt.getItem().getAmount()-1);
						}
					}
				if(getConfig().get("glowstone")!= null)
					if(evt.getItem().getType() == Material.GLOWSTONE_DUST && evt.getAction() == Action.LEFT_CLICK_AIR){
						Jetpack.setfuel(chestplate, (Jetpack.getfuel(chestplate) + (getConfig().getInt("glowstone"))));
						if(evt.getItem().getAmount() == 1){
							evt.getPlayer().setItemInHand(null);
						}else{
							evt.getItem().setAmount(evt.getItem().getAmount()-1);
						}
					}
				if(getConfig().get("redstoneb")!= null)
					if(evt.getItem().getType() == Material.REDSTONE_BLOCK && evt.getAction() == Action.LEFT_CLICK_AIR){
						Jetpack.setfuel(chestplate, (Jetpack.getfuel(chestplate) + (getConfig().getInt("redstoneb"))));
						if(evt.getItem().getAmount() == 1){
							evt.getPlayer().setItemInHand(null);
						}else{
							evt.getItem().setAmount(evt.getItem().getAmount()-1);
						}
					}
				if(getConfig().get("glowstoneb")!= null)
					if(evt.getItem().getType() == Material.GLOWSTONE && evt.getAction() == Action.LEFT_CLICK_AIR){
						Jetpack.setfuel(chestplate, (Jetpack.getfuel(chestplate) + (getConfig().getInt("glowstoneb"))));
						if(evt.getItem().getAmount() == 1){
							evt.getPlayer().setItemInHand(null);
						}else{
							evt.getItem().setAmount(evt.getItem().getAmount()-1);
						}
					}
			}else if (Jetpack.isEnder(evt.getPlayer().getInventory().getChestplate()) && evt.getItem() != null){
				// Same refuel pattern for the ender kind, with pearls and end stone.
				if(getConfig().get("enderp")!= null)
					if(evt.getItem().getType() == Material.ENDER_PEARL && evt.getAction() == Action.LEFT_CLICK_AIR){
						Jetpack.setfuel(chestplate, (Jetpack.getfuel(chestplate) + (getConfig().getInt("enderp"))));
						if(evt.getItem().getAmount() == 1){
							evt.getPlayer().setItemInHand(null);
						}else{
							evt.getItem().setAmount(evt.getItem().getAmount()-1);
						}
					}
				if(getConfig().get("endst")!= null)
					if(evt.getItem().getType() == Material.ENDER_STONE && evt.getAction() == Action.LEFT_CLICK_AIR){
						Jetpack.setfuel(chestplate, (Jetpack.getfuel(chestplate) + (getConfig().getInt("endst"))));
						if(evt.getItem().getAmount() == 1){
							evt.getPlayer().setItemInHand(null);
						}else{
							evt.getItem().setAmount(evt.getItem().getAmount()-1);
						}
					}
			}
			// Placing a held jetcart item on a block spawns a plain minecart two blocks above the
			// clicked block and copies the item's type and fuel onto it as metadata, which is what
			// makes it a jetcart.
			if(Jetcart.isJetcart(evt.getPlayer().getItemInHand()) && evt.getAction() == Action.RIGHT_CLICK_BLOCK){
				final Location loc =  evt.getClickedBlock().getLocation();
				// The offset is applied to a copy returned by getLocation, so the clicked block
				// itself does not move.
				loc.setY(loc.getY() + 2);
				final Entity jc = evt.getPlayer().getWorld().spawnEntity(loc, EntityType.MINECART);
				jc.setMetadata("Type", new FixedMetadataValue(this,Jetcart.gettype(evt.getPlayer().getItemInHand())));
				jc.setMetadata("Fuel", new FixedMetadataValue(this,Jetcart.getfuel(evt.getPlayer().getItemInHand())));
				evt.getPlayer().setItemInHand(null);
				// Cancelling stops the default use of the item on the block, so only the spawned
				// cart appears and the item is consumed here.
				evt.setCancelled(true);
			}
		}else{
			// Riding branch: the held item drives throttle and refuel; there is no action check,
			// so any click type refuels the cart.
			final ItemStack i = evt.getPlayer().getItemInHand();
			final Entity v = evt.getPlayer().getVehicle();
			// Lever throttle: left clicks raise the rider's speed by 1 while it is below the
			// cart's base speed times "Max speed multiplier", right clicks lower it by 1 while
			// above 0. If Jetcart.getspeed returned 0.4 and the multiplier were 5, the cap would
			// be 2.0 and the throttle would step 0, 1, 2 and stop.
			if(evt.getPlayer().getItemInHand().getType() == Material.LEVER){
				if(evt.getAction() == Action.LEFT_CLICK_AIR || evt.getAction() == Action.LEFT_CLICK_BLOCK){
					if(getspeed(evt.getPlayer().getName()) < (Jetcart.getspeed(v) * getConfig().getInt("Max speed multiplier"))){
						setspeed(evt.getPlayer().getName(), getspeed(evt.getPlayer().getName()) + 1);
					}
				}else if(evt.getAction() == Action.RIGHT_CLICK_AIR || evt.getAction() == Action.RIGHT_CLICK_BLOCK){
					if(getspeed(evt.getPlayer().getName()) >  0){
						setspeed(evt.getPlayer().getName(), getspeed(evt.getPlayer().getName()) - 1);
					}
				}
			}
			// Cart refuel mirrors the jetpack refuel above, with the same config keys and item
			// lists per kind, but adds to the cart's metadata fuel.
			if (Jetcart.isThermic(v) && evt.getPlayer().getItemInHand() != null){
				if(getConfig().get("coal")!= null)
					if(i.getType() == Material.COAL && Jetcart.isThermic(v)){
						Jetcart.setfuel(v, (Jetcart.getfuel(v) + (getConfig().getInt("coal"))));
						if(i.getAmount() == 1){
							evt.getPlayer().setItemInHand(null);
						}else{
							i.setAmount((i.getAmount()-1));
						}
					}
				if(getConfig().get("coalb")!= null)
					if(i.getType() == Material.COAL_BLOCK && Jetcart.isThermic(v)){
						Jetcart.setfuel(v, (Jetcart.getfuel(v) + (getConfig().getInt("coalb"))));
						if(i.getAmount() == 1){
							evt.getPlayer().setItemInHand(null);
						}else{
							i.setAmount(i.getAmount()-1);
						}
					}
				if(getConfig().get("blazpow")!= null)
					if(i.getType() == Material.BLAZE_POWDER && Jetcart.isThermic(v)){
						Jetcart.setfuel(v, (Jetcart.getfuel(v) + (getConfig().getInt("blazpow"))));
						if(i.getAmount() == 1){
							evt.getPlayer().setItemInHand(null);
						}else{
							i.setAmount(i.getAmount()-1);
						}
					}
				if(getConfig().get("blazrod")!= null)
					if(i.getType() == Material.BLAZE_ROD && Jetcart.isThermic(v)){
						Jetcart.setfuel(v, (Jetcart.getfuel(v) + (getConfig().getInt("blazrod"))));
						if(i.getAmount() == 1){
							evt.getPlayer().setItemInHand(null);
						}else{
							i.setAmount(i.getAmount()-1);
						}
					}
				if(getConfig().get("fcharge")!= null)
					if(i.getType() == Material.FIREBALL && Jetcart.isThermic(v)){
						Jetcart.setfuel(v, (Jetcart.getfuel(v) + (getConfig().getInt("fcharge"))));
						if(i.getAmount() == 1){
							evt.getPlayer().setItemInHand(null);
						}else{
							i.setAmount(i.getAmount()-1);
						}
					}
				if(getConfig().get("tnt")!= null)
					if(i.getType() == Material.TNT && Jetcart.isThermic(v)){
						Jetcart.setfuel(v, (Jetcart.getfuel(v) + (getConfig().getInt("tnt"))));
						if(i.getAmount() == 1){
							evt.getPlayer().setItemInHand(null);
						}else{
							i.setAmount(i.getAmount()-1);
						}
					}
				if(getConfig().get("lavab")!= null)
					if(i.getType() == Material.LAVA_BUCKET && Jetcart.isThermic(v)){
						Jetcart.setfuel(v, (Jetcart.getfuel(v) + (getConfig().getInt("lavab"))));
						if(i.getAmount() == 1){
							evt.getPlayer().setItemInHand(null);
						}else{
							i.setAmount(i.getAmount()-1);
						}
					}
			}else if (Jetcart.isEnergetic(v) && evt.getPlayer().getItemInHand() != null){
				if(getConfig().get("redstone")!= null)
					if(i.getType() == Material.REDSTONE && Jetcart.isEnergetic(v)){
						Jetcart.setfuel(v, (Jetcart.getfuel(v) + (getConfig().getInt("redstone"))));
						if(i.getAmount() == 1){
							evt.getPlayer().setItemInHand(null);
						}else{
							i.setAmount(i.getAmount()-1);
						}
					}
				if(getConfig().get("glowstone")!= null)
					if(i.getType() == Material.GLOWSTONE_DUST && Jetcart.isEnergetic(v)){
						Jetcart.setfuel(v, (Jetcart.getfuel(v) + (getConfig().getInt("glowstone"))));
						if(i.getAmount() == 1){
							evt.getPlayer().setItemInHand(null);
						}else{
							i.setAmount(i.getAmount()-1);
						}
					}
				if(getConfig().get("redstoneb")!= null)
					if(i.getType() == Material.REDSTONE_BLOCK && Jetcart.isEnergetic(v)){
						Jetcart.setfuel(v, (Jetcart.getfuel(v) + (getConfig().getInt("redstoneb"))));
						if(i.getAmount() == 1){
							evt.getPlayer().setItemInHand(null);
						}else{
							i.setAmount(i.getAmount()-1);
						}
					}
				if(getConfig().get("glowstoneb")!= null)
					if(i.getType() == Material.GLOWSTONE && Jetcart.isEnergetic(v)){
						Jetcart.setfuel(v, (Jetcart.getfuel(v) + (getConfig().getInt("glowstoneb"))));
						if(i.getAmount() == 1){
							evt.getPlayer().setItemInHand(null);
						}else{
							i.setAmount(i.getAmount()-1);
						}
					}
			}else if (Jetcart.isEnder(v) && evt.getPlayer().getItemInHand() != null){
				if(getConfig().get("enderp")!= null)
					if(i.getType() == Material.ENDER_PEARL && Jetcart.isEnder(v)){
						Jetcart.setfuel(v, (Jetcart.getfuel(v) + (getConfig().getInt("enderp"))));
						if(i.getAmount() == 1){
							evt.getPlayer().setItemInHand(null);
						}else{
							i.setAmount(i.getAmount()-1);
						}
					}
				if(getConfig().get("endst")!= null)
					if(i.getType() == Material.ENDER_STONE && Jetcart.isEnder(v)){
						Jetcart.setfuel(v, (Jetcart.getfuel(v) + (getConfig().getInt("endst"))));
						if(i.getAmount() == 1){
							evt.getPlayer().setItemInHand(null);
						}else{
							i.setAmount(i.getAmount()-1);
						}
					}
			}
		}

	}
	/**
	 * Handles right-clicking an entity: turns a plain minecart into a jetcart using a held
	 * jetpack, dismantles a jetcart with a stick, refuels a jetcart, and reports its fuel.
	 */
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onClick(PlayerInteractEntityEvent evt){
		final Player p = evt.getPlayer();
		// A held jetpack used on a minecart that is not yet a jetcart gives the cart the jetpack's
		// kind and fuel, consumes the jetpack and ejects any rider. The three branches differ only
		// in the kind string stored.
		if(Jetpack.isEnder(p.getItemInHand()) && (evt.getRightClicked().getType() == EntityType.MINECART) && !Jetcart.isJetcart(evt.getRightClicked())){

			final Entity jc = evt.getRightClicked();
			jc.setMetadata("Type", new FixedMetadataValue(this,"Ender"));
			jc.setMetadata("Fuel", new FixedMetadataValue(this,Jetpack.getfuel(p.getItemInHand())));

			p.setItemInHand(null);
			jc.eject();
		}else if(Jetpack.isEnergetic(p.getItemInHand()) && (evt.getRightClicked().getType() == EntityType.MINECART) && !Jetcart.isJetcart(evt.getRightClicked())){

			final Entity jc = evt.getRightClicked();
			jc.setMetadata("Type", new FixedMetadataValue(this,"Energetic"));
			jc.setMetadata("Fuel", new FixedMetadataValue(this,Jetpack.getfuel(p.getItemInHand())));

			p.setItemInHand(null);
			jc.eject();
		}else if(Jetpack.isThermic(p.getItemInHand()) && (evt.getRightClicked().getType() == EntityType.MINECART) && !Jetcart.isJetcart(evt.getRightClicked())){

			final Entity jc = evt.getRightClicked();
			jc.setMetadata("Type", new FixedMetadataValue(this,"Thermic"));
			jc.setMetadata("Fuel", new FixedMetadataValue(this,Jetpack.getfuel(p.getItemInHand())));

			p.setItemInHand(null);
			jc.eject();
		}



		// These checks run after the conversion above, so the item read here is whatever is now in
		// hand.
		final ItemStack i = evt.getPlayer().getItemInHand();
		final Entity v = evt.getRightClicked();
		// A stick turns a jetcart back into an item: the item for the cart's kind gets the cart's
		// current fuel, is dropped at the cart and the cart entity is removed.
		if(i.getType() == Material.STICK && Jetcart.isJetcart(v)){
			final ItemStack j = Jetcart.getCustomItem(Jetcart.getItem(v));
			Jetcart.setfuel(j, Jetcart.getfuel(v));
			v.getWorld().dropItemNaturally(v.getLocation(), j);
			v.remove();
		}

		// Refuel on right click of the cart itself, with the same keys and item lists as the
		// riding branch in the other onClick.
		if (Jetcart.isThermic(v) && evt.getPlayer().getItemInHand() != null){
			if(getConfig().get("coal")!= null)
				if(i.getType() == Material.COAL && Jetcart.isThermic(v)){
					Jetcart.setfuel(v, (Jetcart.getfuel(v) + (getConfig().getInt("coal"))));
					if(i.getAmount() == 1){
						evt.getPlayer().setItemInHand(null);
					}else{
						i.setAmount((i.getAmount()-1));
					}
				}
			if(getConfig().get("coalb")!= null)
				if(i.getType() == Material.COAL_BLOCK && Jetcart.isThermic(v)){
					Jetcart.setfuel(v, (Jetcart.getfuel(v) + (getConfig().getInt("coalb"))));
					if(i.getAmount() == 1){
						evt.getPlayer().setItemInHand(null);
					}else{
						i.setAmount(i.getAmount()-1);
					}
				}
			if(getConfig().get("blazpow")!= null)
				if(i.getType() == Material.BLAZE_POWDER && Jetcart.isThermic(v)){
					Jetcart.setfuel(v, (Jetcart.getfuel(v) + (getConfig().getInt("blazpow"))));
					if(i.getAmount() == 1){
						evt.getPlayer().setItemInHand(null);
					}else{
						i.setAmount(i.getAmount()-1);
					}
				}
			if(getConfig().get("blazrod")!= null)
				if(i.getType() == Material.BLAZE_ROD && Jetcart.isThermic(v)){
					Jetcart.setfuel(v, (Jetcart.getfuel(v) + (getConfig().getInt("blazrod"))));
					if(i.getAmount() == 1){
						evt.getPlayer().setItemInHand(null);
					}else{
						i.setAmount(i.getAmount()-1);
					}
				}
			if(getConfig().get("fcharge")!= null)
				if(i.getType() == Material.FIREBALL && Jetcart.isThermic(v)){
					Jetcart.setfuel(v, (Jetcart.getfuel(v) + (getConfig().getInt("fcharge"))));
					if(i.getAmount() == 1){
						evt.getPlayer().setItemInHand(null);
					}else{
						i.setAmount(i.getAmount()-1);
					}
				}
			if(getConfig().get("tnt")!= null)
				if(i.getType() == Material.TNT && Jetcart.isThermic(v)){
					Jetcart.setfuel(v, (Jetcart.getfuel(v) + (getConfig().getInt("tnt"))));
					if(i.getAmount() == 1){
						evt.getPlayer().setItemInHand(null);
					}else{
						i.setAmount(i.getAmount()-1);
					}
				}
			if(getConfig().get("lavab")!= null)
				if(i.getType() == Material.LAVA_BUCKET && Jetcart.isThermic(v)){
					Jetcart.setfuel(v, (Jetcart.getfuel(v) + (getConfig().getInt("lavab"))));
					if(i.getAmount() == 1){
						evt.getPlayer().setItemInHand(null);
					}else{
						i.setAmount(i.getAmount()-1);
					}
				}
		}else if (Jetcart.isEnergetic(v) && evt.getPlayer().getItemInHand() != null){
			if(getConfig().get("redstone")!= null)
				if(i.getType() == Material.REDSTONE && Jetcart.isEnergetic(v)){
					Jetcart.setfuel(v, (Jetcart.getfuel(v) + (getConfig().getInt("redstone"))));
					if(i.getAmount() == 1){
						evt.getPlayer().setItemInHand(null);
					}else{
						i.setAmount(i.getAmount()-1);
					}
				}
			if(getConfig().get("glowstone")!= null)
				if(i.getType() == Material.GLOWSTONE_DUST && Jetcart.isEnergetic(v)){
					Jetcart.setfuel(v, (Jetcart.getfuel(v) + (getConfig().getInt("glowstone"))));
					if(i.getAmount() == 1){
						evt.getPlayer().setItemInHand(null);
					}else{
						i.setAmount(i.getAmount()-1);
					}
				}
			if(getConfig().get("redstoneb")!= null)
				if(i.getType() == Material.REDSTONE_BLOCK && Jetcart.isEnergetic(v)){
					Jetcart.setfuel(v, (Jetcart.getfuel(v) + (getConfig().getInt("redstoneb"))));
					if(i.getAmount() == 1){
						evt.getPlayer().setItemInHand(null);
					}else{
						i.setAmount(i.getAmount()-1);
					}
				}
			if(getConfig().get("glowstoneb")!= null)
				if(i.getType() == Material.GLOWSTONE && Jetcart.isEnergetic(v)){
					Jetcart.setfuel(v, (Jetcart.getfuel(v) + (getConfig().getInt("glowstoneb"))));
					if(i.getAmount() == 1){
						evt.getPlayer().setItemInHand(null);
					}else{
						i.setAmount(i.getAmount()-1);
					}
				}
		}else if (Jetcart.isEnder(v) && evt.getPlayer().getItemInHand() != null){
			if(getConfig().get("enderp")!= null)
				if(i.getType() == Material.ENDER_PEARL && Jetcart.isEnder(v)){
					Jetcart.setfuel(v, (Jetcart.getfuel(v) + (getConfig().getInt("enderp"))));
					if(i.getAmount() == 1){
						evt.getPlayer().setItemInHand(null);
					}else{
						i.setAmount(i.getAmount()-1);
					}
				}
			if(getConfig().get("endst")!= null)
				if(i.getType() == Material.ENDER_STONE && Jetcart.isEnder(v)){
					Jetcart.setfuel(v, (Jetcart.getfuel(v) + (getConfig().getInt("endst"))));
					if(i.getAmount() == 1){
						evt.getPlayer().setItemInHand(null);
					}else{
						i.setAmount(i.getAmount()-1);
					}
				}
		}
		
		// Tells the clicking player the cart's remaining fuel after any change above.
		if(Jetcart.isJetcart(v)){
			p.sendMessage(ChatColor.RESET +""+ChatColor.GREEN + "This jetcart has " + String.valueOf(Jetcart.getfuel(v)) + " Fuel");
		}
		// Sneaking clicks are cancelled so the default handling of the click on the entity is
		// skipped.
		if(evt.getPlayer().isSneaking()){
			evt.setCancelled(true);
		}

	}
	
	
	/**
	 * On a world change a non-creative player loses flight; onMove grants it again on the next
	 * move if the new world and the worn jetpack allow it.
	 */
	@SuppressWarnings("deprecation")
	@EventHandler(priority = EventPriority.NORMAL)
	public void onWorldChange(PlayerChangedWorldEvent event) {
		final Player player = event.getPlayer();
		if (player.getAllowFlight() && player.getGameMode() != GameMode.CREATIVE) {
			player.setFlying(false);
			player.setAllowFlight(false);
		}
	}

	/**
	 * Runs at HIGHEST priority so the fall-boot cancel is applied after lower-priority listeners
	 * have seen the damage.
	 */
	@SuppressWarnings("deprecation")
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onFall(EntityDamageEvent e)
	{
		if(e.getEntityType() == EntityType.PLAYER){
			final Player p = (Player) e.getEntity();
			// Only fall damage is cancelled, and only with fall boots worn and "jetpack.fallboot"
			// held; any other damage cause passes through.
			if(Jetpack.isFallBoot(p.getInventory().getBoots()) && e.getCause() == EntityDamageEvent.DamageCause.FALL && (p.hasPermission("jetpack.fallboot"))){
				p.setFallDistance(0.0F);
				e.setDamage(0.0);
				e.setCancelled(true);
				p.setFallDistance(0.0F);
				e.setDamage(0.0);
			}
		}
	}
	/**
	 * Bukkit shows the command's usage text when this returns false, so every failed argument
	 * check below returns false.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label,
	        String[] args) {
		// console and command block senders have no player
		final Player player = sender instanceof Player ? (Player) sender : null;
	    // /tfl without arguments by a permitted player flips their own sidebar-and-flight toggle
	    // in `map`.
	    if (cmd.getName().equalsIgnoreCase("tfl") && sender instanceof Player && sender.hasPermission("jetpack.togglefuel")) {
	    	if(map.get(player) == true){
	    		map.put(player,false);
	    		return true;
	    	}else{
	    		map.put(player,true);
	    		return true;
	    	}
	        
	    }else if (cmd.getName().equalsIgnoreCase("tfl") && ((sender.hasPermission("jetpack.toggleotherfuel") || sender instanceof CommandBlock || sender.isOp()))) {

	    	// Second /tfl form, for the console, command blocks, ops or holders of
	    	// "jetpack.toggleotherfuel": args[0] names an online player whose toggle is flipped; a
	    	// missing or offline name returns false.
	    	if(args.length == 0){
	    		return false;
	    	}
	    	final Player p = getServer().getPlayer(args[0]);
	    	if(p == null){
	    		return false;
	    	}
	    	if(map.get(p) == true){
	    		map.put(p,false);
	    		return true;
	    	}else{
	    		map.put(p,true);
	    		return true;
	    	}
	        
	    }else if(cmd.getName().equalsIgnoreCase("debug") && ((sender.hasPermission("jetpack.debug") || sender.isOp()))){
	        // /debug rewrites the display name of the held jetpack or gear to its standard form.
	        // The ender case returns at once; the later cases fall through each test and end at
	        // the shared return.
	        if(player != null && Jetpack.isJetpack(player.getItemInHand())){
	        	ItemStack i = player.getItemInHand();
	        	ItemMeta im = i.getItemMeta();
	        	if(Jetpack.isEnder(i)){
	        		im.setDisplayName(ChatColor.RESET +""+ChatColor.WHITE + "Jet Pack[" + ChatColor.GOLD+ "Ender" + ChatColor.WHITE +"]" +ChatColor.RESET);
	        		i.setItemMeta(im);
	        		return true;
	        	}

	        	if(Jetpack.isThermic(i)){
	        		im.setDisplayName(ChatColor.RESET +""+ChatColor.WHITE + "Jet Pack[" + ChatColor.GOLD+ "Thermic" + ChatColor.WHITE +"]" +ChatColor.RESET);
	        		i.setItemMeta(im);
	        	}
	        	if(Jetpack.isEnergetic(i)){
	        		im.setDisplayName(ChatColor.RESET +""+ChatColor.WHITE + "Jet Pack[" + ChatColor.GOLD+ "Energetic" + ChatColor.WHITE +"]" +ChatColor.RESET);
	        		i.setItemMeta(im);
	        	}
	        	if(Jetpack.isFallBoot(i)){
	        		im.setDisplayName(ChatColor.RESET +""+ChatColor.WHITE + "Fallboots" +ChatColor.RESET);
	        		i.setItemMeta(im);
	        	}
	        	if(Jetpack.isIronSolarhelmet(i) || Jetpack.isDiamondSolarhelmet(i)){
	        		im.setDisplayName(ChatColor.RESET +""+ChatColor.WHITE + "Solar Helmet" +ChatColor.RESET);
	        		i.setItemMeta(im);
	        	}
	        	return true;
	        	
	        	
	        }
	    }else if(cmd.getName().equalsIgnoreCase("givejetpack") && ((sender.hasPermission("jetpack.givejetpack") || sender.isOp()))){
	    	// /givejetpack passes the arguments to Jetpack.getItem as (args[1], args[0]), so the
	    	// first word the player types is the second parameter. Fewer than two arguments or an
	    	// unknown combination returns false.
	    	if(sender instanceof Player){
	    		final Player p = (Player) sender;
	    		if(args.length < 2 || Jetpack.getItem(args[1],args[0]) == null){
	    			return false;
	    		}
	    		final ItemStack i = Jetpack.getCustomItem(Jetpack.getItem(args[1],args[0]));
	    		// An optional third argument sets the starting fuel; text that is not an integer
	    		// returns false and the item is not given.
	    		if(args.length > 2 && args[2] != null){
	    			try{
	    				Jetpack.setfuel(i, Integer.parseInt(args[2]));
	    			}catch (NumberFormatException e){
	    				return false;
	    			}
	    		}
	    		p.getInventory().addItem(i);
	    		return true;
	    	}
	    }else if(cmd.getName().equalsIgnoreCase("givejetcart") && ((sender.hasPermission("jetpack.givejetcart") || sender.isOp()))){
	    	if(sender instanceof Player){
	    		final Player p = (Player) sender;
	    		// /givejetcart takes the cart kind in args[0] and an optional starting fuel in
	    		// args[1], with the same integer check.
	    		if(args.length < 1 || Jetcart.getItem(args[0]) == null){
	    			return false;
	    		}
	    		final ItemStack i = Jetcart.getCustomItem(Jetcart.getItem(args[0]));
	    		if(args.length > 1 && args[1] != null){
	    			try{
	    				Jetcart.setfuel(i, Integer.parseInt(args[1]));
	    			}catch (NumberFormatException e){
	    				return false;
	    			}
	    		}
	    		p.getInventory().addItem(i);
	    		return true;
	    	}
	    } else if(cmd.getName().equalsIgnoreCase("giveother") && ((sender.hasPermission("jetpack.giveother") || sender.isOp()))){
	    	if(sender instanceof Player){
	    		final Player p = (Player) sender;
	    		// /giveother resolves its item through Jetpack.getOtherItem with the same swapped
	    		// argument order as /givejetpack and gives it without setting any fuel.
	    		if(args.length < 2 || Jetpack.getOtherItem(args[1],args[0]) == null){
	    			return false;
	    		}
	    		final ItemStack i = Jetpack.getCustomItem(Jetpack.getOtherItem(args[1],args[0]));
	    		p.getInventory().addItem(i);
	    		return true;
	    		
	    	}
	    }
		// Reached for unknown commands, missing permissions and console use of the player-only
		// commands.
		return false;
	    
	}


	/**
	 * Each vehicle tick, a fuelled jetcart with a permitted player aboard is pushed toward where
	 * the rider looks, scaled by the rider's throttle. In a world on the "Jetcart Blacklist
	 * Worlds" list, or at 0 fuel, no velocity is set here.
	 */
	@EventHandler
	public void onVehicleUpdate(VehicleUpdateEvent event) {
		if(event.getVehicle().getType() == EntityType.MINECART&&!event.getVehicle().isEmpty()){
			if(event.getVehicle().getPassenger() instanceof Player){
				if(Jetcart.isJetcart(event.getVehicle())){
					final Minecart minecart = (Minecart) event.getVehicle();
					final Player player = (Player) minecart.getPassenger();
					if(player.hasPermission("jetpack.jetcart")){
						if(Jetcart.getfuel(minecart) > 0 && !isJblackworld(player.getWorld().getName())){
							// getDirection returns a unit vector, so the throttle alone sets the
							// speed. Looking level along +Z with throttle 2 gives (0,0,2); looking
							// 45 degrees up gives (0,1.41,1.41), and the Y damping below turns
							// that Y into 0.57.
							Vector vec = player.getLocation().getDirection();
							vec.multiply(getspeed(player.getName())); 
							// Damping vertical motion to 40% keeps steep looks from launching the
							// cart straight up or down.
							vec.setY(vec.getY()*.4);
							// Above the world's maximum height the cart is forced down at 1.5, and
							// below Y 0 forced up at 1.5, overriding the look direction.
							if(minecart.getLocation().getY()> event.getVehicle().getWorld().getMaxHeight()){
								vec.setY(-1.5);
							}
							if(minecart.getLocation().getY()<0){
								vec.setY(1.5);
							}
							// A zero flying-velocity modifier stops the default airborne scaling
							// from altering the velocity set on the next line.
							minecart.setFlyingVelocityMod(new Vector(0, 0, 0)); 
							minecart.setVelocity(vec);
						}
					}
				}
			}
		}

	}



	/**
	 * When a jetcart entity dies, the default drops are cleared and one jetcart item carrying the
	 * cart's remaining fuel is dropped instead, like dismantling with a stick.
	 */
	@EventHandler
	public void onJetcartBroken(EntityDeathEvent event){
		Entity e = event.getEntity();
		if( e instanceof Minecart && Jetcart.isJetcart(e)){
			ItemStack i =Jetcart.getCustomItem(Jetcart.getItem(e));
			Jetcart.setfuel(i, Jetcart.getfuel(e));
			event.getEntity().getWorld().dropItemNaturally(event.getEntity().getLocation(), i);
			event.getDrops().clear();
			
		}
	}
	
	@EventHandler
	public void onEntityMove(VehicleMoveEvent event){
		// Fuel accounting for moving jetcarts with a player passenger, outside the jetcart
		// blacklist worlds.
		if(!event.getVehicle().isEmpty()&&event.getVehicle().getType() == EntityType.MINECART&& !isJblackworld(event.getVehicle().getPassenger().getWorld().getName())){
			if(event.getVehicle().getPassenger() instanceof Player){
				if(Jetcart.isJetcart(event.getVehicle())){
					final Minecart minecart = (Minecart) event.getVehicle();
					final Player player = (Player) minecart.getPassenger();
					// The cap is the cart's base speed times "Max speed multiplier", the same
					// bound the lever throttle uses.
					minecart.setMaxSpeed(Jetcart.getspeed(minecart) *  getConfig().getInt("Max speed multiplier"));
					final float movex = Math.abs(event.getFrom().getBlockX()-event.getTo().getBlockX());
					final float movey = Math.abs(event.getFrom().getBlockY()-event.getTo().getBlockY());
					final float movez = Math.abs(event.getFrom().getBlockZ()-event.getTo().getBlockZ());
					// Drain uses the same block-distance rule as jetpacks: a move from block
					// (0,64,0) to (2,64,0) costs 2 fuel, one within a single block costs 0. No
					// fuel check is made before subtracting.
					final int di = (int) (Math.sqrt(  Math.pow(movex, 2)+   Math.pow(movey, 2)+  Math.pow(movez, 2)));
					Jetcart.setfuel(minecart, Jetcart.getfuel(minecart) - di);
					
					// Refreshes the sidebar so the cart's fuel shows the drain, unless the rider
					// toggled it off.
					if(map.get(player) != true){
						Scoreboard board = Bukkit.getServer().getScoreboardManager().getNewScoreboard();
						Objective o = board.registerNewObjective(player.getName(), "dummy");
						o.setDisplayName("Fuel Level:");
						o.setDisplaySlot(DisplaySlot.SIDEBAR);
						if(Jetpack.isJetpack(player.getInventory().getChestplate())){
							o.getScore(Bukkit.getOfflinePlayer(ChatColor.DARK_RED + Jetpack.getFuelName(player.getInventory().getChestplate()))).setScore(Jetpack.getfuel(player.getInventory().getChestplate()));
						}
						if(Jetcart.isJetcart(player.getVehicle())){
							o.getScore(Bukkit.getOfflinePlayer(ChatColor.DARK_RED + Jetcart.getFuelName(player.getVehicle()))).setScore(Jetcart.getfuel(player.getVehicle()));
						}
						player.setScoreboard(board);
					}else if(map.get(player) != true){
						player.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
					}
				}
			}
		}
	}
	
	/**
	 * Reads "Blacklist Worlds" as one string, removes every space and splits on commas.
	 * "world_nether, world_the_end" becomes ["world_nether", "world_the_end"]; an empty string
	 * yields one empty entry.
	 */
	public String[] getblackworlds(){
    	String s = (String) getConfig().get("Blacklist Worlds");
    	return s.replace(" ", "").split(",");
    }
	/**
	 * Same parsing for "Jetcart Blacklist Worlds", the list checked by the jetcart handlers.
	 */
	public String[] getJblackworlds(){
    	String s = (String) getConfig().get("Jetcart Blacklist Worlds");
    	return s.replace(" ", "").split(",");
    }
	/**
	 * Set at the start of onEnable's main body; null before that.
	 */
	public static Main getInstance(){
		return instance;
    }
	/**
	 * Exact, case-sensitive match of the world name against each parsed entry; the config is
	 * parsed again on every call.
	 */
	public boolean isblackworld(String w){ 
		  for (String s: getblackworlds()){
			  // Because spaces are removed from entries before this comparison, a world whose name
			  // contains a space never matches.
			  if(s.equals(w))
			  return true; 
		  } 
		  return false; 
	}
	public boolean isJblackworld(String w){ 
		  for (String s: getJblackworlds()){
			  if(s.equals(w))
			  return true; 
		  } 
		  return false; 
	}
	
	/**
	 * Names never throttled read as 0, so a new rider's cart stays still until a lever click
	 * raises the speed.
	 */
	public float getspeed(String p){
		if(speed.containsKey(p)){
			return speed.get(p);
		}else{
			return 0.0f;
		}
	}
	/**
	 * No bounds are applied here; the lever handler in onClick enforces 0 as the floor and the
	 * cart-based cap.
	 */
	public void setspeed(String p,float f){
		speed.put(p, f);
	}
}
