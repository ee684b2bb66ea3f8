// Stand-in for the Bukkit API, written from the plug-in's calls: not the real server.
package org.bukkit.command;

public interface CommandSender {
	String getName();

	boolean isOp();

	/** An op has every permission; no other permission is ever given. */
	default boolean hasPermission(String permission) { return isOp(); }

	void sendMessage(String message);
}
