// Stands in for the Bukkit API's FallingBlock.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public interface FallingBlock {
    void setDropItem(boolean drop);

    boolean isDead();

    void remove();

    World getWorld();

    Location getLocation();
}
