/*
 * Runs a jetpack plugin: it grants flight to players wearing a chestplate that Jetpack recognises
 * as a jetpack, drains that item's fuel by blocks flown, refuels it when a matching item is
 * left-clicked into the air, and cancels fall damage for fall boots. The map holds a per-player
 * flag that /tfl flips; while it is false, move events and the solar task rebuild a sidebar
 * scoreboard showing the fuel, and flight is only granted while it is false. Entries are added on
 * enable and join and removed on quit, and handlers read them with map.get, so each online player
 * needs an entry before moving or using /tfl. Two repeating tasks started in onEnable reset fall
 * distance and slowly recharge energetic jetpacks. Config keys hold the fuel per item and a
 * comma-separated list of worlds where flight is not granted.
 */
package me.lorralor;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.CommandBlock;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

public class Main extends JavaPlugin implements Listener{
	//HashMap to know whether the player has hidden the fuel scoreboard
	HashMap<Player, Boolean> map=new HashMap<Player, Boolean>();
	/**
	 * Set in onEnable so other classes can reach the running plugin through getInstance; null
	 * until the plugin is enabled.
	 */
	private static Main instance;
	
	@Override
	//Register the events, enable plugin, configurations, crafting recepes and BukkitRunnables
	public void onEnable() {
		instance=this;
		// The plugin registers itself as the listener, so every @EventHandler method in this class
		// receives events.
		getServer().getPluginManager().registerEvents(this, this);
		//Players already online, as after a reload, get the entry that onPlayerJoin gives
		for(Player p:getServer().getOnlinePlayers()){
			map.put(p, false);
		}
		// With copyDefaults on, keys present only in the bundled defaults are written out by the
		// following saveConfig calls.
		getConfig().options().copyDefaults(true);
		// Only written when the key is missing, so a list an admin has edited is kept;
		// getblackworlds casts this value to String and splits it on commas.
		if (getConfig().get("Blacklist Worlds")==null) {
			getConfig().set("Blacklist Worlds", "<world names here spaced with ','>");
			saveConfig();
		}
		
		saveConfig();
		Jetpack.recepes();
		saveDefaultConfig();
				
		//Fallboot BukkitRunnable
		this.getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
			
			@Override
			public void run() {
				// Runs every 2 server ticks from tick 0, about ten times a second at 20 ticks per
				// second; resetting fall distance this often keeps it from building up during a
				// fall, and unlike onMove this task checks no permission.
				for(Player p:getServer().getOnlinePlayers()){					
					if (Jetpack.isFallBoot(p.getInventory().getBoots())) {
						p.setFallDistance(0.0F);
					}
				}
			}
		}, 0L, 2L);
		//Solar helmet recharges energetic jetpacks in daylight under open sky
		this.getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
			
			@Override
			public void run() {
				// Runs every 50 ticks, about every 2.5 seconds, and adds one fuel point per run,
				// so roughly a minute in the sun (24 runs) adds 24 fuel.
				for(Player p:getServer().getOnlinePlayers()){
					// Either helmet tier qualifies; both behave the same here and need the
					// Jetpack.SolarHelmet permission.
					if((Jetpack.isDiamondSolarhelmet(p.getInventory().getHelmet())||Jetpack.isIronSolarhelmet(p.getInventory().getHelmet()))&&p.hasPermission("Jetpack.SolarHelmet")){
						Location loc=p.getLocation();
						World world = loc.getWorld();
						// All three must hold: the world is not a Nether world, the world time is
						// below 12300 ticks, and the highest block in the player's column is at or
						// below the player's Y. Example: a player at Y 70 standing on a top block
						// at Y 69 passes; under a roof at Y 75 it fails.
						if(p.getLocation().getWorld().getEnvironment()!= World.Environment.NETHER &&  p.getWorld().getTime() < 12300 && world.getHighestBlockAt(loc).getLocation().getY() <= loc.getY()){
							// Only energetic jetpacks are recharged; other chestplates are skipped
							// even in sunlight.
							if(Jetpack.isEnergetic(p.getInventory().getChestplate())){
								Jetpack.setfuel(p.getInventory().getChestplate(), Jetpack.getfuel(p.getInventory().getChestplate())+1);
								// Rebuilds the fuel sidebar right after the gain so the new value
								// shows before the player next moves; the else branch gives an
								// empty scoreboard when the flag is false but no jetpack is worn.
								if (!map.get(p)&&Jetpack.isJetpack(p.getInventory().getChestplate())) {
									Scoreboard board = Bukkit.getServer().getScoreboardManager().getNewScoreboard();
									Objective o = board.registerNewObjective(p.getName(), "dummy");
									o.setDisplayName("Fuel Level:");
									o.setDisplaySlot(DisplaySlot.SIDEBAR);
									if (Jetpack.isJetpack(p.getInventory().getChestplate()))
										o.getScore(ChatColor.DARK_RED+Jetpack.getFuelName(p.getInventory().getChestplate())).setScore(Jetpack.getfuel(p.getInventory().getChestplate()));
									p.setScoreboard(board);
								}else if (!map.get(p)) {
									p.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
								}
							}
						}
					}
				}
			}
		}, 0L, 50L);
	}
	//Save config changes on disable
	public void onDisable(){
		// Writes the in-memory config, including keys set at runtime, back to disk.
		saveConfig();
	}
	
	//Add player to map and show default scoreboard with the worn jetpack's fuel
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		Player p=e.getPlayer();
		// Each player gets a fresh Scoreboard rather than a shared one, so the sidebar holds only
		// their own fuel; the dummy criterion means the score changes only when code sets it.
		Scoreboard board = Bukkit.getServer().getScoreboardManager().getNewScoreboard();
		Objective o = board.registerNewObjective(e.getPlayer().getName(), "dummy");
		o.setDisplayName("Fuel Level:");
		o.setDisplaySlot(DisplaySlot.SIDEBAR);
		// Without a jetpack the objective is registered but gets no score line.
		if (Jetpack.isJetpack(p.getInventory().getChestplate()))
			o.getScore(ChatColor.DARK_RED+Jetpack.getFuelName(p.getInventory().getChestplate())).setScore(Jetpack.getfuel(p.getInventory().getChestplate()));
		p.setScoreboard(board);
		// Joining always resets the flag to false, so a display hidden with /tfl is shown again
		// next session; onMove and the solar task read this entry with map.get.
		map.put(e.getPlayer(), false);
	}
	//Remove player from map when leaving
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent e) {
		// Dropping the entry keeps the map from holding Player objects for players who have left;
		// they get a new one on join.
		map.remove(e.getPlayer());
	}
	//Set fallDistance 0.0f, avoid Flying Jetpack cheating, Update Scoreboard if changes are made
	@EventHandler
	public void onMove(final PlayerMoveEvent evt){
		Player player=evt.getPlayer();
		// This path also requires the Jetpack.Fallboot permission, while the 2-tick task and
		// onFall check none.
		if (Jetpack.isFallBoot(evt.getPlayer().getInventory().getBoots())&&player.hasPermission("Jetpack.Fallboot")) {
			evt.getPlayer().setFallDistance(0.0F);
		}
		ItemStack chestplate=player.getInventory().getChestplate();
		// Flight is granted only while the player's flag is false, the chestplate is a jetpack and
		// the current world name is not blacklisted. Each type sets its own fly speed: 0.1 is
		// Bukkit's default, so energetic and magic fly twice and ender three times as fast.
		if (!map.get(evt.getPlayer())&&Jetpack.isJetpack(chestplate)&&!isblackworld(player.getWorld().getName())) {
			if (Jetpack.isThermic(chestplate)&&player.hasPermission("jetpack.thermic")) {
				player.setAllowFlight(true);
				player.setFlySpeed(0.1F);
			}
			if (Jetpack.isEnergetic(chestplate)&&player.hasPermission("jetpack.energetic")) {
				player.setAllowFlight(true);
				player.setFlySpeed(0.2F);
			}
			if (Jetpack.isMagic(chestplate)&&player.hasPermission("jetpack.magic")) {
				player.setAllowFlight(true);
				player.setFlySpeed(0.2F);
			}
			if (Jetpack.isEnder(chestplate)&&player.hasPermission("jetpack.ender")) {
				player.setAllowFlight(true);
				player.setFlySpeed(0.3F);
			}
		}
		// Fuel drain: the distance between the from and to block coordinates is truncated to whole
		// blocks and subtracted only while flying. Example: moving from block (10,64,10) to
		// (11,65,10) gives sqrt(1+1+0)=1.41, so 1 fuel; moves inside one block cost 0. Only the
		// first matching type in this chain applies.
		if (Jetpack.isThermic(chestplate)&&Jetpack.getfuel(chestplate)>0) {
			float movex = Math.abs(evt.getFrom().getBlockX() - evt.getTo().getBlockX());
			float movey = Math.abs(evt.getFrom().getBlockY() - evt.getTo().getBlockY());
			float movez = Math.abs(evt.getFrom().getBlockZ() - evt.getTo().getBlockZ());
			int di = (int) Math.sqrt(Math.pow(movex, 2) + Math.pow(movey, 2) + Math.pow(movez, 2));
			if (evt.getPlayer().isFlying()) {
				Jetpack.setfuel(chestplate, Jetpack.getfuel(chestplate)-di);
			}
		}else if (Jetpack.isEnergetic(chestplate)&&Jetpack.getfuel(chestplate)>0) {
			float movex = Math.abs(evt.getFrom().getBlockX() - evt.getTo().getBlockX());
			float movey = Math.abs(evt.getFrom().getBlockY() - evt.getTo().getBlockY());
			float movez = Math.abs(evt.getFrom().getBlockZ() - evt.getTo().getBlockZ());
			int di = (int) Math.sqrt(Math.pow(movex, 2) + Math.pow(movey, 2) + Math.pow(movez, 2));
			if (evt.getPlayer().isFlying()) {
				Jetpack.setfuel(chestplate, Jetpack.getfuel(chestplate)-di);
			}
		}else if (Jetpack.isMagic(chestplate)&&Jetpack.getfuel(chestplate)>0) {
			float movex = Math.abs(evt.getFrom().getBlockX() - evt.getTo().getBlockX());
			float movey = Math.abs(evt.getFrom().getBlockY() - evt.getTo().getBlockY());
			float movez = Math.abs(evt.getFrom().getBlockZ() - evt.getTo().getBlockZ());
			int di = (int) Math.sqrt(Math.pow(movex, 2) + Math.pow(movey, 2) + Math.pow(movez, 2));
			if (evt.getPlayer().isFlying()) {
				Jetpack.setfuel(chestplate, Jetpack.getfuel(chestplate)-di);
			}
		}else if (Jetpack.isEnder(chestplate)&&Jetpack.getfuel(chestplate)>0) {
			float movex = Math.abs(evt.getFrom().getBlockX() - evt.getTo().getBlockX());
			float movey = Math.abs(evt.getFrom().getBlockY() - evt.getTo().getBlockY());
			float movez = Math.abs(evt.getFrom().getBlockZ() - evt.getTo().getBlockZ());
			int di = (int) Math.sqrt(Math.pow(movex, 2) + Math.pow(movey, 2) + Math.pow(movez, 2));
			if (evt.getPlayer().isFlying()) {
				Jetpack.setfuel(chestplate, Jetpack.getfuel(chestplate)-di);
			}
		}else if(!Jetpack.hasFuel(player.getInventory().getChestplate())&&!evt.getPlayer().getGameMode().equals(GameMode.CREATIVE)){
			evt.getPlayer().setFlying(false);
			evt.getPlayer().setAllowFlight(false);
		}
		// Rebuilt on every move so the displayed score follows the fuel just drained; when the
		// flag is true nothing here changes the player's scoreboard.
		if (!map.get(evt.getPlayer())&&Jetpack.isJetpack(chestplate)) {
			Scoreboard board = Bukkit.getServer().getScoreboardManager().getNewScoreboard();
			Objective o = board.registerNewObjective(evt.getPlayer().getName(), "dummy");
			o.setDisplayName("Fuel Level:");
			o.setDisplaySlot(DisplaySlot.SIDEBAR);
			if (Jetpack.isJetpack(player.getInventory().getChestplate()))
				o.getScore(ChatColor.DARK_RED+Jetpack.getFuelName(player.getInventory().getChestplate())).setScore(Jetpack.getfuel(player.getInventory().getChestplate()));
			player.setScoreboard(board);
		}else if (!map.get(evt.getPlayer())) {
			evt.getPlayer().setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
		}
		
		
	}
	
	@EventHandler
	public void onFlightAttempt(PlayerToggleFlightEvent event) {
	}
	@EventHandler
	//Raise fuel and remove the adopted item
	public void onClick(PlayerInteractEvent evt){
		// Only one branch runs, chosen by the jetpack type; magic jetpacks have no refuel branch
		// here. Each item block follows one pattern: write the default amount to config if the key
		// is missing, then on a left-click in the air add the configured amount and take one item
		// from the hand.
		ItemStack chestplate=evt.getPlayer().getInventory().getChestplate();
		if (Jetpack.isThermic(evt.getPlayer().getInventory().getChestplate())&&evt.getItem()!=null) {
			
			// These defaults are written and saved on the first click with any item while wearing
			// this jetpack type, not only with the matching item.
			if (this.getConfig().get("coal")==null) {
				this.getConfig().set("coal", 100);
				saveConfig();
			}
			// Example with the default coal value 100: a thermic jetpack at 50 fuel and a stack of
			// 3 coal, left-clicked into the air, ends with 150 fuel and 2 coal; a stack of 1
			// clears the hand instead.
			if (this.getConfig().get("coal")!=null&&evt.getItem().getType()==Material.COAL&&evt.getAction()==Action.LEFT_CLICK_AIR&&Jetpack.isThermic(chestplate)) {
				Jetpack.setfuel(chestplate, Jetpack.getfuel(chestplate)+this.getConfig().getInt("coal"));

				if (evt.getItem().getAmount()==1) {
					evt.getPlayer().setItemInHand(null);
				}else{
					evt.getItem().setAmount(evt.getItem().getAmount()-1);
				}
			}
			// Thermic defaults: coal block 1000, blaze powder 250, blaze rod 500, fire charge 500,
			// TNT 1000 and lava bucket 200.
			if (this.getConfig().get("coalb")==null) {
				this.getConfig().set("coalb", 1000);
				saveConfig();
			}
			if (this.getConfig().get("coalb")!=null&&evt.getItem().getType()==Material.COAL_BLOCK&&evt.getAction()==Action.LEFT_CLICK_AIR&&Jetpack.isThermic(chestplate)) {
				Jetpack.setfuel(chestplate, Jetpack.getfuel(chestplate)+this.getConfig().getInt("coalb"));
				if (evt.getItem().getAmount()==1) {
					evt.getPlayer().setItemInHand(null);
				}else{
					evt.getItem().setAmount(evt.getItem().getAmount()-1);
				}
			}
			if (this.getConfig().get("blazpow")==null) {
				this.getConfig().set("blazpow", 250);
				saveConfig();
			}
			if (this.getConfig().get("blazpow")!=null&&evt.getItem().getType()==Material.BLAZE_POWDER&&evt.getAction()==Action.LEFT_CLICK_AIR&&Jetpack.isThermic(chestplate)) {
				Jetpack.setfuel(chestplate, Jetpack.getfuel(chestplate)+this.getConfig().getInt("blazpow"));
				if (evt.getItem().getAmount()==1) {
					evt.getPlayer().setItemInHand(null);
				}else{
					evt.getItem().setAmount(evt.getItem().getAmount()-1);
				}
			}
			if (this.getConfig().get("blazrod")==null) {
				this.getConfig().set("blazrod", 500);
				saveConfig();
			}
			if (this.getConfig().get("blazrod")!=null&&evt.getItem().getType()==Material.BLAZE_ROD&&evt.getAction()==Action.LEFT_CLICK_AIR&&Jetpack.isThermic(chestplate)) {
				Jetpack.setfuel(chestplate, Jetpack.getfuel(chestplate)+this.getConfig().getInt("blazrod"));
				if (evt.getItem().getAmount()==1) {
					evt.getPlayer().setItemInHand(null);
				}else{
					evt.getItem().setAmount(evt.getItem().getAmount()-1);
				}
			}
			if (this.getConfig().get("fcharge")==null) {
				this.getConfig().set("fcharge", 500);
				saveConfig();
			}
			if (this.getConfig().get("fcharge")!=null&&evt.getItem().getType()==Material.FIREBALL&&evt.getAction()==Action.LEFT_CLICK_AIR&&Jetpack.isThermic(chestplate)) {
				Jetpack.setfuel(chestplate, Jetpack.getfuel(chestplate)+this.getConfig().getInt("fcharge"));
				if (evt.getItem().getAmount()==1) {
					evt.getPlayer().setItemInHand(null);
				}else{
					evt.getItem().setAmount(evt.getItem().getAmount()-1);
				}
			}
			if (this.getConfig().get("tnt")==null) {
				this.getConfig().set("tnt", 1000);
				saveConfig();
			}
			if (this.getConfig().get("tnt")!=null&&evt.getItem().getType()==Material.TNT&&evt.getAction()==Action.LEFT_CLICK_AIR&&Jetpack.isThermic(chestplate)) {
				Jetpack.setfuel(chestplate, Jetpack.getfuel(chestplate)+this.getConfig().getInt("tnt"));
				if (evt.getItem().getAmount()==1) {
					evt.getPlayer().setItemInHand(null);
				}else{
					evt.getItem().setAmount(evt.getItem().getAmount()-1);
				}
			}
			// A lava bucket has amount 1, so it is removed from the hand entirely rather than
			// turned into an empty bucket.
			if (this.getConfig().get("lavab")==null) {
				this.getConfig().set("lavab", 200);
				saveConfig();
			}
			if (this.getConfig().get("lavab")!=null&&evt.getItem().getType()==Material.LAVA_BUCKET&&evt.getAction()==Action.LEFT_CLICK_AIR&&Jetpack.isThermic(chestplate)) {
				Jetpack.setfuel(chestplate, Jetpack.getfuel(chestplate)+this.getConfig().getInt("lavab"));
				if (evt.getItem().getAmount()==1) {
					evt.getPlayer().setItemInHand(null);
				}else{
					evt.getItem().setAmount(evt.getItem().getAmount()-1);
				}
			}
		}else if (Jetpack.isEnergetic(evt.getPlayer().getInventory().getChestplate())&&evt.getItem()!=null) {
			// Energetic jetpacks take redstone (default 200), glowstone dust (400), and the
			// redstone and glowstone blocks (2000 each).
			if (this.getConfig().get("redstone")==null) {
				this.getConfig().set("redstone", 200);
				saveConfig();
			}
			if (this.getConfig().get("redstone")!=null&&evt.getItem().getType()==Material.REDSTONE&&evt.getAction()==Action.LEFT_CLICK_AIR&&Jetpack.isEnergetic(chestplate)) {
				Jetpack.setfuel(chestplate, Jetpack.getfuel(chestplate)+this.getConfig().getInt("redstone"));
				if (evt.getItem().getAmount()==1) {
					evt.getPlayer().setItemInHand(null);
				}else{
					evt.getItem().setAmount(evt.getItem().getAmount()-1);
				}
			}
			if (this.getConfig().get("glowstone")==null) {
				this.getConfig().set("glowstone", 400);
				saveConfig();
			}
			if (this.getConfig().get("glowstone")!=null&&evt.getItem().getType()==Material.GLOWSTONE_DUST&&evt.getAction()==Action.LEFT_CLICK_AIR&&Jetpack.isEnergetic(chestplate)) {
				Jetpack.setfuel(chestplate, Jetpack.getfuel(chestplate)+this.getConfig().getInt("glowstone"));
				if (evt.getItem().getAmount()==1) {
					evt.getPlayer().setItemInHand(null);
				}else{
					evt.getItem().setAmount(evt.getItem().getAmount()-1);
				}
			}
			if (this.getConfig().get("redstoneb")==null) {
				this.getConfig().set("redstoneb", 2000);
				saveConfig();
			}
			if (this.getConfig().get("redstoneb")!=null&&evt.getItem().getType()==Material.REDSTONE_BLOCK&&evt.getAction()==Action.LEFT_CLICK_AIR&&Jetpack.isEnergetic(chestplate)) {
				Jetpack.setfuel(chestplate, Jetpack.getfuel(chestplate)+this.getConfig().getInt("redstoneb"));
				if (evt.getItem().getAmount()==1) {
					evt.getPlayer().setItemInHand(null);
				}else{
					evt.getItem().setAmount(evt.getItem().getAmount()-1);
				}
			}
			if (this.getConfig().get("glowstoneb")==null) {
				this.getConfig().set("glowstoneb", 2000);
				saveConfig();
			}
			if (this.getConfig().get("glowstoneb")!=null&&evt.getItem().getType()==Material.GLOWSTONE&&evt.getAction()==Action.LEFT_CLICK_AIR&&Jetpack.isEnergetic(chestplate)) {
				Jetpack.setfuel(chestplate, Jetpack.getfuel(chestplate)+this.getConfig().getInt("glowstoneb"));
				if (evt.getItem().getAmount()==1) {
					evt.getPlayer().setItemInHand(null);
				}else{
					evt.getItem().setAmount(evt.getItem().getAmount()-1);
				}
			}
		}else if (Jetpack.isEnder(evt.getPlayer().getInventory().getChestplate())&&evt.getItem()!=null) {
			// Ender jetpacks take ender pearls (default 2000) and end stone (default 100).
			if (this.getConfig().get("enderp")==null) {
				this.getConfig().set("enderp", 2000);
				saveConfig();
			}
			if (this.getConfig().get("enderp")!=null&&evt.getItem().getType()==Material.ENDER_PEARL&&evt.getAction()==Action.LEFT_CLICK_AIR&&Jetpack.isEnder(chestplate)) {
				Jetpack.setfuel(chestplate, Jetpack.getfuel(chestplate)+this.getConfig().getInt("enderp"));
				if (evt.getItem().getAmount()==1) {
					evt.getPlayer().setItemInHand(null);
				}else{
					evt.getItem().setAmount(evt.getItem().getAmount()-1);
				}
			}
			if (this.getConfig().get("endst")==null) {
				this.getConfig().set("endst", 100);
				saveConfig();
			}
			if (this.getConfig().get("endst")!=null&&evt.getItem().getType()==Material.ENDER_STONE&&evt.getAction()==Action.LEFT_CLICK_AIR&&Jetpack.isEnder(chestplate)) {
				Jetpack.setfuel(chestplate, Jetpack.getfuel(chestplate)+this.getConfig().getInt("endst"));
				if (evt.getItem().getAmount()==1) {
					evt.getPlayer().setItemInHand(null);
				}else{
					evt.getItem().setAmount(evt.getItem().getAmount()-1);
				}
			}
		}
	}
	
	@EventHandler(priority=EventPriority.NORMAL)
	public void onWorldChange(PlayerChangedWorldEvent event) {
	    Player player = event.getPlayer();

	    // Only non-creative players who could fly lose it on a world change; onMove grants it back
	    // on their next move if its conditions hold in the new world.
	    if (player.getAllowFlight() && !player.getGameMode().equals(GameMode.CREATIVE)) {
	        player.setFlying(false);
	        player.setAllowFlight(false);
	    }
	}
	/**
	 * HIGHEST priority runs after LOW, NORMAL and HIGH listeners, so this cancellation is decided
	 * after theirs.
	 */
	@EventHandler(priority=EventPriority.HIGHEST)
	public void onFall(EntityDamageEvent e) { 
		// Only fall damage to a player wearing fall boots is cancelled; the damage is also zeroed
		// and the fall distance reset.
		if (e.getEntityType() == EntityType.PLAYER) {
		    Player p = (Player) e.getEntity();
			if (Jetpack.isFallBoot(p.getInventory().getBoots())) {
				if (e.getCause() == EntityDamageEvent.DamageCause.FALL){
				    p.setFallDistance(0.0F);
				    e.setDamage(0.0D);
				    e.setCancelled(true);
				    p.setFallDistance(0.0F);
				    e.setDamage(0.0D);
				}
			}
		}
	}
	//Command for fuel visibility
	public boolean onCommand(CommandSender sender,Command cmd,String label,String[] args){
		// Null for console or command-block senders; the first branch only runs for a Player
		// sender, so player is non-null there.
		Player player=sender instanceof Player ? (Player) sender : null;
		// A player with jetpack.togglefuel always toggles their own flag, ignoring any argument.
		if (cmd.getName().equalsIgnoreCase("tfl")&&(sender instanceof Player)&&sender.hasPermission("jetpack.togglefuel")) {
			if (map.get(player)) {
				map.put(player, false);
			}else{
				map.put(player, true);
			}
			return true;
		}else if (cmd.getName().equalsIgnoreCase("tfl")&&(sender.hasPermission("jetpack.toggleotherfuel")||sender instanceof CommandBlock||sender.isOp())) {
			if (args.length==0) {
				return false;
			}
			Player p=this.getServer().getPlayer(args[0]);
			if (p==null) {
				return false;
			}
			// Flips the target's flag; while true onMove leaves their scoreboard alone, while
			// false it is redrawn with the fuel.
			if (map.get(p)) {
				map.put(p, false);
			}else{
				map.put(p, true);
			}
			return true;
		}
		return false;
	}
	public static Main getInstance(){
		return instance;
	}
	//get Blacklist worlds
	public String[] getblackworlds() {
		// Removes all spaces, then splits on commas. Example: "world_nether, world_the_end" gives
		// [world_nether, world_the_end].
		String s=(String) this.getConfig().get("Blacklist Worlds");
		return s.replace(" ", "").split(",");
	}
	//check if is Blacklist world
	public boolean isblackworld(String w) {
		// Exact, case-sensitive comparison against each configured name; the config is re-read and
		// re-split on every call, which onMove makes on each move while the flag is false and a
		// jetpack is worn.
		for(String s:getblackworlds()){
			if (s.equals(w)) {
				return true;
			}
		}
		return false;
	}
}
