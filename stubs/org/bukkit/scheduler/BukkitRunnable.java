// Stands in for the Bukkit API's BukkitRunnable.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

import standin.Server;

public abstract class BukkitRunnable implements Runnable {
    /**
     * The plugin is ignored here, while Bukkit rejects a null or disabled one.
     */
    public BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
        return Server.current.schedule(this, delay, period);
    }

    public void cancel() {
        Server.current.tasks.remove(this);
    }
}
