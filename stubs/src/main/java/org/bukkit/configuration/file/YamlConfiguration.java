/* Stand-in for the Bukkit API. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

/* Parsing and writing are handed on to SnakeYAML. */
public class YamlConfiguration extends ConfigurationSection {

	public YamlConfiguration() {
		super(new LinkedHashMap<>());
	}

	public void load(File file) throws IOException, InvalidConfigurationException {
		try (InputStream stream = new FileInputStream(file)) {
			load(stream);
		}
	}

	@SuppressWarnings("unchecked")
	public void load(InputStream stream) throws IOException, InvalidConfigurationException {
		try {
			Object loaded = new Yaml().load(new InputStreamReader(stream, StandardCharsets.UTF_8));
			values = loaded == null ? new LinkedHashMap<>() : (Map<Object, Object>) loaded;
		} catch (YAMLException | ClassCastException e) {
			throw new InvalidConfigurationException(e);
		}
	}

	/**
	 * Unlike Bukkit, which creates missing parent folders first, this stub throws IOException when
	 * the folder is missing.
	 */
	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Files.writeString(file.toPath(), new Yaml(options).dump(values));
	}
}
