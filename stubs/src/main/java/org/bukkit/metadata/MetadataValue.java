// Stand-in for the Bukkit API, written from the plug-in's calls: not the real server.
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public interface MetadataValue {
	Object value();

	Plugin getOwningPlugin();

	default String asString() { return String.valueOf(value()); }

	default int asInt() { return value() instanceof Number ? ((Number) value()).intValue() : Integer.parseInt(asString()); }
}
