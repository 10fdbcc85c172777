// Stands in for the Bukkit API's World.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.entity.FallingBlock;

public interface World {
    FallingBlock spawnFallingBlock(Location location, int blockId, byte blockData);

    Block getBlockAt(Location location);

    boolean createExplosion(Location location, float power, boolean setFire);
}
