// Stand-in for the Bukkit API, written from the plug-in's calls: not the real server.
package org.bukkit.entity;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.util.Vector;

public class Entity {
	public int id;
	public ItemStack item;
	public Location location;
	public Entity vehicle, passenger;
	public Vector velocity = new Vector();
	public final Map<String, MetadataValue> metadata = new HashMap<String, MetadataValue>();
	private final EntityType type;
	private final UUID uuid = UUID.randomUUID();

	public Entity(EntityType type, Location location) {
		this.type = type;
		this.location = location;
	}

	public EntityType getType() { return type; }

	public UUID getUniqueId() { return uuid; }

	public World getWorld() { return location.getWorld(); }

	public Location getLocation() { return location.clone(); }

	public boolean hasMetadata(String key) { return metadata.containsKey(key); }

	public List<MetadataValue> getMetadata(String key) {
		return metadata.containsKey(key) ? Collections.singletonList(metadata.get(key)) : Collections.<MetadataValue>emptyList();
	}

	/**
	 * One value per key, so a later call replaces it; Bukkit keeps one value per plug-in for each
	 * key.
	 */
	public void setMetadata(String key, MetadataValue value) { metadata.put(key, value); }

	public void setVelocity(Vector velocity) { this.velocity = velocity; }

	public Entity getPassenger() { return passenger; }

	public boolean isEmpty() { return passenger == null; }

	public boolean eject() {
		if (passenger == null) return false;
		passenger.vehicle = null;
		passenger = null;
		return true;
	}

	public void remove() {
		eject();
		Bukkit.getServer().entities.remove(this);
	}
}
