// Bukkit stand-in: a YAML file's top-level keys, read and written by SnakeYAML.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration extends LinkedHashMap<String, Object> {
	public static FileConfiguration loadConfiguration(File f) {
		FileConfiguration c = new YamlConfiguration();
		try (Reader r = new FileReader(f)) {
			Map<String, Object> m = new Yaml().load(r);
			if (m != null) c.putAll(m);
		} catch (IOException e) {
		}
		return c;
	}

	public void save(File f) throws IOException {
		Files.write(f.toPath(), new Yaml().dumpAsMap(this).getBytes());
	}

	public FileConfiguration options() {
		return this;
	}

	/**
	 * Empty, unlike Bukkit, where true copies defaults in.
	 */
	public void copyDefaults(boolean b) {
	}

	public boolean contains(String k) {
		return containsKey(k);
	}

	public void createSection(String k) {
		put(k, new LinkedHashMap<>());
	}

	public void set(String k, Object v) {
		put(k, v);
	}

	public String getString(String k) {
		return (String) get(k);
	}

	public int getInt(String k) {
		// A missing key throws, unlike Bukkit, which gives 0.
		return (Integer) get(k);
	}

	public List<String> getStringList(String k) {
		return (List<String>) get(k);
	}
}
