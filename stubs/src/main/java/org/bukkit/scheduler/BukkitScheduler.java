// Stand-in for Bukkit's scheduler: one server thread, 50 ms a tick; a task that throws ends the run.
package org.bukkit.scheduler;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler extends ScheduledThreadPoolExecutor {
	public BukkitScheduler() {
		super(1);
	}

	public Future<?> runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
		return schedule(() -> {
			try {
				task.run();
			} catch (Throwable e) {
				e.printStackTrace();
				System.exit(1);
			}
		}, delay * 50, TimeUnit.MILLISECONDS);
	}
}
