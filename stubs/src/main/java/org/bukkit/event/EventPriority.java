// Stand-in for the Bukkit API, written from the plug-in's calls: not the real server.
package org.bukkit.event;

/** Handlers run in this order. */
public enum EventPriority { NORMAL, HIGHEST }
