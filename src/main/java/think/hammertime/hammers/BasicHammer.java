/*
 * Drops a hammer built from falling blocks from heights 250 to 246 above the player and blows it
 * up once it lands. create reads an optional power and spawns one block per non-air cell of shape.
 * It then starts a task that, as soon as any block has died, removes all of them, clears their
 * spots and explodes at the lowest middle block.
 */
package think.hammertime.hammers;

import java.util.ArrayList;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

import think.hammertime.Plugin;

public class BasicHammer implements Hammer {
    static int airBlock = Material.AIR.getId();
    static int woodBlock = Material.WOOD.getId();
    static int ironBlock = Material.IRON_BLOCK.getId();
    /**
     * Rows run from top to bottom and become heights 250 to 246, and the three columns become x
     * offsets -1, 0 and 1 from the player.
     */
    static int[][] shape = {
        {airBlock, woodBlock, airBlock},
        {airBlock, woodBlock, airBlock},
        {airBlock, woodBlock, airBlock},
        {ironBlock, ironBlock, ironBlock},
        {ironBlock, ironBlock, ironBlock}
    };

    @Override
    public boolean create(Plugin plugin, final Player player, String[] args) {
        float tPower = 10f;
        if (args.length >= 1) {
            try {
                tPower = Float.parseFloat(args[0]);
            } catch (NumberFormatException ex) {
                // A non-numeric power returns false before anything is spawned.
                return false;
            }
        }
        final float power = tPower;
        final ArrayList<FallingBlock> blocks = new ArrayList<>();
        Location pos = player.getLocation();
        World world = player.getWorld();
        FallingBlock temp = null;
        for (int x = -1; x < 2; x++)
            for (int y = 0; y < 5; y++) {
                int block = shape[y][1+x];
                if (block != airBlock) {
                    // Only x is offset from the player; z stays the same and y is overwritten, so
                    // the player's own height never matters.
                    Location t = pos.clone().add(x, 0, 0);
                    t.setY(250-y);
                    FallingBlock b = world.spawnFallingBlock(t, block, (byte) 0);
                    b.setDropItem(false);
                    blocks.add(b);
                    // Row 4, column 1 is the middle of the bottom iron row, the lowest block, and
                    // the explosion is placed at it.
                    if (x == 0 && y == 4) temp = b;
                }
            }
        final FallingBlock hitBlock = temp;
        BukkitRunnable run = new BukkitRunnable() {
            @Override
            public void run() {
                for (FallingBlock b : blocks) {
                    // The first dead block, normally the first to land, ends the whole hammer.
                    if (b.isDead()) {
                        for (FallingBlock c : blocks) {
                            c.remove();
                            c.getWorld().getBlockAt(c.getLocation()).setType(Material.AIR);
                        }
                        hitBlock.getWorld().createExplosion(hitBlock.getLocation(), power, true);
                        cancel();
                        return;
                    }
                }
            }
        };
        // Runs at once and then every 20 ticks until cancelled.
        run.runTaskTimer(plugin, 0, 20);
        return true;
    }

    @Override
    public String argString() {
        return "[Number:power=10.0]";
    }
}
