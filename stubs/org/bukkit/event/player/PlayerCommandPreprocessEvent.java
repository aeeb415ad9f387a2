// Bukkit stand-in event.
package org.bukkit.event.player;

public interface PlayerCommandPreprocessEvent extends org.bukkit.event.Event {
}
