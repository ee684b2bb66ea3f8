// Stand-in for the Bukkit API, written from the plug-in's calls: not the real server.
package org.bukkit.block;

/** A command block as a command's sender; this host has none. */
public interface CommandBlock {
}
