/* Stand-in for the Bukkit API. */
package org.bukkit.plugin.java;

import java.io.InputStream;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {

	/* Reads from the plug-in's own jar. */
	@Override
	public InputStream getResource(String filename) {
		return getClass().getClassLoader().getResourceAsStream(filename);
	}

	@Override
	public PluginDescriptionFile getDescription() {
		// Parses plugin.yml on each call; Bukkit keeps one copy.
		return new PluginDescriptionFile(getResource("plugin.yml"));
	}

	public void onLoad() {
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
