// Stand-in for the MCStats usage-statistics client, whose server is gone: it sends nothing.
package me.lorralor.mcstats;

import java.io.IOException;

import org.bukkit.plugin.Plugin;

public class Metrics {
	private final Plugin plugin;

	public Metrics(Plugin plugin) throws IOException { this.plugin = plugin; }

	/** Logs one line naming the plug-in. */
	public boolean start() {
		plugin.getLogger().info("Metrics started (stand-in: nothing is sent)");
		return true;
	}
}
