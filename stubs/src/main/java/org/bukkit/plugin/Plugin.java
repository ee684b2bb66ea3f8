// Stand-in for the Bukkit API, written from the plug-in's calls: not the real server.
package org.bukkit.plugin;

import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {
	FileConfiguration getConfig();

	void saveConfig();

	Logger getLogger();
}
