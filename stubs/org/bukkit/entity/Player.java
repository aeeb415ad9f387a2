// Bukkit stand-in: a player on the server.
package org.bukkit.entity;

import java.net.InetSocketAddress;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
	String name;
	boolean op;
	public Object at = new Object();
	public boolean teleported;

	public Player(String name, boolean op) {
		this.name = name;
		this.op = op;
	}

	public String getName() {
		return name;
	}

	public boolean hasPermission(String p) {
		// Any permission follows op alone, unlike Bukkit's permission checks.
		return op;
	}

	public void sendMessage(String m) {
		super.sendMessage("[" + name + "] " + m);
	}

	public InetSocketAddress getAddress() {
		return new InetSocketAddress("localhost", 0);
	}

	public Object getLocation() {
		return at;
	}

	public void teleport(Object l) {
		at = l;
		teleported = true;
	}
}
