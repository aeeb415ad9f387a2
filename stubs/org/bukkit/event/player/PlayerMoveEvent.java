// Bukkit stand-in event.
package org.bukkit.event.player;

public interface PlayerMoveEvent extends org.bukkit.event.Event {
}
