// Stand-in for the Bukkit API, written from the plug-in's calls: not the real server.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.List;

public class Scoreboard {
	private final List<Objective> objectives = new ArrayList<Objective>();

	public Objective registerNewObjective(String name, String criteria) {
		Objective o = new Objective();
		objectives.add(o);
		return o;
	}

	/** Title and "entry = score" lines of the sidebar objective, or "none". */
	@Override
	public String toString() {
		for (Objective o : objectives) {
			if (o.slot == DisplaySlot.SIDEBAR) return o.toString();
		}
		return "none";
	}
}
