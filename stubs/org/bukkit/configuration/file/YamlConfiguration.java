// Bukkit stand-in: a YAML file's settings.
package org.bukkit.configuration.file;

public class YamlConfiguration extends FileConfiguration {
}
