/*
 * Bootstraps the plugin in a fixed order. onLoad creates the nYAML folder, copies the bundled
 * console.yml there when none exists and reads the message prefix. onEnable then registers the
 * join listener and runs checkUpdate on an asynchronous task. checkUpdate posts the outcome to the
 * console and stores it in the static updateavailable and version fields that EventRegister reads.
 * Every message comes from console.yml through the shared static YAML instance, with %p% swapped
 * for the prefix.
 */
package me.welravio.nyaml.main;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.java.JavaPlugin;

@SuppressWarnings("unused")
public class Redirectioner extends JavaPlugin {
	
	ConsoleCommandSender csender = Bukkit.getServer().getConsoleSender();
	static String prefix;
	static String version;
	/**
	 * This flag is written by checkUpdate on a scheduler thread and read by EventRegister on join,
	 * and volatile makes that write visible across those threads.
	 */
	static volatile boolean updateavailable;
	/**
	 * The path is relative to the server's working directory.
	 */
	static final File pluginFolder = new File("plugins" + File.separator + "nYAML");
	static YAML console = new YAML();
	
	
	public void checkUpdate() {
		
		Updater updater = new Updater(this, 28428);
		Updater.UpdateResult result = updater.getResult();
		// FAIL_SPIGOT and NO_UPDATE both clear the flag, and any other result leaves the flag and
		// version untouched.
		switch(result) {
			
			case FAIL_SPIGOT:
				csender.sendMessage(ChatColor.translateAlternateColorCodes('&', 
						console.get("updater.error").toString().replace("%p%", prefix)));
				updateavailable = false;
				break;
			case NO_UPDATE:
				csender.sendMessage(ChatColor.translateAlternateColorCodes('&', 
						console.get("updater.updated").toString().replace("%p%", prefix)));
				updateavailable = false;
				break;
			case UPDATE_AVAILABLE:
				csender.sendMessage(ChatColor.translateAlternateColorCodes('&', 
						console.get("updater.available").toString()
								.replace("%p%", prefix)
								.replace("%v%", updater.getVersion())));
				// Kept before the flag is set, so joining players are told the newer version through %v%.
				version = updater.getVersion();
				updateavailable = true;
				break;
			default:
				break;
			
		}
		
	}
	
	@Override
	public void onLoad() {
		
		// Load Console
		pluginFolder.mkdirs();
		// load only records the path, and generate writes the bundled defaults only when no file
		// exists yet, so edited messages survive restarts.
		console.load(new File(pluginFolder.getPath() + File.separator + "console.yml"));
		console.generate(this, "console.yml");
		// prefix must be set here, before every later %p% replacement in this class and in the
		// join handler.
		prefix = ChatColor.translateAlternateColorCodes('&', console.get("messages.prefix").toString());
		csender.sendMessage(ChatColor.translateAlternateColorCodes('&', 
				console.get("messages.load").toString().replace("%p%", prefix)));
	
	}
	
	@Override
	public void onEnable() {
		
		csender.sendMessage(ChatColor.translateAlternateColorCodes('&', 
				console.get("messages.enable").toString().replace("%p%", prefix)));
		Bukkit.getServer().getPluginManager().registerEvents(new EventRegister(), this);
		// A delay of 0 ticks starts checkUpdate as soon as the scheduler allows, keeping the
		// Updater's work off the main thread.
		Bukkit.getServer().getScheduler().runTaskLaterAsynchronously(this, () -> checkUpdate(), 0L);
		
	}
	
	@Override
	public void onDisable() {
		
		csender.sendMessage(ChatColor.translateAlternateColorCodes('&', 
				console.get("messages.disable").toString().replace("%p%", prefix)));
		
	}
	

}
