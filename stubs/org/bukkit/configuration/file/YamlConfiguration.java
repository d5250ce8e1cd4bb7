// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	/** Empty when the file is missing. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration cfg = new YamlConfiguration();
		if (file.exists())
			try (Reader in = Files.newBufferedReader(file.toPath())) {
				Map<Object, Object> map = new Yaml().load(in);
				if (map != null)
					cfg.values = map;
			} catch (IOException e) {
				// A read failure throws here, unlike Bukkit, which logs it and returns an empty
				// configuration.
				throw new UncheckedIOException(e);
			}
		return cfg;
	}
}
