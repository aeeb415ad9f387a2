// Bukkit stand-in event.
package org.bukkit.event.player;

public interface AsyncPlayerChatEvent extends org.bukkit.event.Event {
	String getMessage();
}
