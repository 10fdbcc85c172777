/*
 * Registers the available hammers when the plugin starts and serves the /hammer command for
 * players. With no arguments, the command lists each hammer the player holds a permission for,
 * along with its argument summary. Otherwise it looks up the named hammer, checks the permission
 * "hammertime.*" or "hammertime.<name>", and hands the remaining arguments to that hammer's
 * create. Usage text is shown again when create returns false.
 */
package think.hammertime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import think.hammertime.hammers.BasicHammer;
import think.hammertime.hammers.Hammer;
import think.hammertime.hammers.Pickaxe;

public class Plugin extends JavaPlugin {
    public static Logger logger = Logger.getLogger("HammerTime");
    /**
     * Shared registry keyed by lowercase hammer name. Command lookups lowercase the player's input
     * before searching it, so keys must stay lowercase to be found.
     */
    static HashMap<String, Hammer> hammers = new HashMap<>();

    public void onEnable() {
        hammers.put("basic", new BasicHammer());
        hammers.put("pickaxe", new Pickaxe());
    }

    public void onDisable() {
    }

    /**
     * Always returns true, including for console senders and for errors, so Bukkit never prints
     * the command's own usage message; every error is reported by the plugin itself.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            if (args.length == 0) {
                player.sendMessage(ChatColor.GREEN + "Command usage for: /hammer");
                player.sendMessage(ChatColor.GREEN + "(Type:Name=Default)");
                for (Map.Entry<String, Hammer> hammer : hammers.entrySet()) {
                    if (player.hasPermission("hammertime.*") || player.hasPermission("hammertime." + hammer.getKey())) {
                        player.sendMessage(ChatColor.GREEN + "/hammer " + hammer.getKey() + " " + hammer.getValue().argString());
                    }
                }
            } else {
                String hName = args[0].toLowerCase();
                if (hammers.containsKey(hName)) {
                    if (player.hasPermission("hammertime.*") || player.hasPermission("hammertime." + hName)) {
                        Hammer hammer = hammers.get(hName);
                        // Drops the hammer name so the hammer sees only its own arguments;
                        // "/hammer pickaxe 80" passes {"80"}, and "/hammer pickaxe" passes an
                        // empty array.
                        String[] newArgs = new String[args.length - 1];
                        System.arraycopy(args, 1, newArgs, 0, newArgs.length);
                        if (!hammer.create(this, player, newArgs)) {
                            player.sendMessage(ChatColor.GREEN + "Command usage for: /hammer " + hName);
                            player.sendMessage(ChatColor.GREEN + "(Type:Name=Default)");
                            player.sendMessage(ChatColor.GREEN + "/hammer " + hName + " " + hammer.argString());
                        }
                    } else {
                        player.sendMessage(ChatColor.RED + "You do not have permission for the hammer \"" + hName + "\"");
                    }
                } else {
                    player.sendMessage(ChatColor.RED + "Unknown hammer \"" + hName + "\"");
                }
            }
        } else {
            sender.sendMessage(ChatColor.RED + "This command can only be used by players");
        }
        return true;
    }

    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        ArrayList<String> out = new ArrayList<>();
        // Suggests names only for the first argument, returning registry keys that begin with the
        // typed text; any later position gets an empty list.
        if (args.length == 1) {
            for (String hammer : hammers.keySet()) {
                if (hammer.startsWith(args[0])) out.add(hammer);
            }
        }
        return out;
    }
}
