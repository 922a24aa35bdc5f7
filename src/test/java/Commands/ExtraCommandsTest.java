/*
 * Tests the plug-in end to end by starting the stub server in a child JVM, typing lines such as
 * "op ann" or "bob /ec" into its standard input, and matching what it prints.
 */
package Commands;

import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.Test;

public class ExtraCommandsTest {
	static void check(String input, String... lines) throws Exception {
		// The child gets this JVM's class path, and target/classes becomes args[0], the folder
		// that the server loads plugin.yml and the plug-in from.
		Process server = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"), "org.bukkit.Server", "target/classes").start();
		server.getOutputStream().write(input.getBytes());
		// Closing standard input ends the server's read loop so that it can exit; without this,
		// readAllBytes would block forever.
		server.getOutputStream().close();
		String out = new String(server.getInputStream().readAllBytes());
		// The fragments are joined into one DOTALL regex, so "a","b" becomes (?s).*a.*b.* and must
		// appear in that order; any printed '&' also fails the test.
		assertTrue(out, out.matches("(?s).*" + String.join(".*", lines) + ".*") && !out.contains("&"));
	}

	@Test
	public void enable() throws Exception {
		Path config = Path.of("plugins/ExtraCommands/config.yml");
		// Deleting the file first makes the later existence check meaningful, since the default
		// config is copied only when the file is absent.
		Files.deleteIfExists(config);
		check("", "Loading ExtraCommands", "Made by: ");
		assertTrue(Files.exists(config));
	}

	@Test
	public void info() throws Exception {
		check("op ann\nann /ec\nbob /extracommands\nbob /ec foo\n", "Extra Commands:", "bob issued", "No permission", "/ec foo", "No permission");
	}

	@Test
	public void delay() throws Exception {
		// The dot in ".1" matches any character, so it accepts the literal "$" of "$1".
		check("op ann\nann /ec cd 1 /say $1\nann /ec cd 1\nann /ec cd x /spawn\nann /ec delay 1 ec\nbob /ec cd 1 /spawn\n",
				"Running /say .1 in 1s", "Usage: /ec delay", "Not a number", "may not be /ec", "No permission", "ann issued server command: /say .1", "Done");
	}

	@Test
	public void perform() throws Exception {
		check("op ann\nbob /hi\nann /ec pf bob /spawn\nann /ec pf zed /spawn\nann /ec pf bob /home a 1\nann /ec pf bob\nann /ec pf bob /home x\nop bob extracommands.commands.cooldown\nbob /ec pf ann /spawn\n",
				"bob issued server command: /spawn", "Done", "zed is not online", "bob runs /home a in 1s", "Usage: /ec perform", "Not a number", "No permission", "bob issued server command: /home a", "Done");
	}
}
