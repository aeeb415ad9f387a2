// Bukkit stand-in: an event the server hands to listeners.
package org.bukkit.event;

import org.bukkit.entity.Player;

public interface Event {
	Player getPlayer();

	void setCancelled(boolean c);
}
