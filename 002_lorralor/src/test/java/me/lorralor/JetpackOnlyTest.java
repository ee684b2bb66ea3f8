/*
 * Runs the same kind of scripts against the second plug-in, which registers 10 recipes and writes
 * a config.yml holding only the blacklist line. A kind's fuel values are added to that file the
 * first time that kind is refuelled. Compared with JetpackTest, /tfl answers a player without op
 * with its usage. The sidebar shows none until a jetpack is worn, and fallboots cancel a fall for
 * a player who is not op.
 */
package me.lorralor;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.junit.Test;

import host.HostTest;

public class JetpackOnlyTest extends HostTest {
	/**
	 * Crafts an Energetic iron jet pack with no fuel into slot 0, ready for "wear a 0".
	 */
	private static final String JETPACK = "craft a -,quartz_block,- firework,iron_chestplate,firework -,quartz_block,-";

	private String config() throws Exception { return new String(Files.readAllBytes(file("config.yml").toPath()), StandardCharsets.UTF_8); }

	@Test
	public void enableWritesConfigAndRegistersTheBundledRecipes() throws Exception {
		// The last grid is a single row and must match nothing.
		String out = run("join a", JETPACK, "craft a -,wool,- feather,iron_boots,feather -,wool,-", "craft a -,wool,-");
		has(out, "a crafted &r&fJet Pack[&6Energetic&f]&r", "a crafted &r&fFallboots&r", "no recipe");
		lacks(out, "Metrics", "Error");
		// The whole file must be this one line, with no metrics key and no fuel values yet.
		assertEquals("Blacklist Worlds: <world names here spaced with ','>\n", config());
		assertEquals(10, Bukkit.getServer().recipes.size());
	}

	@Test
	public void tflStopsSidebarAndFlightUntilToggledBack() throws Exception {
		// One redstone gives 200 energy. A flying move with /tfl off costs nothing, and with it
		// back on it costs 4. Player b, not op, gets the usage line.
		String out = run("join a", "op a", JETPACK, "wear a 0", "give a REDSTONE", "click a left", "a /tfl", "move a 1 64 0", "status a", "a /tfl",
				"move a 2 64 0", "status a", "/tfl a", "fly a", "move a 5 64 0", "status a", "/tfl a", "move a 6 64 0", "status a", "join b", "b /tfl");
		has(out, "allow-flight false", "sidebar: Fuel Level:\n", "allow-flight true", "&4Energy:  = 200", "a is flying", "&4Energy:  = 200",
				"&4Energy:  = 196", "[b] /tfl [player]");
		// Player a, as op, and the console must get no usage line.
		lacks(out, "[a] /tfl", "[console] /tfl");
	}

	@Test
	public void sidebarShowsTheWornJetpacksFuelOrNothing() throws Exception {
		// Before any jetpack is worn there is no sidebar at all. After the reload, refuelling must
		// show 200 for the worn pack.
		String out = run("join a", "move a 1 64 0", "status a", JETPACK, "wear a 0", "move a 2 64 0", "status a", "reload", "give a REDSTONE",
				"click a left", "move a 3 64 0", "status a");
		has(out, "sidebar: none", "sidebar: Fuel Level:\n  &4Energy:  = 0", "sidebar: Fuel Level:\n  &4Energy:  = 200");
	}

	@Test
	public void flightNeedsFuelPermissionAndAnAllowedWorld() throws Exception {
		// The move from (0,64,0) to (3,68,0) is 5 blocks, so 200 − 5 = 195. Player b has fuel but
		// no op and gets no flight.
		String out = run("join a", "op a", JETPACK, "wear a 0", "move a 1 64 0", "status a", "give a REDSTONE", "click a left", "move a 0 64 0",
				"status a", "fly a", "move a 3 68 0", "status a", "join b", "craft b -,quartz_block,- firework,iron_chestplate,firework -,quartz_block,-",
				"wear b 0", "give b REDSTONE", "click b left", "move b 1 64 0", "status b");
		has(out, "a: world 1.00 64.00 0.00, SURVIVAL, allow-flight false", "allow-flight true, flying false, fly speed 0.2", "&4Energy:  = 195",
				"b: world 1.00 64.00 0.00, SURVIVAL, allow-flight false");
		// Blacklists "world" itself for the second run, so the fuelled pack must give no flight.
		Files.write(file("config.yml").toPath(), "Blacklist Worlds: world\n".getBytes(StandardCharsets.UTF_8));
		has(run("join a", "op a", JETPACK, "wear a 0", "give a REDSTONE", "click a left",
				"move a 1 64 0", "status a"), "SURVIVAL, allow-flight false");
	}

	@Test
	public void leftClickRefuelsAndWritesEachDefaultOnFirstUse() throws Exception {
		// The empty-handed left click changes nothing and must not fail. The right click burns
		// nothing. One coal (100) plus the blaze rod (500) gives 600. The redstone is not thermic
		// fuel and stays held in slot 1, with one coal left in slot 0.
		String out = run("join a", "op a", "craft a -,furnace,- coal,iron_chestplate,coal -,furnace,-", "wear a 0", "click a left", "give a COAL 2", "click a right",
				"click a left", "give a BLAZE_ROD", "hold a 1", "click a left", "give a REDSTONE", "hold a 1", "click a left", "inv a");
		has(out, "hand (slot 1): REDSTONE x1", "&r&dFuel: 600&r", "slot 0: COAL x1");
		// All seven thermic values are written, though only coal and the blaze rod were used; no
		// energetic value such as redstone is written.
		has(config(), "coal: 100", "coalb: 1000", "blazpow: 250", "blazrod: 500", "fcharge: 500", "tnt: 1000", "lavab: 200");
		lacks(config(), "redstone");
		lacks(out, "Error passing");
	}

	@Test
	public void solarHelmetChargesInDaylightUnderOpenSkyOutsideTheNether() throws Exception {
		// Only one 50-tick daylight span comes before night here, so the pack ends at 1.
		String out = run("join a", "op a", JETPACK, "craft a daylight_detector diamond_helmet", "wear a 0", "wear a 1", "tick 50", "status a",
				"time world 13000", "tick 50", "time world 0", "block world 0 70 0", "tick 50", "tp a world_nether 0.5 64 0.5", "tick 50", "inv a");
		has(out, "&4Energy:  = 1", "chestplate: IRON_CHESTPLATE x1 &r&fJet Pack[&6Energetic&f]&r | &r&bWear it to fly&r | &r&dFuel: 1&r");
	}

	@Test
	public void fallBootsCancelFallDamageAndWorldChangeTakesFlight() throws Exception {
		// Player a is not yet op when the fallboots cancel the fall. GLOWSTONE later fuels the
		// Energetic pack, so that a can fly before the world change.
		String out = run("join a", "craft a -,wool,- feather,iron_boots,feather -,wool,-", "wear a 0", "fall a 5", "status a",
				"join b", "gamemode b creative", "tp b world_nether 0 64 0", "status b", "op a", JETPACK, "wear a 0", "give a GLOWSTONE",
				"click a left", "move a 1 64 0", "fly a", "tp a world_nether 0 64 0", "status a");
		has(out, "cancelled", "fall distance 0.0", "CREATIVE, allow-flight true", "a is flying",
				"a: world_nether 0.00 64.00 0.00, SURVIVAL, allow-flight false, flying false");
	}
}
