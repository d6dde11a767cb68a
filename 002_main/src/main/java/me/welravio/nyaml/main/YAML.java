/*
 * Wraps one YAML file on disk, whose path load records, and every other method uses that path, so
 * load must come first. Each call builds a fresh YamlConfiguration from the file, so nothing is
 * cached and reads always see the current contents. put and delete load the file, change one path
 * and save the whole file back. I/O failures are silently ignored, while get and list turn
 * malformed YAML into an IllegalStateException.
 */
package me.welravio.nyaml.main;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Set;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class YAML {
	
	File yamlPath;
	
	// Load
	void load(File yamlPath) {
		
		this.yamlPath = yamlPath;
		
	}
	
	// Generate
	void generate(Plugin initiator, String fromJAR) {
		
		YamlConfiguration configYAML = new YamlConfiguration();
		// getResource reads the named entry from inside the plugin jar.
		InputStream is = initiator.getResource(fromJAR);
		BufferedInputStream bis = new BufferedInputStream(is);
		
		// try-with-resources closes the stream even when parsing fails.
		try (bis) {
			configYAML.load(bis);
			// An existing file is never overwritten, so the defaults only seed a fresh install.
			if(!yamlPath.exists()) {
				configYAML.save(yamlPath);
			}
		} catch (IOException | InvalidConfigurationException e) {
			// No handling needed
		}
		
	}
	
	// Check
	boolean check(String path) {
		
		YamlConfiguration configYAML = new YamlConfiguration();
		try {
			configYAML.load(yamlPath);
		} catch (IOException | InvalidConfigurationException e) {
			// No handling needed
		}
		
		// After a failed load the configuration is empty, so this returns false.
		return configYAML.isSet(path);
		
	}
	
	// Delete
	void delete(String path) {
		
		YamlConfiguration configYAML = new YamlConfiguration();
		try {
			configYAML.load(yamlPath);
			// Setting a path to null removes that key from the file.
			configYAML.set(path, null);
			configYAML.save(yamlPath);
		} catch (IOException | InvalidConfigurationException e) {
			// No handling needed
		}
		
	}
	
	// Put
	void put(String path, Object content) {
		
		YamlConfiguration configYAML = new YamlConfiguration();
		try {
			// On a missing or malformed file, load throws before set and save, so the file is left
			// as it was and no new file is created.
			configYAML.load(yamlPath);
			configYAML.set(path, content);
			configYAML.save(yamlPath);
		} catch (IOException | InvalidConfigurationException e) {
			// No handling needed
		}
		
	}
	
	// Get Value
	Object get(String path) {
		
		YamlConfiguration configYAML = new YamlConfiguration();
		try {
			configYAML.load(yamlPath);
		} catch (IOException e) {
			// No handling needed
		} catch (InvalidConfigurationException e) {
			throw new IllegalStateException("Invalid YAML in " + yamlPath, e);
		}
		// A missing file leaves the configuration empty, so this returns null.
		return configYAML.get(path);
		
	}
	
	// Get Key
	Set list(String configPath, boolean deep) {
		
		YamlConfiguration yamlConfig = new YamlConfiguration();
		try {
			yamlConfig.load(yamlPath);
		} catch (IOException e) {
			// No handling needed
		} catch (InvalidConfigurationException e) {
			throw new IllegalStateException("Invalid YAML in " + yamlPath, e);
		}
		// With deep true, keys of nested sections are returned as dotted paths such as a.b, and
		// with false only the direct children are returned.
		return yamlConfig.getConfigurationSection(configPath).getKeys(deep);
		
	}
	
	
	
}
