// Bukkit stand-in event.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;

public interface EntityDamageByEntityEvent extends org.bukkit.event.Event {
	/**
	 * Bukkit returns Entity here.
	 */
	Player getEntity();

	Player getDamager();
}
