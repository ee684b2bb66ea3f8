// Stand-in for the Bukkit API, written from the plug-in's calls: not the real server.
package org.bukkit.scoreboard;

public class Score {
	int value;

	public void setScore(int score) { value = score; }
}
