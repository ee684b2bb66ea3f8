// Stand-in for the Bukkit API, written from the plug-in's calls: not the real server.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Minecart;
import org.bukkit.inventory.ItemStack;

/** A flat world: the top block of every column is at y=63 unless a higher block was set there. */
public class World {
	public enum Environment { NORMAL, NETHER }

	private final String name;
	private final Environment environment;
	private long time;
	private final Map<String, Integer> highest = new HashMap<String, Integer>();

	public World(String name, Environment environment) {
		this.name = name;
		this.environment = environment;
	}

	public String getName() { return name; }

	public Environment getEnvironment() { return environment; }

	public long getTime() { return time; }

	public void setTime(long time) { this.time = time; }

	public int getMaxHeight() { return 256; }

	private int top(int x, int z) {
		Integer top = highest.get(x + "," + z);
		return top == null ? 63 : top;
	}

	public void setBlock(int x, int y, int z) { highest.put(x + "," + z, Math.max(y, top(x, z))); }

	public Block getHighestBlockAt(Location loc) { return new Block(this, loc.getBlockX(), top(loc.getBlockX(), loc.getBlockZ()), loc.getBlockZ()); }

	public List<Entity> getEntities() {
		List<Entity> list = new ArrayList<Entity>();
		for (Entity e : Bukkit.getServer().entities) {
			if (e.getWorld() == this) list.add(e);
		}
		return list;
	}

	public Entity spawnEntity(Location loc, EntityType type) {
		return Bukkit.getServer().spawn(type == EntityType.MINECART ? new Minecart(loc) : new Entity(type, loc));
	}

	/** Drops the stack as an item entity at the location. */
	public Entity dropItemNaturally(Location loc, ItemStack item) {
		Entity e = new Entity(EntityType.DROPPED_ITEM, loc);
		e.item = item;
		return Bukkit.getServer().spawn(e);
	}
}
