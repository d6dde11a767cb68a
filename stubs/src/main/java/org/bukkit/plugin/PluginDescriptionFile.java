/* Stand-in for the Bukkit API. */
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/* A plug-in's plugin.yml. */
public class PluginDescriptionFile {

	private final Map<?, ?> description;

	public PluginDescriptionFile(InputStream stream) {
		description = new Yaml().load(stream);
	}

	public String getMain() {
		return String.valueOf(description.get("main"));
	}

	/**
	 * Missing version gives the text null; Bukkit rejects it.
	 */
	public String getVersion() {
		return String.valueOf(description.get("version"));
	}
}
