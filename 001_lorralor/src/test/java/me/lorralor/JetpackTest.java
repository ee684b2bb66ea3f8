/*
 * Covers the jetpack side of the plug-in: the config.yml defaults written on enable, the recipes,
 * the give commands and their permission, and flight granted by a worn fuelled jetpack and paid
 * for by moving. It also covers /tfl, the fuel sidebar, left-click refuelling, the solar helmet
 * and the fall boots. Tests that need settings write config.yml with the helper before run, so
 * enabling reads them. Many scripts switch jetpacks with the host's wear line, which swaps the
 * worn piece with the chosen inventory slot.
 */
package me.lorralor;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.junit.Test;

import host.HostTest;

public class JetpackTest extends HostTest {
	/**
	 * The name and lore of a Thermic jet pack up to its fuel amount; callers append the amount and
	 * &r.
	 */
	private static final String THERMIC = "&r&fJet Pack[&6Thermic&f]&r | &r&bWear it to fly&r | &r&dFuel: ";

	/**
	 * Reads back the config.yml in the plug-in's folder, as enabling or a test left it.
	 */
	private String config() throws Exception { return new String(Files.readAllBytes(file("config.yml").toPath()), StandardCharsets.UTF_8); }

	private void config(String yaml) throws Exception {
		// Makes the folder first so the file can be written before any run has created it.
		file("").mkdirs();
		Files.write(file("config.yml").toPath(), yaml.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void enableWritesConfigAndJetcartsAndRegistersRecipes() throws Exception {
		// An empty script leaves only what enabling the plug-in writes and registers.
		run();
		has(config(), "Enable Metrics: true", "Blacklist Worlds: <world names here spaced with ','>", "Jetcart Blacklist Worlds: <world names",
				"Max speed multiplier: 5", "coal: 100", "coalb: 1000", "blazpow: 250", "blazrod: 500", "fcharge: 500", "tnt: 1000", "lavab: 200",
				"redstone: 200", "glowstone: 400", "redstoneb: 2000", "glowstoneb: 2000", "enderp: 2000", "endst: 100", "ThermicJC:\n  Speed: 1");
		// File.length gives 0 both for an empty file and for a missing one, so this checks that no
		// cart has been saved.
		assertEquals(0, file("Jetcarts.yml").length());
		// 13 is 6 jet packs (three kinds, diamond and iron), 2 solar helmets, 2 fallboots and 3
		// jet carts.
		assertEquals(13, Bukkit.getServer().recipes.size());
	}

	@Test
	public void metricsStartOnlyWhenEnabled() throws Exception {
		has(run(), "[Jetpack] INFO Metrics started");
		// Written between the two runs, so only the second enable sees metrics turned off.
		config("Enable Metrics: false\n");
		lacks(run(), "Metrics");
	}

	@Test
	public void recipesCraftJetpacksHelmetsAndBoots() throws Exception {
		// Each word after the player is one grid row, with cells split by commas and "-" for
		// empty. The eleventh grid, with firework at the sides of an iron chestplate, gets "no
		// recipe", since the iron Thermic recipe takes coal there.
		String out = run("join a", "craft a -,furnace,- firework,diamond_chestplate,firework -,furnace,-",
				"craft a -,quartz_block,- firework,diamond_chestplate,firework -,quartz_block,-", "craft a -,dragon_egg,- firework,diamond_chestplate,firework",
				"craft a -,furnace,- coal,iron_chestplate,coal -,furnace,-", "craft a -,quartz_block,- firework,iron_chestplate,firework -,quartz_block,-",
				"craft a -,-,- -,dragon_egg,- firework,iron_chestplate,firework", "craft a daylight_detector diamond_helmet",
				"craft a -,daylight_detector -,iron_helmet", "craft a -,wool,- feather,diamond_boots,feather -,wool,-",
				"craft a -,wool,- feather,iron_boots,feather -,wool,-", "craft a -,furnace,- firework,iron_chestplate,firework -,furnace,-", "inv a");
		has(out, "slot 0: DIAMOND_CHESTPLATE x1 " + THERMIC + "0&r", "slot 1: DIAMOND_CHESTPLATE x1 &r&fJet Pack[&6Energetic&f] | &r&bWear it to fly&r | &r&dFuel: 0&r",
				"slot 2: DIAMOND_CHESTPLATE x1 &r&fJet Pack[&6Ender&f]&r | &r&bWear it to fly&r | &r&dFuel: 0&r", "slot 3: IRON_CHESTPLATE x1 " + THERMIC + "0&r",
				"slot 4: IRON_CHESTPLATE x1 &r&fJet Pack[&6Energetic&f]&r | &r&bWear it to fly&r | &r&dFuel: 0&r",
				"slot 5: IRON_CHESTPLATE x1 &r&fJet Pack[&6Ender&f]&r | &r&bWear it to fly&r | &r&dFuel: 0&r",
				"slot 6: DIAMOND_HELMET x1 &r&fSolar Helmet&r | &r&bWear it to recharge your energetic jetpack!&r", "slot 7: IRON_HELMET x1 &r&fSolar Helmet&r",
				"slot 8: DIAMOND_BOOTS x1 &r&fFallboots&r | &r&bWear it to take fall damage for you!&r", "slot 9: IRON_BOOTS x1 &r&fFallboots&r");
		has(out, "no recipe", "hand");
	}

	@Test
	public void giveCommandsNeedAPlayerWithThePermission() throws Exception {
		// Player b is not op and the console is not a player, so each gets the usage line instead
		// of an item. Only a's three items land, in slots 0 to 2.
		String out = run("join a", "join b", "op a", "a /givejetpack iron ender 500", "a /giveother diamond fallboots", "a /giveother iron solarhelmet",
				"b /givejetpack iron ender 500", "b /giveother iron solarhelmet", "/givejetpack iron ender", "/giveother iron solarhelmet", "inv a", "inv b");
		// "Disabling" right after b's empty armour lines shows that no inventory slot of b is
		// listed.
		has(out, "[b] /givejetpack <diamond|iron> <fuel|energetic|ender> [fuel]", "[b] /giveother <diamond|iron> <fallboots|solarhelmet>",
				"[console] /givejetpack <diamond|iron>", "[console] /giveother <diamond|iron>",
				"slot 0: IRON_CHESTPLATE x1 &r&fJet Pack[&6Ender&f]&r | &r&bWear it to fly&r | &r&dFuel: 500&r", "slot 1: DIAMOND_BOOTS x1 &r&fFallboots&r",
				"slot 2: IRON_HELMET x1 &r&fSolar Helmet&r", "hand (slot 0): AIR x1\nhelmet: null\nchestplate: null\nboots: null\nDisabling");
	}

	@Test
	public void tflStopsSidebarAndFlightUntilToggledBack() throws Exception {
		// While /tfl is off, the sidebar is empty and the flying move costs nothing (still 100).
		// Once the console toggles it back for a, the next move burns 4, leaving 96.
		String out = run("join a", "op a", "a /givejetpack diamond energetic 100", "wear a 0", "a /tfl", "move a 1 64 0", "status a", "a /tfl",
				"move a 2 64 0", "status a", "/tfl a", "fly a", "move a 5 64 0", "status a", "/tfl a", "move a 6 64 0", "status a");
		has(out, "allow-flight false", "sidebar: Fuel Level:\n", "allow-flight true", "&4Energy:  = 100", "a is flying", "&4Energy:  = 100", "&4Energy:  = 96");
		// Neither the player nor the console form of /tfl may be answered with its usage.
		lacks(out, "/tfl [player]");
	}

	@Test
	public void sidebarShowsTheWornJetpacksFuel() throws Exception {
		// Wear a 1 puts the ender pack on and moves the 50-fuel thermic pack into slot 1. After
		// the reload, wear a 1 swaps that thermic pack back, so the sidebar must again read Fuel
		// 50.
		String out = run("join a", "op a", "status a", "a /givejetpack iron fuel 50", "a /givejetpack iron ender 300", "wear a 0", "move a 1 64 0",
				"status a", "wear a 1", "move a 2 64 0", "status a", "reload", "wear a 1", "move a 3 64 0", "status a");
		has(out, "sidebar: Fuel Level:\n", "sidebar: Fuel Level:\n  &4Fuel:  = 50", "sidebar: Fuel Level:\n  &4Ender Flux:  = 300",
				"sidebar: Fuel Level:\n  &4Fuel:  = 50");
	}

	@Test
	public void flightSpeedByKindAndFuelTakenByWholeBlocks() throws Exception {
		// The step from (0,64,0) to (3,68,0) is 5 blocks long (a 3-4-5 triangle) and leaves 10 − 5
		// = 5. The step to (3.9,68.5,0.9) stays in block (3,68,0), so the thermic pack swapped
		// into slot 1 still reads 5. Energetic and ender packs give fly speeds 0.2 and 0.3.
		String out = run("join a", "op a", "a /givejetpack diamond fuel 10", "a /givejetpack diamond energetic 10", "a /givejetpack diamond ender 10",
				"wear a 0", "move a 0 64 0", "status a", "fly a", "move a 3 68 0", "status a", "move a 3.9 68.5 0.9", "wear a 1", "move a 3 68 0",
				"status a", "wear a 2", "move a 3 68 0", "status a", "inv a");
		has(out, "allow-flight true, flying false, fly speed 0.1", "flying true, fly speed 0.1", "&4Fuel:  = 5", "fly speed 0.2", "fly speed 0.3",
				"slot 1: DIAMOND_CHESTPLATE x1 " + THERMIC + "5&r");
	}

	@Test
	public void noFlightWithoutFuelPermissionOrInABlacklistedWorld() throws Exception {
		// Written before run, so the plug-in starts with world_nether blacklisted.
		config("Blacklist Worlds: world_nether\n");
		// Player a has a jetpack with no fuel and flies only once in creative. Player b has fuel
		// but is not op. Player c has fuel and op but loses flight in world_nether, then regains
		// it in world.
		String out = run("join a", "op a", "join b", "join c", "a /givejetpack diamond fuel", "wear a 0", "move a 1 64 0", "status a",
				"gamemode a creative", "move a 2 64 0", "status a", "craft b -,furnace,- firework,diamond_chestplate,firework -,furnace,-", "wear b 0",
				"give b COAL", "click b left", "move b 1 64 0", "status b", "op c", "c /givejetpack diamond fuel 100", "wear c 0", "tp c world_nether 0 64 0", "move c 1 64 0",
				"status c", "tp c world 0 64 0", "move c 1 64 0", "status c");
		has(out, "a: world 1.00 64.00 0.00, SURVIVAL, allow-flight false", "CREATIVE, allow-flight true", "b: world 1.00 64.00 0.00, SURVIVAL, allow-flight false",
				"c: world_nether 1.00 64.00 0.00, SURVIVAL, allow-flight false", "c: world 1.00 64.00 0.00, SURVIVAL, allow-flight true");
	}

	@Test
	public void leftClickInTheAirWithAFuelOfTheKindRefuels() throws Exception {
		// Only coal is overridden; every other fuel keeps its default value.
		config("coal: 7\n");
		// In each list, the item that the jetpack's kind does not burn comes last, so it stays in
		// the hand.
		String[] thermic = {"COAL", "COAL_BLOCK", "BLAZE_POWDER", "BLAZE_ROD", "FIREBALL", "TNT", "LAVA_BUCKET", "REDSTONE"};
		String[] energetic = {"REDSTONE", "GLOWSTONE_DUST", "REDSTONE_BLOCK", "GLOWSTONE", "ENDER_PEARL"};
		String[] ender = {"ENDER_PEARL", "ENDER_STONE", "COAL"};
		String out = run(lines(thermic, "diamond fuel"));
		// 7 + 1000 + 250 + 500 + 500 + 1000 + 200 = 3457: coal at the overridden 7, then coal
		// block, blaze powder, blaze rod, fire charge, TNT and lava bucket. The redstone is left
		// over.
		has(out, "hand (slot 0): REDSTONE x1", "chestplate: DIAMOND_CHESTPLATE x1 " + THERMIC + (7 + 1000 + 250 + 500 + 500 + 1000 + 200) + "&r");
		// 200 + 400 + 2000 + 2000 = 4600, for redstone, glowstone dust, redstone block and
		// glowstone; the ender pearl is left.
		has(run(lines(energetic, "iron energetic")), "hand (slot 0): ENDER_PEARL x1", "Fuel: " + (200 + 400 + 2000 + 2000) + "&r");
		// 2000 + 100 = 2100, for ender pearl and end stone; the coal is left.
		has(run(lines(ender, "iron ender")), "hand (slot 0): COAL x1", "Fuel: " + (2000 + 100) + "&r");
		// The right click adds nothing. The one left click burns a single coal worth 7 and leaves
		// one in the hand.
		has(run("join a", "op a", "a /givejetpack iron fuel", "wear a 0", "give a COAL 2", "click a right", "click a left", "inv a"),
				"hand (slot 0): COAL x1", THERMIC + "7&r");
	}

	/** Wears a jetpack of the kind with no fuel, then left-clicks the air once with one item of each. */
	private static String[] lines(String[] items, String jetpack) {
		// Four opening lines, two per item and one inv line; the 8 thermic items make 21.
		String[] lines = new String[items.length * 2 + 5];
		String[] start = {"join a", "op a", "a /givejetpack " + jetpack, "wear a 0"};
		System.arraycopy(start, 0, lines, 0, 4);
		for (int i = 0; i < items.length; i++) {
			// Each give fills hand slot 0 again, because the previous item was burnt by its click.
			lines[4 + 2 * i] = "give a " + items[i];
			lines[5 + 2 * i] = "click a left";
		}
		// The last line prints the inventory that the has checks read.
		lines[lines.length - 1] = "inv a";
		return lines;
	}

	@Test
	public void solarHelmetChargesInDaylightUnderOpenSkyOutsideTheNether() throws Exception {
		// The pack ends at 2: one unit for each 50-tick span in open daylight. Nothing is added at
		// time 13000, under the block at y 70, or in world_nether.
		String out = run("join a", "op a", "a /givejetpack diamond energetic", "a /giveother iron solarhelmet", "wear a 0", "wear a 1", "tick 50",
				"status a", "tick 50", "time world 13000", "tick 50", "time world 0", "block world 0 70 0", "tick 50", "tp a world_nether 0.5 64 0.5",
				"tick 50", "inv a");
		has(out, "&4Energy:  = 1", "chestplate: DIAMOND_CHESTPLATE x1 &r&fJet Pack[&6Energetic&f] | &r&bWear it to fly&r | &r&dFuel: 2&r");
	}

	@Test
	public void fallBootsCancelFallDamageWithThePermission() throws Exception {
		// The 8.0 fall distance for b is the host's 5 + 3. Player a, as op, has the fall cancelled
		// and the distance reset to 0.0.
		String out = run("join a", "op a", "a /giveother diamond fallboots", "wear a 0", "fall a 5", "status a", "join b",
				"craft b -,wool,- feather,iron_boots,feather -,wool,-", "wear b 0", "fall b 5", "status b");
		has(out, "cancelled", "fall distance 0.0", "b took 5.0 damage", "fall distance 8.0");
	}

	@Test
	public void worldChangeTakesFlightAwayExceptInCreative() throws Exception {
		// Player a loses flight on reaching world_nether, while b, in creative, keeps
		// allow-flight.
		String out = run("join a", "op a", "a /givejetpack diamond fuel 100", "wear a 0", "move a 1 64 0", "fly a", "tp a world_nether 0 64 0",
				"status a", "join b", "gamemode b creative", "tp b world_nether 0 64 0", "status b");
		has(out, "a is flying", "a: world_nether 0.00 64.00 0.00, SURVIVAL, allow-flight false, flying false", "CREATIVE, allow-flight true");
	}

	@Test
	public void debugRewritesTheHeldJetpacksName() throws Exception {
		// /debug is expected to put &r after the bracket of the held Energetic pack's name. With a
		// stick in hand, it gets only the usage line and the stick stays as it was.
		String out = run("join a", "op a", "a /givejetpack diamond energetic", "a /debug", "inv a", "give a STICK", "hold a 1", "a /debug", "inv a");
		has(out, "a is op\nhand (slot 0): DIAMOND_CHESTPLATE x1 &r&fJet Pack[&6Energetic&f]&r | ", "[a] /debug\nhand (slot 1): STICK x1\n");
	}
}
