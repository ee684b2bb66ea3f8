// Stand-in for the Bukkit API, written from the plug-in's calls: not the real server.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.OfflinePlayer;

public class Objective {
	DisplaySlot slot;
	private String displayName;
	private final Map<String, Score> scores = new LinkedHashMap<String, Score>();

	public void setDisplayName(String name) { displayName = name; }

	public void setDisplaySlot(DisplaySlot slot) { this.slot = slot; }

	/** The same entry as getScore(player.getName()). */
	public Score getScore(OfflinePlayer player) { return getScore(player.getName()); }

	public Score getScore(String entry) {
		if (!scores.containsKey(entry)) scores.put(entry, new Score());
		return scores.get(entry);
	}

	@Override
	public String toString() {
		String text = displayName;
		for (Map.Entry<String, Score> s : scores.entrySet()) text += "\n  " + s.getKey() + " = " + s.getValue().value;
		return text;
	}
}
