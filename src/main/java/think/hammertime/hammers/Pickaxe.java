/*
 * Drops a 13 by 13 pickaxe picture made of falling blocks from high above the player and blows it
 * up when it lands. Every non-air entry of the shape table is spawned as a falling block in a
 * vertical slice along the world X axis at the player's Z. A timer then polls once a second until
 * any of those blocks is dead. At that point it removes them all, sets off an explosion with the
 * requested power at one chosen block, and builds the same picture as solid blocks above the first
 * spawned piece.
 */
package think.hammertime.hammers;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

import think.hammertime.Plugin;

public class Pickaxe implements Hammer {
    /**
     * Air marks the empty cells of the shape; cells holding it are never spawned or placed.
     */
    static int airBlock = Material.AIR.getId();
    /**
     * Each shape cell packs a material id in the low 16 bits and a data value above them; the wood
     * cell holds data 1 and the wool cells hold 12 and 9. Spawning and placing split it again with
     * "block & 0xFFFF" for the id and "block >> 16" for the data byte.
     */
    static int woodBlock = Material.WOOD.getId()|(1<<16);
    static int brownWool = Material.WOOL.getId() | (12<<16);
    static int cyanWool = Material.WOOL.getId() | (9<<16);
    static int diamondBlock = Material.DIAMOND_BLOCK.getId();
    /**
     * Indexed as shape[row][column]; row 0 is drawn highest and row 12 lowest, and column 0 is the
     * leftmost, westernmost slice.
     */
    static int[][] shape = {
        {// 0
            brownWool, brownWool, airBlock, airBlock, airBlock, airBlock, airBlock,
            airBlock, airBlock, airBlock, airBlock, airBlock, airBlock
        }, {// 1
            brownWool, woodBlock, brownWool, airBlock, airBlock, airBlock, airBlock,
            airBlock, airBlock, airBlock, airBlock, airBlock, airBlock
        }, {// 2
            airBlock, brownWool, woodBlock, brownWool, airBlock, airBlock, airBlock,
            airBlock, airBlock, airBlock, airBlock, airBlock, airBlock
        }, {// 3
            airBlock, airBlock, brownWool, woodBlock, brownWool, airBlock, airBlock,
            airBlock, airBlock, airBlock, airBlock, cyanWool, airBlock
        }, {// 4
            airBlock, airBlock, airBlock, brownWool, woodBlock, brownWool, airBlock,
            airBlock, airBlock, airBlock, cyanWool, diamondBlock, cyanWool
        }, {// 5
            airBlock, airBlock, airBlock, airBlock, brownWool, woodBlock, brownWool,
            airBlock, airBlock, airBlock, cyanWool, diamondBlock, cyanWool
        }, {// 6
            airBlock, airBlock, airBlock, airBlock, airBlock, brownWool, woodBlock,
            brownWool, airBlock, airBlock, cyanWool, diamondBlock, cyanWool
        }, {// 7
            airBlock, airBlock, airBlock, airBlock, airBlock, airBlock, brownWool,
            woodBlock, brownWool, airBlock, cyanWool, diamondBlock, cyanWool
        }, {// 8
            airBlock, airBlock, airBlock, airBlock, airBlock, airBlock, airBlock,
            brownWool, woodBlock, brownWool, diamondBlock, diamondBlock, cyanWool
        }, {// 9
            airBlock, airBlock, airBlock, airBlock, airBlock, airBlock, airBlock,
            airBlock, brownWool, diamondBlock, diamondBlock, cyanWool, airBlock
        }, {// 10
            airBlock, airBlock, airBlock, airBlock, cyanWool, cyanWool, cyanWool,
            cyanWool, diamondBlock, diamondBlock, woodBlock, brownWool, airBlock
        }, {// 11
            airBlock, airBlock, airBlock, cyanWool, diamondBlock, diamondBlock, diamondBlock,
            diamondBlock, diamondBlock, cyanWool, brownWool, woodBlock, airBlock
        }, {// 12
            airBlock, airBlock, airBlock, airBlock, cyanWool, cyanWool, cyanWool,
            cyanWool, cyanWool, airBlock, airBlock, airBlock, airBlock
        }
    };

    @Override
    public boolean create(Plugin plugin, final Player player, String[] args) {
        float tPower = 50f;
        // A non-numeric power only produces a message and keeps 50, and create still returns true,
        // so the usage text is never shown for this hammer.
        if (args.length >= 1) {
            try {
                tPower = Float.parseFloat(args[0]);
            } catch (NumberFormatException ex) {
                player.sendMessage(ChatColor.RED + "Argument power must be a number");
            }
        }
        final float power = tPower;
        final ArrayList<FallingBlock> blocks = new ArrayList<>();
        Location pos = player.getLocation();
        World world = player.getWorld();
        FallingBlock temp = null;
        // x runs from -7 to 5, so column 7+x covers 0 to 12 and the picture spans 7 blocks on the
        // negative X side of the player to 5 on the positive side.
        for (int x = -7; x < 6; x++)
            for (int y = 0; y < 13; y++) {
                int block = shape[y][7+x];
                if (block != airBlock) {
                    Location t = pos.clone().add(x, y+200, 0);
                    // The Y from the add call is overwritten: row y always starts at height 250-y,
                    // so row 0 sits at 250 and row 12 at 238, whatever height the player is at.
                    t.setY(250-y);
                    FallingBlock b = world.spawnFallingBlock(t, block&0xFFFF, (byte) (block >> 16));
                    b.setDropItem(false);
                    blocks.add(b);
                    // x = -4 and y = 11 is column 3 of row 11, a cyan wool cell, and it marks the
                    // point where the explosion is centred.
                    if (x == -4 && y == 11) temp = b;
                }
            }
        final FallingBlock hitBlock = temp;
        BukkitRunnable run = new BukkitRunnable() {
            boolean cancel = false;

            @Override
            public void run() {
                // Each tick checks whether any single block is dead, for example because it has
                // landed; one is enough to trigger the impact for the whole picture.
                for (FallingBlock b : blocks) {
                    if (b.isDead()) {
                        cancel = true;
                        break;
                    }
                }
                if (cancel) {
                    for (FallingBlock b : blocks) {
                        b.remove();
                        // Removed entities that report dead have the block at their current
                        // position set to air, clearing whatever they placed on landing.
                        if (b.isDead()) {
                            Block bb = b.getWorld().getBlockAt(b.getLocation());
                            bb.setType(Material.AIR);
                        }
                    }
                    hitBlock.getWorld().createExplosion(hitBlock.getLocation(), power, true);
                    // The first spawned entity is column 0, row 0, because x is the outer loop and
                    // that cell is the first non-air one found. The rebuilt picture is placed
                    // relative to its location: column x goes x blocks east, and row y goes 13-y
                    // blocks up, so row 12 lands one block above it.
                    FallingBlock s = blocks.get(0);
                    for (int x = 0; x < 13; x++)
                        for (int y = 0; y < 13; y++) {
                            int block = shape[y][x];
                            if (block != airBlock) {
                                Block bb = s.getWorld().getBlockAt(s.getLocation().clone().add(x, 13-y, 0));
                                // Passing false places the blocks without applying physics
                                // updates.
                                bb.setTypeIdAndData(block&0xFFFF, (byte) (block >> 16), false);
                            }
                        }
                    // Stops the repeating task so the impact happens once.
                    cancel();
                }
            }
        };
        // Runs immediately and then every 20 server ticks until it cancels itself.
        run.runTaskTimer(plugin, 0, 20);
        return true;
    }

    @Override
    public String argString() {
        return "[Number:power=50.0]";
    }
}
