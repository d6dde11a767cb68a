/* Stand-in for the Bukkit API. */
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

	/* Runs the task on a thread of its own after the delay, in ticks of 50 ms. */
	public void runTaskLaterAsynchronously(Plugin plugin, Runnable task, long delay) {
		new Thread(() -> {
			try {
				Thread.sleep(delay * 50);
				task.run();
			} catch (InterruptedException e) {
				// cancelled
			}
		}).start();
	}
}
