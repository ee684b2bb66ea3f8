// Stand-in for the Bukkit API, written from the plug-in's calls: not the real server.
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

/** The server's state: worlds, entities, online players, recipes, listeners and tasks. */
public class Server {
	public final File root;
	public final PrintStream out;
	public final List<World> worlds = new ArrayList<World>();
	public final List<Entity> entities = new ArrayList<Entity>();
	public final Map<String, Player> players = new LinkedHashMap<String, Player>();
	public final List<ShapedRecipe> recipes = new ArrayList<ShapedRecipe>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final ScoreboardManager scoreboardManager = new ScoreboardManager();
	private int lastId;

	/** root holds the plugins/ folder; out takes all that the server prints. */
	public Server(File root, PrintStream out) {
		this.root = root;
		this.out = out;
		worlds.add(new World("world", World.Environment.NORMAL));
		worlds.add(new World("world_nether", World.Environment.NETHER));
	}

	/** Prints a line, with colour codes shown as '&' codes. */
	public void print(String line) { out.println(line.replace('\u00a7', '&')); }

	public void error(String what, Throwable t) {
		print("Error " + what + ":");
		t.printStackTrace(out);
	}

	public <E extends Entity> E spawn(E entity) {
		entity.id = ++lastId;
		entities.add(entity);
		return entity;
	}

	public boolean addRecipe(ShapedRecipe recipe) { return recipes.add(recipe); }

	public Collection<Player> getOnlinePlayers() { return new ArrayList<Player>(players.values()); }

	/** The online player of that name, in any case, or null. */
	public Player getPlayer(String name) { return players.get(name.toLowerCase()); }

	public List<World> getWorlds() { return worlds; }

	public PluginManager getPluginManager() { return pluginManager; }

	public BukkitScheduler getScheduler() { return scheduler; }

	public ScoreboardManager getScoreboardManager() { return scoreboardManager; }
}
