// Stand-in for the Bukkit API, written from the plug-in's calls: not the real server.
package org.bukkit;

public final class Bukkit {
	private static Server server;

	public static Server getServer() { return server; }

	public static void setServer(Server s) { server = s; }

	public static org.bukkit.scoreboard.ScoreboardManager getScoreboardManager() { return server.getScoreboardManager(); }

	public static OfflinePlayer getOfflinePlayer(String name) { return new OfflinePlayer(name); }
}
