/* Stand-in for the Bukkit API (no registry serves it): tasks run by the stand-in server's ticks. */
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.Server;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private final Server server;
	private final Map<Integer, long[]> timing = new TreeMap<>();
	private final Map<Integer, Runnable> tasks = new TreeMap<>();
	private int nextId = 1;

	public BukkitScheduler(Server server) {
		this.server = server;
	}

	/** First run after delay ticks (the next tick at the soonest), then every period ticks. */
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		int id = nextId++;
		timing.put(id, new long[] {server.getCurrentTick() + Math.max(1, delay), Math.max(1, period)});
		tasks.put(id, task);
		return id;
	}

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		int id = scheduleSyncRepeatingTask(plugin, task, delay, 1);
		timing.get(id)[1] = -1;
		return id;
	}

	public void cancelTask(int taskId) {
		timing.remove(taskId);
		tasks.remove(taskId);
	}

	/** Runs the tasks due at tick in the order they were scheduled; a task's exception is printed. */
	public void runDue(long tick) {
		for (Integer id : new ArrayList<>(tasks.keySet())) {
			long[] t = timing.get(id);
			Runnable task = tasks.get(id);
			if (t == null || t[0] > tick) {
				continue;
			}
			if (t[1] < 0) {
				cancelTask(id);
			} else {
				t[0] = tick + t[1];
			}
			try {
				task.run();
			} catch (RuntimeException ex) {
				server.print("[server] ERROR in task " + id + ": " + ex);
			}
		}
	}
}
