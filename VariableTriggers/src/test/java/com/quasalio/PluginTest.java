package com.quasalio;

import static org.junit.jupiter.api.Assertions.fail;

import com.quasalio.VariableTriggers.VariableTriggers;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Console;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Enables the real plug-in on the stand-in server, as the console does, with one op player Steve,
 * and drives it with the console's words. Scripts run on their own threads, so awaitOutput lets
 * ticks pass until the line shows up.
 */
public abstract class PluginTest {
	@TempDir
	protected File dir;
	protected Server server;
	protected VariableTriggers plugin;
	protected Player player;
	protected Console console;

	@BeforeEach
	void start() throws Exception {
		// Each test gets a new server in its own temporary folder, so no files carry over between
		// tests.
		server = new Server(dir);
		server.registerVault();
		// beforeEnable runs before loadPlugin, so the files it writes are what enable reads.
		beforeEnable();
		plugin = (VariableTriggers) server.loadPlugin();
		server.enablePlugin(plugin);
		// Steve joins after enable, with true making him op.
		player = server.join("Steve", true);
		console = new Console(server, player);
	}

	/** Runs before the plug-in loads, for files or services a test needs in place. */
	protected void beforeEnable() throws Exception {
	}

	@AfterEach
	void stop() {
		// plugin is null when a test already disabled it, so it is never disabled twice.
		if (plugin != null) disable();
	}

	/** Disables the plug-in as the server's stop does (its files are saved). */
	protected void disable() {
		server.disablePlugin(plugin);
		plugin = null;
	}

	/** Runs console lines as Steve: "/command args" or one of the console's words. */
	protected void run(String... lines) throws Exception {
		for (String l : lines) console.run(l);
	}

	/** Makes the lines the click trigger on block 3,63,4 (ClickTriggers.yml, then reloadtriggers) and clicks it. */
	protected void clickScript(String... lines) throws Exception {
		StringBuilder y = new StringBuilder("world:\n  3,63,4:\n    CoolDown: 0\n    Script:\n");
		// Single quotes are doubled because each line sits inside a YAML single-quoted string.
		for (String l : lines) y.append("    - '").append(l.replace("'", "''")).append("'\n");
		Files.writeString(new File(dir, "VariableTriggers/ClickTriggers.yml").toPath(), y);
		// reloadtriggers reads the new file before the click runs it.
		run("/vtrigger reloadtriggers", "right 3 63 4");
	}

	/** Lines printed since the start that contain text. */
	protected long count(String text) {
		return server.output.stream().filter(l -> l.contains(text)).count();
	}

	/** Lets ticks pass (5 at a time, as a server would in a quarter second) until text is printed. */
	protected void awaitOutput(String text) throws InterruptedException {
		// At most 250 rounds of 5 ticks (1250 ticks, about 5 s of sleeping) pass before the test
		// fails and prints the whole output.
		for (int i = 0; i < 250; i++) {
			if (count(text) > 0) return;
			server.tick(5);
			Thread.sleep(20);
		}
		fail("never printed: " + text + "\n" + String.join("\n", server.output));
	}

	/** Lets scripts run for a while, for checks that something did not happen. */
	protected void settle() throws InterruptedException {
		// 25 rounds give 125 ticks and about half a second for a script that should not print.
		for (int i = 0; i < 25; i++) {
			server.tick(5);
			Thread.sleep(20);
		}
	}
}
