// Stand-in host: a console server that loads one plug-in jar and lets players act. Not a real server.
package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Minecart;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.event.vehicle.VehicleMoveEvent;
import org.bukkit.event.vehicle.VehicleUpdateEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

/** Reads console lines (see README.md) and does for each what a server would. */
public class Console {
	/** Looks for classes in the plug-in jar first, then in the host; for resources only in the plug-in jar. */
	static class PluginClassLoader extends URLClassLoader {
		PluginClassLoader(URL jar, ClassLoader host) { super(new URL[] {jar}, host); }

		@Override
		protected synchronized Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			Class<?> c = findLoadedClass(name);
			if (c != null) return c;
			try {
				return findClass(name);
			} catch (ClassNotFoundException e) {
				return super.loadClass(name, resolve);
			}
		}

		@Override
		public URL getResource(String name) { return findResource(name); }
	}

	public final Server server;
	private final CommandSender console = new CommandSender() {
		@Override
		public String getName() { return "console"; }

		@Override
		public boolean isOp() { return true; }

		@Override
		public void sendMessage(String message) { server.print("[console] " + message); }
	};
	private File jar;
	private JavaPlugin plugin;

	/** root is the working folder that holds plugins/; out takes all that the server prints. */
	public Console(File root, PrintStream out) {
		server = new Server(root, out);
		Bukkit.setServer(server);
	}

	/** Loads the plug-in (a jar or a folder of classes) in a class loader of its own and enables it. */
	public void load(File jar) throws Exception {
		this.jar = jar;
		ClassLoader loader = new PluginClassLoader(jar.toURI().toURL(), getClass().getClassLoader());
		FileConfiguration description = YamlConfiguration.load(loader.getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		server.print("Enabling " + plugin.getName());
		try {
			plugin.onEnable();
		} catch (Throwable t) {
			server.error("enabling " + plugin.getName(), t);
		}
	}

	private void disable() {
		server.print("Disabling " + plugin.getName());
		try {
			plugin.onDisable();
		} catch (Throwable t) {
			server.error("disabling " + plugin.getName(), t);
		}
		server.getScheduler().cancelTasks(plugin);
		server.getPluginManager().unregister(plugin);
		for (Entity e : server.entities) e.metadata.values().removeIf(v -> v.getOwningPlugin() == plugin);
	}

	private <E extends Event> E call(E event) { return server.getPluginManager().callEvent(event); }

	private Player player(String name) {
		Player p = server.getPlayer(name);
		if (p == null) throw new IllegalArgumentException("no player " + name);
		return p;
	}

	private World world(String name) {
		for (World w : server.worlds) {
			if (w.getName().equals(name)) return w;
		}
		throw new IllegalArgumentException("no world " + name);
	}

	private Entity entity(String id) {
		for (Entity e : server.entities) {
			if (String.valueOf(e.id).equals(id)) return e;
		}
		throw new IllegalArgumentException("no entity " + id);
	}

	private static double num(String s) { return Double.parseDouble(s); }

	private static String name(ItemStack item) {
		return item.hasItemMeta() && item.getItemMeta().getDisplayName() != null ? item.getItemMeta().getDisplayName() : item.getType().name();
	}

	private void command(CommandSender sender, String[] w, int at) {
		String label = w[at].substring(1);
		String[] args = Arrays.copyOfRange(w, at + 1, w.length);
		Object commands = plugin.description.get("commands");
		String name = null;
		if (commands instanceof Map) {
			for (Object key : ((Map<?, ?>) commands).keySet()) {
				if (key.toString().equalsIgnoreCase(label)) name = key.toString();
			}
		}
		if (name == null) {
			sender.sendMessage("Unknown command: /" + label);
			return;
		}
		Object usage = plugin.description.get("commands." + name + ".usage");
		Command cmd = new Command(name, usage == null ? "/" + name : usage.toString());
		try {
			if (!plugin.onCommand(sender, cmd, label, args)) sender.sendMessage(cmd.getUsage());
		} catch (Throwable t) {
			sender.sendMessage("An internal error occurred while attempting to perform this command");
			server.error("running /" + label, t);
		}
	}

	/** Does one console line; false after stop. A line the host cannot do is reported and skipped. */
	public boolean line(String line) {
		String[] w = line.trim().split("\\s+");
		try {
			if (w[0].isEmpty() || w[0].startsWith("#")) return true;
			if (w[0].startsWith("/")) command(console, w, 0);
			else if (w.length > 1 && w[1].startsWith("/")) command(player(w[0]), w, 1);
			else return act(w);
		} catch (RuntimeException e) {
			server.print("cannot do '" + line.trim() + "': " + e);
		}
		return true;
	}

	private boolean act(String[] w) {
		Player p;
		switch (w[0]) {
		case "join":
			p = server.spawn(new Player(w[1], new Location(world("world"), 0.5, 64, 0.5, 0, 0)));
			server.players.put(w[1].toLowerCase(), p);
			server.print(w[1] + " joined the game");
			call(new PlayerJoinEvent(p));
			break;
		case "op":
			player(w[1]).op = true;
			server.print(w[1] + " is op");
			break;
		case "gamemode":
			p = player(w[1]);
			p.gameMode = GameMode.valueOf(w[2].toUpperCase());
			p.allowFlight = p.gameMode == GameMode.CREATIVE;
			p.flying &= p.allowFlight;
			server.print(w[1] + " is in " + p.gameMode);
			break;
		case "give":
			player(w[1]).getInventory().addItem(new ItemStack(Material.valueOf(w[2].toUpperCase()), w.length > 3 ? Integer.parseInt(w[3]) : 1));
			break;
		case "craft":
			craft(player(w[1]), Arrays.copyOfRange(w, 2, w.length));
			break;
		case "hold":
			player(w[1]).getInventory().held = Integer.parseInt(w[2]);
			break;
		case "wear":
			wear(player(w[1]).getInventory(), Integer.parseInt(w[2]));
			break;
		case "inv":
			inventory(player(w[1]));
			break;
		case "move":
			p = player(w[1]);
			Location from = p.getLocation();
			Location to = new Location(from.getWorld(), num(w[2]), num(w[3]), num(w[4]), w.length > 6 ? (float) num(w[5]) : from.getYaw(), w.length > 6 ? (float) num(w[6]) : from.getPitch());
			PlayerMoveEvent move = call(new PlayerMoveEvent(p, from, to));
			if (!move.isCancelled()) p.location = move.getTo();
			break;
		case "tp":
			p = player(w[1]);
			World before = p.getWorld();
			// Sets the location directly with no PlayerTeleportEvent, which Bukkit's
			// Player.teleport fires. Only PlayerChangedWorldEvent is called, and only when the
			// world changes.
			p.location = new Location(world(w[2]), num(w[3]), num(w[4]), num(w[5]), p.location.getYaw(), p.location.getPitch());
			if (before != p.getWorld()) call(new PlayerChangedWorldEvent(p));
			break;
		case "fly":
			p = player(w[1]);
			if (p.allowFlight && !call(new PlayerToggleFlightEvent(p)).isCancelled()) p.flying = !p.flying;
			server.print(w[1] + (p.flying ? " is flying" : " is not flying"));
			break;
		case "click":
			click(player(w[1]), w);
			break;
		case "use":
			use(player(w[1]), entity(w[2]), w.length > 3 && w[3].equals("sneak"));
			break;
		case "fall":
			p = player(w[1]);
			p.fallDistance = (float) num(w[2]) + 3;
			EntityDamageEvent damage = call(new EntityDamageEvent(p, EntityDamageEvent.DamageCause.FALL, num(w[2])));
			server.print(damage.isCancelled() ? "cancelled" : w[1] + " took " + damage.getDamage() + " damage");
			break;
		case "spawn":
			if (!w[1].equals("minecart")) throw new IllegalArgumentException("only a minecart can be spawned");
			Entity cart = server.spawn(new Minecart(new Location(world(w[2]), num(w[3]), num(w[4]), num(w[5]), 0, 0)));
			server.print("spawned minecart " + cart.id);
			break;
		case "break":
			destroy(entity(w[1]));
			break;
		case "time":
			world(w[1]).setTime(Long.parseLong(w[2]));
			break;
		case "block":
			world(w[1]).setBlock((int) Math.floor(num(w[2])), (int) Math.floor(num(w[3])), (int) Math.floor(num(w[4])));
			break;
		case "tick":
			for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--) tick();
			break;
		case "status":
			p = player(w[1]);
			server.print(w[1] + ": " + p.location + ", " + p.gameMode + ", allow-flight " + p.allowFlight + ", flying " + p.flying + ", fly speed " + p.flySpeed
					+ ", fall distance " + p.fallDistance + ", vehicle " + (p.vehicle == null ? "none" : p.vehicle.id));
			server.print("sidebar: " + (p.scoreboard == null ? "none" : p.scoreboard));
			break;
		case "entities":
			for (Entity e : server.entities) server.print(describe(e));
			break;
		case "reload":
			disable();
			try {
				load(jar);
			} catch (Exception e) {
				server.error("loading " + jar, e);
			}
			break;
		case "stop":
			disable();
			return false;
		default:
			throw new IllegalArgumentException("unknown line");
		}
		return true;
	}

	private void craft(Player p, String[] rows) {
		Material[][] grid = new Material[rows.length][];
		for (int r = 0; r < rows.length; r++) {
			String[] cells = rows[r].split(",");
			grid[r] = new Material[cells.length];
			for (int c = 0; c < cells.length; c++) grid[r][c] = cells[c].equals("-") ? null : Material.valueOf(cells[c].toUpperCase());
		}
		for (ShapedRecipe recipe : server.recipes) {
			if (recipe.matches(grid)) {
				ItemStack result = recipe.getResult();
				p.getInventory().addItem(result);
				server.print(p.getName() + " crafted " + name(result));
				return;
			}
		}
		server.print("no recipe");
	}

	private static void wear(PlayerInventory inv, int slot) {
		ItemStack item = inv.getItem(slot);
		String type = item == null ? "" : item.getType().name();
		if (type.endsWith("_HELMET")) {
			inv.setItem(slot, inv.helmet);
			inv.helmet = item;
		} else if (type.endsWith("_CHESTPLATE")) {
			inv.setItem(slot, inv.chestplate);
			inv.chestplate = item;
		} else if (type.endsWith("_BOOTS")) {
			inv.setItem(slot, inv.boots);
			inv.boots = item;
		} else {
			throw new IllegalArgumentException("nothing to wear in slot " + slot);
		}
	}

	private void inventory(Player p) {
		PlayerInventory inv = p.getInventory();
		server.print("hand (slot " + inv.held + "): " + p.getItemInHand());
		server.print("helmet: " + inv.helmet);
		server.print("chestplate: " + inv.chestplate);
		server.print("boots: " + inv.boots);
		for (int i = 0; i < 36; i++) {
			if (inv.getItem(i) != null) server.print("slot " + i + ": " + inv.getItem(i));
		}
	}

	private void click(Player p, String[] w) {
		Block block = w.length > 5 ? new Block(p.getWorld(), (int) Math.floor(num(w[3])), (int) Math.floor(num(w[4])), (int) Math.floor(num(w[5]))) : null;
		Action action = Action.valueOf(w[2].toUpperCase() + (block == null ? "_CLICK_AIR" : "_CLICK_BLOCK"));
		ItemStack hand = p.getItemInHand();
		call(new PlayerInteractEvent(p, action, hand.getType() == Material.AIR ? null : hand, block));
	}

	/** A right-click on the entity; one that is not cancelled on a minecart with no rider mounts it. */
	private void use(Player p, Entity e, boolean sneak) {
		p.sneaking = sneak;
		PlayerInteractEntityEvent event = call(new PlayerInteractEntityEvent(p, e));
		p.sneaking = false;
		if (event.isCancelled() || e.getType() != EntityType.MINECART || e.passenger != null || !server.entities.contains(e)) return;
		e.passenger = p;
		p.vehicle = e;
		p.location = seat(e, p);
		server.print(p.getName() + " rides " + e.id);
	}

	/** Where a rider sits: the vehicle's place, the rider's look. */
	private static Location seat(Entity vehicle, Entity rider) {
		Location v = vehicle.location;
		return new Location(v.getWorld(), v.getX(), v.getY(), v.getZ(), rider.location.getYaw(), rider.location.getPitch());
	}

	private void destroy(Entity e) {
		List<ItemStack> drops = new ArrayList<ItemStack>();
		if (e.getType() == EntityType.MINECART) drops.add(new ItemStack(Material.MINECART));
		// A minecart is not a LivingEntity, so Bukkit fires no EntityDeathEvent for it and fires
		// VehicleDestroyEvent when one is broken. This stub instead gives the plug-in an
		// EntityDeathEvent whose drop list it can change before the items fall.
		call(new EntityDeathEvent(e, drops));
		for (ItemStack drop : drops) e.getWorld().dropItemNaturally(e.getLocation(), drop);
		e.remove();
		server.print(e.id + " is gone");
	}

	/** Tasks that are due, then each ridden vehicle: VehicleUpdateEvent, and a move by its velocity. */
	private void tick() {
		server.getScheduler().tick();
		for (Entity v : new ArrayList<Entity>(server.entities)) {
			// Only vehicles with a passenger get VehicleUpdateEvent and a move here, while Bukkit
			// fires VehicleUpdateEvent for each vehicle on every tick, ridden or not.
			if (v.passenger == null) continue;
			call(new VehicleUpdateEvent(v));
			Vector velocity = v.velocity;
			v.velocity = new Vector();
			double max = v instanceof Minecart ? ((Minecart) v).maxSpeed : Double.MAX_VALUE;
			if (velocity.length() > max) velocity.multiply(max / velocity.length());
			if (velocity.length() == 0 || v.passenger == null) continue;
			Location from = v.getLocation();
			v.location = from.add(velocity);
			call(new VehicleMoveEvent(v, from, v.getLocation()));
			if (v.passenger != null) v.passenger.location = seat(v, v.passenger);
		}
	}

	private String describe(Entity e) {
		String text = e.id + " " + e.getType() + " " + e.location;
		if (e instanceof Player) text += " " + ((Player) e).getName();
		if (e.passenger != null) text += ", rider " + ((Player) e.passenger).getName();
		if (e.getType() != EntityType.PLAYER) text += ", velocity " + e.velocity;
		if (e instanceof Minecart) text += String.format(java.util.Locale.ROOT, ", max speed %.2f", ((Minecart) e).maxSpeed);
		for (String key : new String[] {"Type", "Fuel"}) {
			MetadataValue value = e.metadata.get(key);
			if (value != null) text += ", " + key + " " + value.asString();
		}
		if (e.item != null) text += ", item " + e.item;
		return text;
	}

	/** java -jar STAND-IN.jar PLUGIN.jar: the working folder holds plugins/; standard input gives the lines. */
	public static void main(String[] args) throws Exception {
		if (args.length != 1) {
			System.err.println("usage: java -jar bukkit-stand-in.jar PLUGIN.jar");
			System.exit(2);
		}
		Console console = new Console(new File("."), System.out);
		console.load(new File(args[0]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		String line;
		while ((line = in.readLine()) != null) {
			if (!console.line(line)) return;
		}
		console.line("stop");
	}
}
