// Stand-in for the Bukkit 1.8 API of the Minecraft server: the scheduler that the server's tick drives.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

	private long currentTick;
	private final List<Task> tasks = new ArrayList<Task>();

	/** Queues the task to run on the tick that lies delay ticks from now. */
	public void runTaskLater(Plugin plugin, Runnable task, long delay) {
		// Plugin is ignored and no BukkitTask is returned, unlike Bukkit.
		tasks.add(new Task(currentTick + delay, task));
	}

	/** Advances time by one tick and runs the tasks that are due, in the order they were queued. */
	public void tick() {
		currentTick++;
		List<Task> due = new ArrayList<Task>();
		for (Iterator<Task> it = tasks.iterator(); it.hasNext();) {
			Task task = it.next();
			if (task.tick <= currentTick) {
				due.add(task);
				it.remove();
			}
		}
		for (Task task : due) {
			task.runnable.run();
		}
	}

	private static final class Task {
		final long tick;
		final Runnable runnable;

		Task(long tick, Runnable runnable) {
			this.tick = tick;
			this.runnable = runnable;
		}
	}
}
