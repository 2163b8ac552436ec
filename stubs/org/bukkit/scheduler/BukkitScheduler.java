package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;

/** Stand-in (stubs/) for Bukkit's scheduler: runs each task when its tick comes, 20 ticks a second. */
public class BukkitScheduler {

	private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
	private long tick;

	public void scheduleSyncDelayedTask(final Plugin plugin, final Runnable task) {
		runTaskLater(plugin, task, 1);
	}

	public void runTaskLater(final Plugin plugin, final Runnable task, final long delay) {
		// A rescheduled Runnable replaces its entry; Bukkit runs both.
		tasks.put(task, tick + delay);
	}

	public void tick() {
		tick++;
		for (final Runnable task : new ArrayList<>(tasks.keySet())) {
			if (tasks.get(task) <= tick) {
				tasks.remove(task);
				task.run();
			}
		}
	}
}
