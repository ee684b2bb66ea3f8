// Stand-in for the Bukkit API, written from the plug-in's calls: not the real server.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;

public class Player extends Entity implements CommandSender {
	public boolean op, allowFlight, flying, sneaking;
	public float flySpeed = 0.1F, fallDistance;
	public GameMode gameMode = GameMode.SURVIVAL;
	public Scoreboard scoreboard;
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();

	public Player(String name, Location location) {
		super(EntityType.PLAYER, location);
		this.name = name;
	}

	@Override
	public String getName() { return name; }

	@Override
	public boolean isOp() { return op; }

	@Override
	public void sendMessage(String message) { Bukkit.getServer().print("[" + name + "] " + message); }

	public PlayerInventory getInventory() { return inventory; }

	/** The held stack itself, or an AIR stack for an empty hand. */
	public ItemStack getItemInHand() {
		ItemStack hand = inventory.getItem(inventory.held);
		return hand == null ? new ItemStack(Material.AIR) : hand;
	}

	public void setItemInHand(ItemStack item) { inventory.setItem(inventory.held, item); }

	public Entity getVehicle() { return vehicle; }

	public GameMode getGameMode() { return gameMode; }

	public boolean getAllowFlight() { return allowFlight; }

	public void setAllowFlight(boolean allowFlight) { this.allowFlight = allowFlight; }

	public boolean isFlying() { return flying; }

	public void setFlying(boolean flying) { this.flying = flying; }

	/**
	 * No range check; Bukkit throws for a speed outside -1 to 1.
	 */
	public void setFlySpeed(float flySpeed) { this.flySpeed = flySpeed; }

	public void setFallDistance(float fallDistance) { this.fallDistance = fallDistance; }

	public boolean isSneaking() { return sneaking; }

	public void setScoreboard(Scoreboard scoreboard) { this.scoreboard = scoreboard; }
}
