/*
 * Stand-in for a Bukkit server, the host that loads nYAML: only what the plug-in needs to run.
 * Run in a folder that holds plugins/*.jar; console commands: "join NAME [PERMISSION...]", "stop".
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Unlike Bukkit, where Server is an interface, this stub is a class whose main instantiates each
 * jar's main class without checking that plugin.yml exists.
 */
public class Server {

	private final ConsoleCommandSender consoleSender = message -> System.out.println(message);
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();

	public ConsoleCommandSender getConsoleSender() {
		return consoleSender;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		Bukkit.setServer(server);
		List<JavaPlugin> plugins = new ArrayList<>();
		File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader());
			String main = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml")).getMain();
			plugins.add((JavaPlugin) loader.loadClass(main).getDeclaredConstructor().newInstance());
		}
		plugins.forEach(JavaPlugin::onLoad);
		plugins.forEach(JavaPlugin::onEnable);
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = console.readLine()) != null && !line.trim().equals("stop");) {
			String[] words = line.trim().split("\\s+");
			if (words[0].equals("join") && words.length > 1) {
				server.pluginManager.callEvent(new PlayerJoinEvent(new Player(words[1], Arrays.copyOfRange(words, 2, words.length))));
			}
		}
		plugins.forEach(JavaPlugin::onDisable);
	}
}
