/*
 * Drives the jet cart side of the plug-in through console scripts. Crafting and /givejetcart make
 * cart items whose lore carries the fuel, and a right-click on a block places one as a minecart
 * with Type and Fuel metadata. Jetpacks, fuel items, sticks, levers, breaking and a reload then
 * act on placed carts. Each test hands a script to run and checks the printed output with has or
 * lacks. Entity ids in the expectations count up in spawn order, so after one join the first cart
 * is 2.
 */
package me.lorralor;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

import host.HostTest;

public class JetcartTest extends HostTest {
	/**
	 * The lore printed after a jet cart's name, up to its fuel amount; each expectation appends
	 * the amount and a closing &r.
	 */
	private static final String LORE = " | &r&bRide it to fly&r | &r&dFuel: ";

	@Test
	public void recipesCraftJetCarts() throws Exception {
		// The dragon egg grid has only two rows. The three results are expected in slots 0 to 2,
		// in crafting order.
		String out = run("join a", "craft a -,furnace,- firework,minecart,firework -,furnace,-",
				"craft a -,quartz_block,- firework,minecart,firework -,quartz_block,-", "craft a -,dragon_egg,- firework,minecart,firework", "inv a");
		has(out, "slot 0: MINECART x1 &r&fJet Cart[&6Thermic&f]&r" + LORE + "0&r", "slot 1: MINECART x1 &r&fJet Cart[&6Energetic&f]" + LORE + "0&r",
				"slot 2: MINECART x1 &r&fJet Cart[&6Ender&f]&r" + LORE + "0&r");
	}

	@Test
	public void givejetcartThenARightClickOnABlockPlacesTheCart() throws Exception {
		// The console gets only the usage line. The cart placed by clicking block (4,63,4) is
		// expected at y 65, and the hand reads AIR because the item was used up.
		String out = run("join a", "op a", "/givejetcart fuel", "a /givejetcart energetic 40", "inv a", "click a right 4 63 4", "entities", "inv a");
		has(out, "[console] /givejetcart <fuel|energetic|ender> [fuel]", "slot 0: MINECART x1 &r&fJet Cart[&6Energetic&f]" + LORE + "40&r",
				"2 MINECART world 4.00 65.00 4.00, velocity 0.00,0.00,0.00, max speed 0.40, Type Energetic, Fuel 40", "hand (slot 0): AIR x1\n");
	}

	@Test
	public void aJetpackConvertsAPlainMinecartAndEjectsItsRider() throws Exception {
		// Carts 3, 4 and 5 follow players a and b. Using the ender jetpack on cart 3 converts it,
		// ejects b (vehicle none) and seats a. The two sneaking uses convert carts 4 and 5 without
		// seating anyone, so their lines show no rider.
		String out = run("join a", "op a", "join b", "spawn minecart world 0 64 0", "spawn minecart world 5 64 5", "spawn minecart world 9 64 9",
				"use b 3", "a /givejetpack iron ender 70", "use a 3", "a /givejetpack iron energetic 20", "use a 4 sneak",
				"a /givejetpack diamond fuel 10", "use a 5 sneak", "entities", "status b", "inv a");
		has(out, "b rides 3", "This jetcart has 70 Fuel", "a rides 3", "3 MINECART world 0.00 64.00 0.00, rider a", "Type Ender, Fuel 70",
				"4 MINECART world 5.00 64.00 5.00, velocity 0.00,0.00,0.00, max speed 0.40, Type Energetic, Fuel 20", "Type Thermic, Fuel 10",
				"vehicle none", "hand (slot 0): AIR x1\n");
	}

	@Test
	public void fuelItemsRefuelACartAndEveryClickTellsItsFuel() throws Exception {
		// Three coal at 100 each give 300. The sneaking use burns one coal and reports 100. The
		// redstone use adds nothing, reports 100 again and seats a. The left and right clicks from
		// the seat burn the last two coal, leaving the hand empty.
		String out = run("join a", "op a", "a /givejetcart fuel", "click a right 0 63 0", "give a COAL 3", "use a 2 sneak", "give a REDSTONE",
				"hold a 1", "use a 2", "hold a 0", "click a left", "click a right", "entities", "inv a");
		has(out, "[a] &r&aThis jetcart has 100 Fuel\n[a] &r&aThis jetcart has 100 Fuel\na rides 2", "Type Thermic, Fuel 300", "hand (slot 0): AIR x1\n");
	}

