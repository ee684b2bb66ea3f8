// Stand-in for the Bukkit API, written from the plug-in's calls: not the real server.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/** A plug-in, loaded with its plugin.yml (the description) by its own class loader. */
public abstract class JavaPlugin implements Plugin {
	public final FileConfiguration description;
	private final File dataFolder;
	private final Logger logger = Logger.getAnonymousLogger();
	private FileConfiguration config;

	public JavaPlugin() {
		try {
			description = YamlConfiguration.load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		dataFolder = new File(Bukkit.getServer().root, "plugins/" + getName());
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			@Override
			public void publish(LogRecord r) {
				getServer().print("[" + getName() + "] " + r.getLevel() + " " + r.getMessage());
				if (r.getThrown() != null) r.getThrown().printStackTrace(getServer().out);
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
	}

	public String getName() { return (String) description.get("name"); }

	public Server getServer() { return Bukkit.getServer(); }

	public File getDataFolder() { return dataFolder; }

	@Override
	public Logger getLogger() { return logger; }

	/** plugins/NAME/config.yml, with the jar's own config.yml as defaults. */
	@Override
	public FileConfiguration getConfig() {
		if (config == null) {
			config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
			InputStream defaults = getClass().getClassLoader().getResourceAsStream("config.yml");
			try {
				if (defaults != null) config.setDefaults(YamlConfiguration.load(defaults));
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		return config;
	}

	@Override
	public void saveConfig() {
		dataFolder.mkdirs();
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			getServer().error("saving config.yml", e);
		}
	}

	/** Copies the jar's config.yml, when it has one, only where the file is missing. */
	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if (file.exists()) return;
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
			// Where the jar has no config.yml, this stub returns quietly, unlike Bukkit, whose
			// saveDefaultConfig goes through saveResource and throws IllegalArgumentException when
			// the resource is missing.
			if (in == null) return;
			dataFolder.mkdirs();
			Files.copy(in, file.toPath());
		} catch (IOException e) {
			getServer().error("saving config.yml", e);
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
}
