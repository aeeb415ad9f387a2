// Bukkit stand-in: the server, on one thread; main runs the plugin of plugin.yml on the lines of standard input.
package org.bukkit;

import java.lang.reflect.*;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {
	public static Map<String, Object> plugin;
	static JavaPlugin main;
	static List<Listener> listeners;
	static Map<String, Player> players;

	public static Bukkit getPluginManager() {
		return new Bukkit();
	}

	public void registerEvents(Listener l, JavaPlugin p) {
		listeners.add(l);
	}

	public static Bukkit getScheduler() {
		return new Bukkit();
	}

	/**
	 * Runs the task at once on the calling thread, unlike Bukkit, which runs it on the next server
	 * tick.
	 */
	public void runTask(JavaPlugin p, Runnable r) {
		r.run();
	}

	public static CommandSender getConsoleSender() {
		return new CommandSender();
	}

	/**
	 * Knows only plugin.yml commands and kick, and returns nothing, unlike Bukkit, which returns a
	 * boolean.
	 */
	public static void dispatchCommand(CommandSender s, String line) {
		String[] a = line.split(" ");
		Map<String, Map<String, List<String>>> cmds = (Map) plugin.get("commands");
		for (String n : cmds.keySet())
			if (n.equals(a[0]) || cmds.get(n).get("aliases").contains(a[0])) {
				main.onCommand(s, new Command(n), a[0], Arrays.copyOfRange(a, 1, a.length));
				return;
			}
		if (line.startsWith("kick ") && players.remove(line.substring(5)) != null)
			System.out.println(line.substring(5) + " was kicked");
	}

	static boolean fire(Class<?> type, Player p, Object x) throws Exception {
		boolean[] c = {false};
		Object e = Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type}, (o, m, a) -> {
			if (a != null) c[0] = (Boolean) a[0];
			return m.getName().matches("getPlayer|getDamager") ? p : x;
		});
		for (Listener l : listeners)
			for (Method m : l.getClass().getMethods())
				if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0] == type)
					m.invoke(l, e);
		return c[0];
	}

	public static void main(String[] args) throws Exception {
		plugin = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		listeners = new ArrayList<>();
		players = new HashMap<>();
		main = (JavaPlugin) Class.forName((String) plugin.get("main")).newInstance();
		main.onEnable();
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String line = in.nextLine();
			String[] a = line.split(" ", 3);
			Player p = players.get(a.length > 1 ? a[1] : "");
			switch (a[0]) {
			case "join":
				players.put(a[1], p = new Player(a[1], line.endsWith(" op")));
				fire(PlayerJoinEvent.class, p, null);
				break;
			case "say":
				if (a[2].startsWith("/")) {
					if (!fire(PlayerCommandPreprocessEvent.class, p, a[2]))
						dispatchCommand(p, a[2].substring(1));
				} else if (!fire(AsyncPlayerChatEvent.class, p, a[2]))
					System.out.println("<" + a[1] + "> " + a[2]);
				break;
			case "move":
				p.teleported = false;
				boolean stay = fire(PlayerMoveEvent.class, p, null) || p.teleported;
				if (!stay)
					p.at = new Object();
				System.out.println(a[1] + (stay ? " stayed" : " moved"));
				break;
			case "interact":
				System.out.println(fire(PlayerInteractEvent.class, p, null) ? "cancelled" : "done");
				break;
			case "hit":
				System.out.println(fire(EntityDamageByEntityEvent.class, p, players.get(a[2])) ? "cancelled" : "done");
				break;
			default:
				dispatchCommand(getConsoleSender(), line);
			}
		}
	}
}
