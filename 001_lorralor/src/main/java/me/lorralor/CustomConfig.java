/*
 * Builds the Jetcarts.yml file path in the plugin's data folder and loads it anew on every
 * getJCconfig call, replacing the shared static file and config each time.
 */
package me.lorralor;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class CustomConfig {
	/**
	 * Captured once when the class is first used, so Main.getInstance must already return the
	 * running instance by then.
	 */
	static Main main = Main.getInstance();
	static File file;
	static FileConfiguration config;
	
	  public static FileConfiguration getJCconfig(){
		  file = new File(main.getDataFolder(), "Jetcarts.yml");
		  config = YamlConfiguration.loadConfiguration(file);
		  return config;
	  }
}
