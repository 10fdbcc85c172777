// Stands in for the Bukkit API's Material.
package org.bukkit;

public enum Material {
    AIR(0), WOOD(5), WOOL(35), IRON_BLOCK(42), DIAMOND_BLOCK(57);

    private final int id;

    Material(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
