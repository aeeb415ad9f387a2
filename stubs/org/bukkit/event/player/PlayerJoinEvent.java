// Bukkit stand-in event.
package org.bukkit.event.player;

public interface PlayerJoinEvent extends org.bukkit.event.Event {
}
