// Stand-in for the Bukkit API, written from the plug-in's calls: not the real server.
package org.bukkit.command;

public class Command {
	private final String name, usage;

	public Command(String name, String usage) {
		this.name = name;
		this.usage = usage;
	}

	public String getName() { return name; }

	public String getUsage() { return usage; }
}
