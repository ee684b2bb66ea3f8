// Stand-in for the Bukkit API, written from the plug-in's calls: not the real server.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	/** Reads the stream's YAML; an empty stream gives an empty configuration. */
	@SuppressWarnings("unchecked")
	public static YamlConfiguration load(InputStream in) throws IOException {
		try (InputStream stream = in) {
			YamlConfiguration config = new YamlConfiguration();
			Object data = new Yaml().load(stream);
			if (data instanceof Map) config.root.putAll((Map<String, Object>) data);
			return config;
		}
	}

	/** A missing file gives an empty configuration. */
	public static YamlConfiguration loadConfiguration(File file) {
		try {
			return file.isFile() ? load(Files.newInputStream(file.toPath())) : new YamlConfiguration();
		} catch (IOException e) {
			throw new IllegalStateException("cannot read " + file, e);
		}
	}
}
