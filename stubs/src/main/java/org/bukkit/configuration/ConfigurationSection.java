/* Stand-in for the Bukkit API. */
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/* Nested maps, read and written by dotted paths such as "messages.prefix". */
public class ConfigurationSection {

	protected Map<Object, Object> values;

	protected ConfigurationSection(Map<Object, Object> values) {
		this.values = values;
	}

	/**
	 * Unlike Bukkit, which gives a ConfigurationSection for a nested section and the section
	 * itself for an empty path, this stub gives the raw Map and, for an empty path, the empty
	 * key's value.
	 */
	public Object get(String path) {
		Object value = values;
		for (String key : path.split("\\.")) {
			if (!(value instanceof Map)) {
				return null;
			}
			value = ((Map<?, ?>) value).get(key);
		}
		return value;
	}

	public boolean isSet(String path) {
		return get(path) != null;
	}

	/* A null value removes the path and everything under it. */
	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<Object, Object> section = values;
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(section.get(keys[i]) instanceof Map)) {
				section.put(keys[i], new LinkedHashMap<>());
			}
			section = (Map<Object, Object>) section.get(keys[i]);
		}
		if (value == null) {
			section.remove(keys[keys.length - 1]);
		} else {
			section.put(keys[keys.length - 1], value);
		}
	}

	@SuppressWarnings("unchecked")
	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof Map ? new ConfigurationSection((Map<Object, Object>) value) : null;
	}

	public Set<String> getKeys(boolean deep) {
		Set<String> keys = new LinkedHashSet<>();
		addKeys(values, "", deep, keys);
		return keys;
	}

	private static void addKeys(Map<?, ?> section, String prefix, boolean deep, Set<String> keys) {
		for (Map.Entry<?, ?> entry : section.entrySet()) {
			keys.add(prefix + entry.getKey());
			if (deep && entry.getValue() instanceof Map) {
				addKeys((Map<?, ?>) entry.getValue(), prefix + entry.getKey() + ".", true, keys);
			}
		}
	}
}
