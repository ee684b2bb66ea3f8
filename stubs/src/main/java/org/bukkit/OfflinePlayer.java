// Stand-in for the Bukkit API, written from the plug-in's calls: not the real server.
package org.bukkit;

public class OfflinePlayer {
	private final String name;

	public OfflinePlayer(String name) { this.name = name; }

	public String getName() { return name; }
}
