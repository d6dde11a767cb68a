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
	/*
	 * Generate plugin's YAML files.
	 */
	public static final void generateYAML(Plugin plugin, String yamlName, File destinationPath) {
		YamlConfiguration configYAML = new YamlConfiguration();
		InputStream is = plugin.getResource(yamlName);
		// getResource returns null if the jar lacks this file.
		BufferedInputStream bis = new BufferedInputStream(is);
		try (bis) {
			configYAML.load(bis);
			// An existing file is never overwritten, so user edits survive restarts.
			if (!destinationPath.exists()) {
				configYAML.save(destinationPath);
			}
		} catch (IOException | InvalidConfigurationException e) {
			// can't save file due corruption etc.
		}
	}
	
	/*
	 * Check if any YAML path exists in the yamlPath file.
	 */
	public static final boolean checkPath(File yamlPath, String path) {
		YamlConfiguration configYAML = new YamlConfiguration();
		try {
			// On a failed load the config stays empty, so isSet returns false.
			configYAML.load(yamlPath);
		} catch (IOException | InvalidConfigurationException e) {
			// can't load file due missing path or wrong configuration.
		}
		return configYAML.isSet(path);
	}
	
	/*
	 * Delete a path from YAML file.
	 */
	public static final void deletePath(File yamlPath, String path) {
		YamlConfiguration configYAML = new YamlConfiguration();
		try {
			configYAML.load(yamlPath);
			// Setting null removes the key and everything under it.
			configYAML.set(path, null);
			configYAML.save(yamlPath);
		} catch (IOException | InvalidConfigurationException e) {
			// something went wrong.
		}
	}
	
	/*
	 * Put an object to YAML file and doesn't matter if the path exists.
	 */
	public static final void put(File yamlPath, String path, Object content) {
		YamlConfiguration configYAML = new YamlConfiguration();
		try {
			// Each call reloads and rewrites the whole file; a failed load skips the save.
			configYAML.load(yamlPath);
			configYAML.set(path, content);
			configYAML.save(yamlPath);
		} catch (IOException | InvalidConfigurationException e) {
			// something went wrong.
		}
	}
	
	/*
	 * Get an object from YAML file. Remind to add .toString() to the return.
	 */
	public static final Object get(File yamlPath, String path) {
		YamlConfiguration configYAML = new YamlConfiguration();
		try {
			configYAML.load(yamlPath);
		} catch (IOException e) {
			// something went wrong.
		} catch (InvalidConfigurationException e) {
			throw new IllegalStateException("Invalid YAML in " + yamlPath, e);
		}
		// Returns null for a missing path or file; the callers' toString() then throws.
		return configYAML.get(path);
	}
	
	/*
	 * List all keys under a configuration section.
	 */
	@SuppressWarnings("rawtypes")
	public static Set list(File yamlPath, String configPath, boolean subpath) {
		YamlConfiguration yamlConfig = new YamlConfiguration();
		try {
			yamlConfig.load(yamlPath);
		} catch (IOException e) {
			
		} catch (InvalidConfigurationException e) {
			throw new IllegalStateException("Invalid YAML in " + yamlPath, e);
		}
		// getConfigurationSection returns null when the path is absent or not a section, causing a
		// NullPointerException.
		return yamlConfig.getConfigurationSection(configPath).getKeys(subpath);
	}
}
