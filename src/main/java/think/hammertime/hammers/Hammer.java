/*
 * Hammer kinds: create spawns one for a player, and argString gives its usage.
 */
package think.hammertime.hammers;

import org.bukkit.entity.Player;

import think.hammertime.Plugin;

public interface Hammer {
    boolean create(Plugin plugin, Player player, String[] args);

    String argString();
}
