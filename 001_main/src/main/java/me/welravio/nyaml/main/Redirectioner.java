/*
 * Bukkit entry point: on load it creates the plugin folder, copies the bundled console.yml if it
 * is absent and reads the color-translated prefix; on enable it registers the join listener and
 * schedules the update check. Every message comes from console.yml with %p replaced by the prefix,
 * so onLoad must run first, because replacing with a null prefix throws. The static fields are the
 * state that EventRegister reads.
 */
package me.welravio.nyaml.main;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class Redirectioner extends JavaPlugin {
	
	/*
	 * Retrieve console sender.
	 */
	ConsoleCommandSender csender = Bukkit.getServer().getConsoleSender();
	
	/*
	 * Plugin's general values.
	 */
	static String prefix;
	static String version;
	/**
	 * Volatile because checkUpdate writes it on an async thread while join events read it on the
	 * main thread.
	 */
	static volatile boolean updateavailable;
	
	/*
	 * Folders declaration.
	 */
	static final File pluginFolder = new File("plugins" + File.separator + "nYAML");
	
	/*
	 * Files declaration.
	 */
	static File consoleYAML = new File(pluginFolder.getPath() + File.separator + "console.yml");
	
	/*
	 * Check for plugin updates and report the result to the console.
	 */
	public void checkUpdate() {
		
		Updater updater = new Updater(this, 28428);
		Updater.UpdateResult result = updater.getResult();
		
		// Failure and no-update both clear the flag; any other result leaves the flag and version
		// unchanged.
		switch (result) {
			case FAIL_SPIGOT:
				csender.sendMessage(ChatColor.translateAlternateColorCodes('&', YAML.get(consoleYAML, "updater.error").toString().replace("%p", prefix)));
				updateavailable = false;
				break;
			case NO_UPDATE:
				csender.sendMessage(ChatColor.translateAlternateColorCodes('&', YAML.get(consoleYAML, "updater.updated").toString().replace("%p", prefix)));
				updateavailable = false;
				break;
			case UPDATE_AVAILABLE:
				csender.sendMessage(ChatColor.translateAlternateColorCodes('&', YAML.get(consoleYAML, "updater.available").toString().replace("%p", prefix).replace("%v", updater.getVersion())));
				// Stored only when an update exists, before the flag; join messages read it for %v.
				version = updater.getVersion();
				updateavailable = true;
				break;
			default:
				break;
		}
	}
	
	/*
	 * onEnable function.
	 * @see org.bukkit.plugin.java.JavaPlugin#onEnable()
	 */
	@Override
	public void onEnable() {
		csender.sendMessage(ChatColor.translateAlternateColorCodes('&', YAML.get(consoleYAML, "messages.onEnable").toString().replace("%p", prefix)));
		Bukkit.getServer().getPluginManager().registerEvents(new EventRegister(), this);
		// A zero-tick delay runs the check on the next scheduler pass, off the main server thread.
		Bukkit.getServer().getScheduler().runTaskLaterAsynchronously(this, () -> checkUpdate(), 0);
	}
	
	/*
	 * onDisable function.
	 * @see org.bukkit.plugin.java.JavaPlugin#onDisable()
	 */
	@Override
	public void onDisable() {
		csender.sendMessage(ChatColor.translateAlternateColorCodes('&', YAML.get(consoleYAML, "messages.onDisable").toString().replace("%p", prefix)));
	}
	
	/*
	 * onLoad function.
	 * @see org.bukkit.plugin.java.JavaPlugin#onLoad()
	 */
	@Override
	public void onLoad() {
		pluginFolder.mkdirs();
		
		// Writes only when the file is missing, so edits to console.yml survive restarts.
		YAML.generateYAML(this, "console.yml", consoleYAML);
		
		prefix = ChatColor.translateAlternateColorCodes('&', YAML.get(consoleYAML, "messages.prefix").toString());
		csender.sendMessage(ChatColor.translateAlternateColorCodes('&', YAML.get(consoleYAML, "messages.onLoad").toString().replace("%p", prefix)));
	}
}