	@Test
	public void aStickTurnsTheCartBackIntoItsItem() throws Exception {
		String out = run("join a", "op a", "a /givejetcart ender 30", "click a right 0 63 0", "give a STICK", "use a 2", "entities");
		has(out, "3 DROPPED_ITEM world 0.00 65.00 0.00, velocity 0.00,0.00,0.00, item MINECART x1 &r&fJet Cart[&6Ender&f]&r" + LORE + "30&r");
		lacks(out, "2 MINECART");
	}

	@Test
	public void aLeverThrottlesTheCartAlongTheRidersLook() throws Exception {
		// Yaw -90 faces +x, so the cart moves only along x. Velocity always prints 0.00 because
		// the host's tick moves a cart by its velocity and then clears it. After the pitch changes
		// to -30, x gains 4.33, which is 5 × cos 30°. The six right clicks stop the cart, so the
		// last two expected lines are identical.
		String out = run("join a", "op a", "a /givejetcart fuel 100", "move a 0.5 64 0.5 -90 0", "click a right 0 63 0", "use a 2", "give a LEVER",
				"click a left", "click a left", "click a left", "click a left", "click a left", "click a left", "tick 2", "entities", "status a",
				"move a 5.4 65 0 -90 -30", "tick", "entities", "click a right", "click a right", "click a right", "click a right", "click a right",
				"click a right", "tick", "entities");
		has(out, "2 MINECART world 5.40 65.00 0.00, rider a, velocity 0.00,0.00,0.00, max speed 5.00, Type Thermic, Fuel 95", "&4JC Fuel:  = 95",
				"2 MINECART world 9.73 66.00 0.00, rider a, velocity 0.00,0.00,0.00, max speed 5.00, Type Thermic, Fuel 91",
				"2 MINECART world 9.73 66.00 0.00, rider a, velocity 0.00,0.00,0.00, max speed 5.00, Type Thermic, Fuel 91");
	}

	@Test
	public void noPushWithoutFuelOrInABlacklistedWorld() throws Exception {
		String[] ride = {"join a", "op a", "a /givejetcart ender", "click a right 0 63 0", "use a 2", "give a LEVER", "click a left", "tick 2",
				"entities"};
		has(run(ride), "2 MINECART world 0.00 65.00 0.00, rider a, velocity 0.00,0.00,0.00, max speed 0.40, Type Ender, Fuel 0");
		// Only the give line changes, so the second run differs by fuel and by the blacklist
		// written next. The cart has 100 fuel and still must not move.
		ride[2] = "a /givejetcart ender 100";
		// Written after the first run, whose enable has already made the folder that holds
		// config.yml.
		Files.write(file("config.yml").toPath(), "Jetcart Blacklist Worlds: world\n".getBytes(StandardCharsets.UTF_8));
		has(run(ride), "2 MINECART world 0.00 65.00 0.00, rider a, velocity 0.00,0.00,0.00, max speed 0.40, Type Ender, Fuel 100");
	}

	@Test
	public void aBrokenCartDropsItsItemAndNoMinecart() throws Exception {
		// The jet cart (2) must drop its own item with fuel 25, and the plain cart (3) must drop
		// an ordinary minecart. The drops become entities 4 and 5.
		String out = run("join a", "op a", "a /givejetcart energetic 25", "click a right 0 63 0", "spawn minecart world 5 64 5", "break 2", "break 3",
				"entities");
		has(out, "4 DROPPED_ITEM world 0.00 65.00 0.00, velocity 0.00,0.00,0.00, item MINECART x1 &r&fJet Cart[&6Energetic&f]" + LORE + "25&r\n"
				+ "5 DROPPED_ITEM world 5.00 64.00 5.00, velocity 0.00,0.00,0.00, item MINECART x1\n");
	}

	@Test
	public void cartsStayJetCartsAcrossAReload() throws Exception {
		// The host's disable strips every value the plug-in set on entities, so Type and Fuel on
		// cart 2 after the reload must come back from Jetcarts.yml. The plain cart's line must end
		// at its max speed.
		String out = run("join a", "op a", "a /givejetcart ender 30", "click a right 0 63 0", "spawn minecart world 3 64 3", "reload", "entities");
		has(out, "Disabling Jetpack", "Enabling Jetpack", "2 MINECART world 0.00 65.00 0.00, velocity 0.00,0.00,0.00, max speed 0.40, Type Ender, Fuel 30",
				"3 MINECART world 3.00 64.00 3.00, velocity 0.00,0.00,0.00, max speed 0.40\n");
		has(new String(Files.readAllBytes(file("Jetcarts.yml").toPath()), StandardCharsets.UTF_8), "Type: Ender", "Fuel: 30");
	}
}
