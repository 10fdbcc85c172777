/*
 * Runs the plug-in inside Server by typing command lines, then checks the printed text.
 */
package think.hammertime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import standin.Server;

public class PluginTest {
    /**
     * Each call builds a new Server with a single permission, so no world state carries over
     * between tests. In the typed lines, "/" means a player command, "tab /" asks for completions,
     * and a line without a slash comes from a sender that is not a player.
     */
    static String run(String permission, String... lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Server server = new Server(new PrintStream(out), permission);
        for (String line : lines) server.type(line);
        return out.toString();
    }

    @Test
    public void usage() throws Exception {
        // With only the pickaxe permission, the expected usage lists just the pickaxe.
        assertEquals("Command usage for: /hammer\n(Type:Name=Default)\n/hammer pickaxe [Number:power=50.0]\n", run("hammertime.pickaxe", "/hammer"));
    }

    @Test
    public void pickaxe() throws Exception {
        String out = run("hammertime.pickaxe", "/hammer pickaxe 5", "/hammer pickaxe abc");
        assertTrue(out.startsWith("Explosion at -4.0 64.0 0.0, power 5.0, fire true\n"));
        // picture draws air, wood, wool, iron and diamond as " woID". Twelve spaces mean the row
        // starts at x = -16 + 12 = -4, which is the x of the explosion.
        assertTrue(out.contains("\n            oDDDDDoow"));
        assertTrue(out.contains("Argument power must be a number\nExplosion at -4.0 77.0 0.0, power 50.0"));
    }

    @Test
    public void refusals() throws Exception {
        // The bare "hammer" line has no slash, so Server sends it through a non-player sender.
        assertEquals("Unknown hammer \"nope\"\nYou do not have permission for the hammer \"basic\"\nThis command can only be used by players\n",
                run("hammertime.pickaxe", "/hammer nope", "/hammer basic", "hammer"));
    }

    @Test
    public void tabComplete() throws Exception {
        // Completion offers hammer names only for the first argument, and List.toString prints the
        // results.
        assertEquals("[pickaxe]\n[]\n", run("hammertime.pickaxe", "tab /hammer p", "tab /hammer pickaxe 5"));
    }

    @Test
    public void basic() throws Exception {
        // The head lands on the ground at y 64. After cleanup, only the ground row at y 63 is
        // drawn, and it shows as '#' because no Material has its id. The argument "x" makes create
        // return false, and the expected output then shows the usage line from argString.
        assertEquals("Explosion at 0.0 64.0 0.0, power 3.0, fire true\n################################\n"
                + "Command usage for: /hammer basic\n(Type:Name=Default)\n/hammer basic [Number:power=10.0]\n", run("hammertime.basic", "/hammer basic 3", "/hammer basic x"));
    }
}
