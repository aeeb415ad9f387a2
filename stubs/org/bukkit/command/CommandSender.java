// Bukkit stand-in: who sends a command; this one is the console.
package org.bukkit.command;

public class CommandSender {
	public void sendMessage(String m) {
		System.out.println(m);
	}
}
