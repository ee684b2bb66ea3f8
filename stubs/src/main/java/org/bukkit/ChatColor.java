// Stand-in for the Bukkit API, written from the plug-in's calls: not the real server.
package org.bukkit;

public enum ChatColor {
	DARK_RED('4'), GOLD('6'), GREEN('a'), AQUA('b'), LIGHT_PURPLE('d'), WHITE('f'), RESET('r');

	private final char code;

	ChatColor(char code) { this.code = code; }

	@Override
	public String toString() { return "\u00a7" + code; }
}
