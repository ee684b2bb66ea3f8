// Stand-in for the Bukkit API, written from the plug-in's calls: not the real server.
package org.bukkit.event;

/** An event; a cancelled one has no host effect. */
public class Event {
	private boolean cancelled;

	public boolean isCancelled() { return cancelled; }

	public void setCancelled(boolean cancel) { cancelled = cancel; }
}
