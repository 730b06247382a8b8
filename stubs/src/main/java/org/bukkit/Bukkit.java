// Stand-in for the Bukkit API's Bukkit, and for the server.
package org.bukkit;

import java.io.File;
import java.net.*;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {
	static PluginManager pluginManager;

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	/**
	 * Only these three names give a world, a new one on each call; Bukkit returns the loaded world
	 * or null.
	 */
	public static World getWorld(String name) {
		return List.of("world", "world_nether", "world_the_end").contains(name) ? new World(name) : null;
	}

	/**
	 * Plays the server, reading join, op and command lines from stdin; Bukkit has no such method.
	 */
	public static void main(String[] args) throws Exception {
		pluginManager = new PluginManager();
		Map<String, JavaPlugin> commands = new HashMap<>();
		Map<String, Player> players = new HashMap<>();
		for (File jar : new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"))) {
			ClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() });
			Map<String, ?> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
			JavaPlugin.name = (String) yml.get("name");
			JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getConstructor().newInstance();
			for (Object command : ((Map<?, ?>) yml.get("commands")).keySet())
				commands.put((String) command, plugin);
			plugin.onEnable();
		}
		for (Scanner in = new Scanner(System.in); in.hasNextLine();) {
			String[] w = in.nextLine().split(" ");
			if (w[0].equals("join")) {
				double[] at = new double[5];
				for (int i = 3; i < w.length; i++)
					at[i - 3] = Double.parseDouble(w[i]);
				Player p = players.computeIfAbsent(w[1], Player::new);
				p.location = new Location(getWorld(w[2]), at[0], at[1], at[2], (float) at[3], (float) at[4]);
				pluginManager.callEvent(new PlayerJoinEvent(p));
			} else if (w[0].equals("op")) {
				players.get(w[1]).op = true;
			} else {
				int i = w[0].startsWith("/") ? 0 : 1;
				CommandSender sender = i == 0 ? new CommandSender() : players.get(w[0]);
				String name = w[i].substring(1);
				JavaPlugin plugin = commands.get(name);
				if (plugin == null)
					sender.sendMessage("Unknown command");
				else if (!plugin.onCommand(sender, new Command(name), name, Arrays.copyOfRange(w, i + 1, w.length)))
					sender.sendMessage("/" + name);
			}
		}
	}
}
