package host;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * For the plug-in modules' tests: runs the plug-in built in the module's target/classes on the stand-in host, in a class
 * loader of its own, as the console does.
 */
public abstract class HostTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** Starts a server in the temporary folder, does the console lines, stops it, and returns all it printed. */
	protected String run(String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Console console = new Console(folder.getRoot(), new PrintStream(out, true, "UTF-8"));
		console.load(new File("target/classes"));
		for (String line : lines) console.line(line);
		console.line("stop");
		return out.toString("UTF-8");
	}

	protected File file(String name) { return new File(folder.getRoot(), "plugins/Jetpack/" + name); }

	/** Each part is printed, after the one before it. */
	protected static void has(String out, String... parts) {
		int from = 0;
		for (String part : parts) {
			int at = out.indexOf(part, from);
			assertTrue("no '" + part + "' after the parts before it in:\n" + out, at >= 0);
			from = at + part.length();
		}
	}

	protected static void lacks(String out, String... parts) {
		for (String part : parts) assertFalse("'" + part + "' in:\n" + out, out.contains(part));
	}
}
