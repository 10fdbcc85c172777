// Stands in for the Bukkit API's Block.
package org.bukkit.block;

import org.bukkit.Material;

public interface Block {
    void setType(Material type);

    boolean setTypeIdAndData(int type, byte data, boolean applyPhysics);
}
