// Stand-in for the Bukkit API, written from the plug-in's calls: not the real server.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** Nested sections in maps; a dotted path ("ThermicJC.Speed") walks them. Missing paths read from the defaults. */
public class FileConfiguration {
	protected Map<String, Object> root = new LinkedHashMap<String, Object>();
	private FileConfiguration defaults;
	private boolean copyDefaults;

	public void setDefaults(FileConfiguration defaults) { this.defaults = defaults; }

	public FileConfiguration options() { return this; }

	public FileConfiguration copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}

	@SuppressWarnings("unchecked")
	private Map<String, Object> section(String path, boolean create) {
		Map<String, Object> map = root;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1 && map != null; i++) {
			Object next = map.get(keys[i]);
			if (!(next instanceof Map) && create) map.put(keys[i], next = new LinkedHashMap<String, Object>());
			map = next instanceof Map ? (Map<String, Object>) next : null;
		}
		return map;
	}

	private static String last(String path) { return path.substring(path.lastIndexOf('.') + 1); }

	public Object get(String path) {
		Map<String, Object> map = section(path, false);
		Object value = map == null ? null : map.get(last(path));
		return value == null && defaults != null ? defaults.get(path) : value;
	}

	/**
	 * Setting null stores a null entry, which save writes out; Bukkit instead removes the key.
	 */
	public void set(String path, Object value) { section(path, true).put(last(path), value); }

	public boolean contains(String path) { return get(path) != null; }

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }

	@SuppressWarnings("unchecked")
	private static Map<String, Object> merge(Map<String, Object> own, Map<String, Object> defaults) {
		Map<String, Object> out = new LinkedHashMap<String, Object>(own);
		for (Map.Entry<String, Object> d : defaults.entrySet()) {
			Object mine = out.get(d.getKey());
			if (mine == null) out.put(d.getKey(), d.getValue());
			else if (mine instanceof Map && d.getValue() instanceof Map) out.put(d.getKey(), merge((Map<String, Object>) mine, (Map<String, Object>) d.getValue()));
		}
		return out;
	}

	/** Writes YAML, the defaults too after copyDefaults(true). */
	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Map<String, Object> data = copyDefaults && defaults != null ? merge(root, defaults.root) : root;
		// Bukkit creates missing parent folders before writing; here a missing folder makes the
		// write throw.
		Files.write(file.toPath(), new Yaml(options).dump(data).getBytes(StandardCharsets.UTF_8));
	}
}
