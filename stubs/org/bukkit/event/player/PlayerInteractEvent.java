// Bukkit stand-in event.
package org.bukkit.event.player;

public interface PlayerInteractEvent extends org.bukkit.event.Event {
}
