/*
 * Holds players who have a stored password in place until they type that password in chat. The set
 * command saves a player's password in passwords.yml under their name. On join, any player whose
 * name is a key in that file is added to the login list. While a player is listed, their commands,
 * interactions and entity damage are cancelled. The chat handler compares each message with the
 * stored value: a match clears the player, and misses are counted until the configured limit runs
 * the punishment commands.
 */
package me.adminauth;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	public void onEnable() {
		getConfig().options().copyDefaults(true);
		saveDefaultConfig();
		Bukkit.getPluginManager().registerEvents(this, this);
		// The path is relative to the server's working directory, so this creates
		// plugins/AdminAuth/passwords.yml when it is absent.
		if (!f.exists()) {
			try {
			f.createNewFile();
			getLogger().info("Created file: passwords.yml");
			} catch (IOException e) {
				getLogger().severe("Method: PLUGIN-ENABLE | Error: Failed to create file 'passwords.yml' | Stack Trace: ");
				e.printStackTrace();
			}
		}
	}
	
	//FILES
	File f = new File("plugins/AdminAuth/passwords.yml");
	/**
	 * Field initialisers run when the plugin object is constructed, before onEnable, so the
	 * password data and config values are read at that point.
	 */
	FileConfiguration data = YamlConfiguration.loadConfiguration(f);
	FileConfiguration config = getConfig();
	
	
	//GLOBALS
	public ArrayList<Player> login = new ArrayList<Player>();
	public HashMap<Player, Integer> fail = new HashMap<Player, Integer>();
	String prefix = ChatColor.translateAlternateColorCodes('&', config.getString("prefix"));
	String loginmsg_noprefix = ChatColor.translateAlternateColorCodes('&', config.getString("login-msg"));
	String loginyes_noprefix = ChatColor.translateAlternateColorCodes('&', config.getString("loginmsg-yes"));
	String loginno_noprefix = ChatColor.translateAlternateColorCodes('&', config.getString("loginmsg-no"));
	/**
	 * Colour codes are translated first, so %prefix% in each configured message is replaced by the
	 * already coloured prefix.
	 */
	String loginmsg = loginmsg_noprefix.replaceAll("%prefix%", prefix);
	String loginyes = loginyes_noprefix.replaceAll("%prefix%", prefix);
	String loginno = loginno_noprefix.replaceAll("%prefix%", prefix);
	int failedattempts = config.getInt("failed-attempts");
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		//Setup
		if (cmd.getName().equalsIgnoreCase("adminauth")) {
			if (sender instanceof Player) {
				Player p = (Player) sender;
				if (p.hasPermission("aa.isadmin")) {
					if (args.length == 2) {
						if (args[0].equalsIgnoreCase("set")) {
							if (!f.exists()) {
								try {
									f.createNewFile();
								} catch (IOException e) {
									getLogger().severe("Method: SET | Error: Could not create passwords.yml | Stack Trace:");
									e.printStackTrace();
								}
							}
							// The next line overwrites the new section, so the name key holds the
							// password string itself, which is what join and chat read.
							data.createSection(p.getName());
							data.set(p.getName(), args[1]);
							p.sendMessage(prefix + "Password set!");
							try {
								data.save(f);
							} catch (IOException e) {
								getLogger().warning("Method: SET | Error: Could not save passwords.yml | Stack Trace:");
								e.printStackTrace();
							}
						} else {
							p.sendMessage(prefix + "Usage: /aa <set> (password)");
						}
					} else {
						p.sendMessage(prefix + "Usage: /aa <set> (password)");
					}
				} else {
					p.sendMessage("Unknown command! Please use 'help' for a list of commands.");
				}
			} else {
				sender.sendMessage("Only for in-game admins!");
			}
		}
		// Returning true in every branch means Bukkit never shows the usage text from the plugin
		// descriptor.
		return true;
	}
	
	@EventHandler
	public void join(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		if (data.contains(p.getName())) {
			login.add(p);
			p.sendMessage(prefix + loginmsg);
		}
	}
	
	@EventHandler
	public void cmd(PlayerCommandPreprocessEvent e) {
		Player p = e.getPlayer();
		// Every command is cancelled while the player is listed, including /adminauth itself,
		// until login succeeds.
		if (login.contains(p)) {
			e.setCancelled(true);
			p.sendMessage(loginmsg);
		}
	}
	
	@EventHandler
	public void chat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		if (login.contains(p)) {
			String message = e.getMessage();
			e.setCancelled(true);
			// With failed-attempts at 3, the first two misses send loginno and the third brings
			// the count to 3, which runs the punish commands. The player stays listed and the
			// count is kept, so a fourth miss (count 4) punishes again.
			if (!data.get(p.getName()).equals(message)) {
				if (!fail.containsKey(p)) {
					fail.put(p, 0);
				}
				int attempt = fail.get(p);
				fail.put(p, attempt+1);
				int failedattempts = fail.get(p);
				int attemptsgiven = config.getInt("failed-attempts");
				if (failedattempts >= attemptsgiven) {
					for (String cmds : config.getStringList("fail-punish")) {
						String cmd = cmds.replaceAll("%player%", p.getName());
						// Chat events arrive on an async thread, so each console command is
						// scheduled onto the main server thread rather than dispatched here.
						// Before that, %player% in each configured entry is replaced with the
						// player's name.
						Bukkit.getScheduler().runTask(this, () -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(), cmd));
					}
					getLogger().info(" ---------- [AUTH] ----------");
					getLogger().info("> " + p.getName() + " failed to login!");
					getLogger().info("> IP: " + p.getAddress().getHostName());
					getLogger().info(" ----------------------------");
					return;
				} else {
					p.sendMessage(loginno);
				}
			} else {
				// Clearing both collections means the next failed-attempt count for this player
				// starts from zero.
				login.remove(p);
				fail.remove(p);
				p.sendMessage(loginyes);
				getLogger().info(" ---------- [AUTH] ----------");
				getLogger().info("> " + p.getName() + " logged in!");
				getLogger().info("> IP: " + p.getAddress().getHostName());
				getLogger().info(" ----------------------------");
				
			}
		}
	}
	
	@EventHandler
	public void move(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		if (login.contains(p)) {
			// Each move event teleports the player to the location reported at that moment.
			p.teleport(p.getLocation());
		}
	}
	
	@EventHandler
	public void interact(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		if (login.contains(p)) {
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void entityhit(EntityDamageByEntityEvent e) {
		// Both sides are checked, so a listed player neither takes nor deals entity damage.
		if (login.contains(e.getEntity())) {
			e.setCancelled(true);
		}
		if (login.contains(e.getDamager())) {
			e.setCancelled(true);
		}
	}
}
