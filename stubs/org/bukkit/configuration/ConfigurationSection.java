// Stand-in for the Bukkit API.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.Map;

/** Sections are nested maps, as SnakeYAML writes and reads them. */
public class ConfigurationSection {
	protected Map<Object, Object> values = new LinkedHashMap<>();

	public Object get(String key) { return values.get(key); }

	/** "1.X" sets X in section "1", which is made when missing. */
	public void set(String path, Object value) {
		int dot = path.indexOf('.');
		if (dot < 0) {
			values.put(path, value);
			return;
		}
		String key = path.substring(0, dot);
		(values.containsKey(key) ? getConfigurationSection(key) : createSection(key)).set(path.substring(dot + 1), value);
	}

	public ConfigurationSection createSection(String path) {
		ConfigurationSection section = new ConfigurationSection();
		values.put(path, section.values);
		return section;
	}

	@SuppressWarnings("unchecked")
	public ConfigurationSection getConfigurationSection(String path) {
		Object value = values.get(path);
		if (!(value instanceof Map))
			return null;
		ConfigurationSection section = new ConfigurationSection();
		section.values = (Map<Object, Object>) value;
		return section;
	}
}
