// Stands in for a Bukkit server: one player on a flat world, and the plug-in that plugin.yml names.
package standin;

import java.io.*;
import java.util.*;

import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;

public class Server implements World, Player {
    public static Server current;
    final PrintStream out;
    final List<String> permissions, commands = new ArrayList<>();
    public final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
    final List<Falling> falling = new ArrayList<>();
    final Map<String, Integer> blocks = new HashMap<>();
    final JavaPlugin plugin;
    boolean changed;
    long tick;

    public Server(PrintStream out, String... permissions) throws Exception {
        current = this;
        this.out = out;
        this.permissions = Arrays.asList(permissions);
        String main = null, section = "";
        BufferedReader yml = new BufferedReader(new InputStreamReader(Server.class.getResourceAsStream("/plugin.yml")));
        for (String l; (l = yml.readLine()) != null; ) {
            if (l.startsWith("main:")) main = l.substring(5).trim();
            else if (!l.startsWith(" ")) section = l;
            else if (section.equals("commands:") && l.matches("  \\S+:")) commands.add(l.trim().replace(":", ""));
        }
        plugin = (JavaPlugin) Class.forName(main).getDeclaredConstructor().newInstance();
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(System.out, args);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) server.type(line);
        server.plugin.onDisable();
    }

    public void type(String line) {
        boolean tab = line.startsWith("tab /"), player = tab || line.startsWith("/");
        CommandSender sender = player ? this : this::sendMessage;
        String[] words = line.substring(tab ? 5 : player ? 1 : 0).split(" ");
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        Command command = new Command() { };
        if (!commands.contains(words[0])) out.println("Unknown command: " + words[0]);
        else if (tab) out.println(plugin.onTabComplete(sender, command, words[0], args));
        else {
            changed = false;
            plugin.onCommand(sender, command, words[0], args);
            for (int i = 0; i < 100000 && !tasks.isEmpty(); i++) tick();
            if (changed) picture();
        }
    }

    public BukkitTask schedule(Runnable run, long delay, long period) {
        tasks.put(run, new long[] {tick + delay, period});
        return new BukkitTask() { };
    }

    void tick() {
        falling.sort(Comparator.comparingDouble(f -> f.location.getY()));
        for (Falling f : new ArrayList<>(falling))
            for (int i = 0; i < 2 && !f.isDead(); i++) {
                // Blocks drop one whole block, at most twice a tick, and stop at any non-air block
                // below, unlike Bukkit's gravity-driven falling blocks.
                if (get(f.location.clone().add(0, -1, 0)) == 0) f.location.add(0, -1, 0);
                else {
                    set(f.location, f.id);
                    f.remove();
                }
            }
        for (Map.Entry<Runnable, long[]> t : new ArrayList<>(tasks.entrySet()))
            if (t.getValue()[0] <= tick) {
                t.getKey().run();
                t.getValue()[0] += t.getValue()[1];
            }
        tick++;
    }

    void picture() {
        boolean seen = false;
        for (int y = 255; y > 62; y--) {
            String row = "";
            for (int x = -16; x < 16; x++) {
                int id = get(new Location(this, x, y, 0));
                char c = '#';
                for (Material m : Material.values()) if (m.getId() == id) c = " woID".charAt(m.ordinal());
                row += c;
            }
            if (seen |= !row.trim().isEmpty()) out.println(row);
        }
    }

    String key(Location l) {
        return Math.floor(l.getX()) + " " + Math.floor(l.getY()) + " " + Math.floor(l.getZ());
    }

    int get(Location l) {
        return blocks.getOrDefault(key(l), l.getY() < 64 ? 1 : 0);
    }

    void set(Location l, int id) {
        blocks.put(key(l), id);
        changed = true;
    }

    /**
     * blockData is ignored here, while Bukkit keeps it on the falling block.
     */
    public FallingBlock spawnFallingBlock(Location location, int blockId, byte blockData) {
        Falling f = new Falling();
        f.location = location.clone();
        f.id = blockId;
        falling.add(f);
        return f;
    }

    public Block getBlockAt(Location location) {
        return new Block() {
            public void setType(Material type) {
                set(location, type.getId());
            }

            // data and applyPhysics are ignored here, while Bukkit applies both.
            public boolean setTypeIdAndData(int type, byte data, boolean applyPhysics) {
                set(location, type);
                return true;
            }
        };
    }

    /**
     * The call is only printed: unlike Bukkit, no blocks are destroyed and no fire is set.
     */
    public boolean createExplosion(Location l, float power, boolean setFire) {
        out.println("Explosion at " + l.getX() + " " + l.getY() + " " + l.getZ() + ", power " + power + ", fire " + setFire);
        return true;
    }

    public void sendMessage(String message) {
        out.println(message.replaceAll("\u00A7.", ""));
    }

    public boolean hasPermission(String name) {
        return permissions.contains(name);
    }

    /**
     * The position is fixed at 0, 64, 0, while a Bukkit player's location follows its movement.
     */
    public Location getLocation() {
        return new Location(this, 0, 64, 0);
    }

    public World getWorld() {
        return this;
    }

    class Falling implements FallingBlock {
        Location location;
        int id;

        /**
         * This is empty, while in Bukkit it decides whether a block that cannot be placed drops as
         * an item.
         */
        public void setDropItem(boolean drop) {
        }

        public boolean isDead() {
            return !falling.contains(this);
        }

        public void remove() {
            falling.remove(this);
        }

        public World getWorld() {
            return Server.this;
        }

        public Location getLocation() {
            return location.clone();
        }
    }
}
