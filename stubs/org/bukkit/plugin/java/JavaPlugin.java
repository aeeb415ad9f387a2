// Bukkit stand-in: a plugin; its data folder is plugins/<name in plugin.yml>.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.logging.Logger;
import org.bukkit.Bukkit;
import org.bukkit.command.*;
import org.bukkit.configuration.file.*;

public class JavaPlugin {
	String name = (String) Bukkit.plugin.get("name");
	File file = new File("plugins/" + name, "config.yml");
	FileConfiguration config;

	public void onEnable() {
	}

	public boolean onCommand(CommandSender s, Command c, String l, String[] a) {
		return false;
	}

	public void saveDefaultConfig() {
		if (!file.exists()) try {
			file.getParentFile().mkdirs();
			Files.copy(getClass().getResourceAsStream("/config.yml"), file.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			// Saves the file, unlike Bukkit, whose getConfig only reads the jar copy as defaults.
			saveDefaultConfig();
			config = YamlConfiguration.loadConfiguration(file);
		}
		return config;
	}

	public Logger getLogger() {
		return Logger.getLogger(name);
	}
}
