/*
 * Drives the plug-in's lifecycle methods, update check, join handling and YAML helpers, and checks
 * what they print. A local HTTP server, started once per class, answers every request with the
 * value of latest, and each test points nyaml.updater.url at its port. Standard output is captured
 * into out once, so the tests assert on printed text. Before each test the file in
 * Redirectioner.consoleYAML is deleted, out is cleared, a new Server is installed in Bukkit and
 * onLoad runs, so no test sees another's edits or listeners.
 */
package me.welravio.nyaml.main;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.junit.*;

import com.sun.net.httpserver.HttpServer;

public class RedirectionerTest {
	
	/**
	 * Section-sign colour codes as they reach standard output; every expected message begins with
	 * this prefix.
	 */
	static final String PREFIX = "\u00a78[\u00a7anYAML\u00a78]\u00a7r ";
	/**
	 * Receives all System.out output from startUpdateServer on, including lines from background
	 * threads, so load clears it before each test.
	 */
	static final ByteArrayOutputStream out = new ByteArrayOutputStream();
	static HttpServer updateServer;
	/**
	 * Volatile because the server's handler threads read it while test threads change it between
	 * update checks.
	 */
	static volatile String latest;
	Redirectioner plugin;
	
	@BeforeClass
	public static void startUpdateServer() throws Exception {
		// Port 0 lets the system choose a free port, which load reads back through getAddress.
		updateServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		updateServer.createContext("/", exchange -> {
			byte[] body = latest.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		updateServer.start();
		// Autoflush is on so each println reaches out at once, which printed relies on.
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
	}
	
	@Before
	public void load() {
		// Set again for each test because the update-check test points it at port 1.
		System.setProperty("nyaml.updater.url", "http://127.0.0.1:" + updateServer.getAddress().getPort() + "/");
		latest = "1.0";
		// Deleting the file keeps edits such as messages.onLoad or updater.enabled from carrying
		// over into the next test.
		Redirectioner.consoleYAML.delete();
		out.reset();
		// A new Server brings a new PluginManager, so listeners registered by an earlier onEnable
		// are dropped.
		Bukkit.setServer(new Server());
		plugin = new Redirectioner();
		plugin.onLoad();
	}
	
	boolean printed(String text) throws InterruptedException {
		// Polls up to 100 times at 50 ms, about five seconds, because scheduled tasks and update
		// checks print from other threads; text printed at 120 ms is found on the fourth check, at
		// about 150 ms.
		for (int i = 0; i < 100 && !out.toString(StandardCharsets.UTF_8).contains(text); i++) {
			Thread.sleep(50);
		}
		// Checked once more so that a timeout returns false.
		return out.toString(StandardCharsets.UTF_8).contains(text);
	}
	
	@Test
	public void loadWritesConsoleYmlAndKeepsAnEditedOne() throws Exception {
		assertTrue(printed(PREFIX + "\u00a77Loading..."));
		YAML.put(Redirectioner.consoleYAML, "messages.onLoad", "%p edited");
		plugin.onLoad();
		assertTrue(printed(PREFIX + "edited"));
	}
	
	@Test
	public void enablePrintsAndSchedulesTheUpdateCheck() throws Exception {
		plugin.onEnable();
		assertTrue(printed(PREFIX + "\u00a7aEnabled."));
		// This line comes from the update check that onEnable schedules, hence the polling.
		assertTrue(printed(PREFIX + "\u00a7aYou are running the latest version."));
	}
	
	@Test
	public void updateCheckReportsAvailableUpToDateAndError() throws Exception {
		latest = "2.0";
		plugin.checkUpdate();
		assertTrue(printed(PREFIX + "\u00a7eVersion 2.0 is available."));
		assertTrue(Redirectioner.updateavailable);
		latest = "1.0";
		plugin.checkUpdate();
		assertTrue(printed("running the latest version."));
		assertFalse(Redirectioner.updateavailable);
		// Points the check at port 1 instead of the local server, expecting the connection to
		// fail.
		System.setProperty("nyaml.updater.url", "http://127.0.0.1:1/");
		plugin.checkUpdate();
		assertTrue(printed(PREFIX + "\u00a7cCould not check for updates."));
	}
	
	@Test
	public void joinTellsPermittedPlayersWhileTheUpdaterIsEnabled() throws Exception {
		latest = "2.0";
		plugin.onEnable();
		assertTrue(printed("is available."));
		PluginManager manager = Bukkit.getServer().getPluginManager();
		// Steve has nyaml.updater and joins while the updater is enabled, Alex lacks the
		// permission, and Sam joins after it is turned off, so only Steve should get the message.
		manager.callEvent(new PlayerJoinEvent(new Player("Steve", "nyaml.updater")));
		manager.callEvent(new PlayerJoinEvent(new Player("Alex")));
		YAML.put(Redirectioner.consoleYAML, "updater.enabled", false);
		manager.callEvent(new PlayerJoinEvent(new Player("Sam", "nyaml.updater")));
		assertTrue(printed("[Steve] " + PREFIX + "\u00a7eVersion 2.0 is available."));
		String shown = out.toString(StandardCharsets.UTF_8);
		assertFalse(shown.contains("[Alex]") || shown.contains("[Sam]"));
	}
	
	@Test
	public void disablePrintsTheDisableMessage() throws Exception {
		plugin.onDisable();
		assertTrue(printed(PREFIX + "\u00a7cDisabled."));
	}
	
	@Test
	public void yamlHelpersPutGetListAndDelete() {
		File data = new File("data.yml");
		data.delete();
		YAML.generateYAML(plugin, "console.yml", data);
		YAML.put(data, "players.steve.kills", 3);
		assertEquals(3, YAML.get(data, "players.steve.kills"));
		assertEquals(Set.of("steve"), YAML.list(data, "players", false));
		// With deep listing, the keys are relative to players: steve and steve.kills.
		assertEquals(Set.of("steve", "steve.kills"), YAML.list(data, "players", true));
		YAML.deletePath(data, "players.steve");
		assertFalse(YAML.checkPath(data, "players.steve"));
		assertTrue(YAML.checkPath(data, "messages.prefix"));
	}
}
