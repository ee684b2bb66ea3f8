// Stand-in for the Bukkit API, written from the plug-in's calls: not the real server.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private static class Task {
		Plugin plugin;
		Runnable runnable;
		long next, period;
	}

	private final List<Task> tasks = new ArrayList<Task>();
	private long tick;

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable runnable, long delay, long period) {
		Task t = new Task();
		t.plugin = plugin;
		t.runnable = runnable;
		t.next = tick + 1 + delay;
		t.period = period;
		tasks.add(t);
		return tasks.size();
	}

	public void cancelTasks(Plugin plugin) { tasks.removeIf(t -> t.plugin == plugin); }

	/** One server tick: runs the tasks that are due. */
	public void tick() {
		tick++;
		for (Task t : new ArrayList<Task>(tasks)) {
			if (t.next > tick) continue;
			t.next = tick + t.period;
			try {
				t.runnable.run();
			} catch (RuntimeException e) {
				Bukkit.getServer().error("running a task", e);
			}
		}
	}
}
