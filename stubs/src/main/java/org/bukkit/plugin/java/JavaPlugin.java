// Stand-in for the Bukkit API's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
	public static String name;
	File file = new File("plugins/" + name + "/config.yml");
	FileConfiguration config = new FileConfiguration(
			file.exists() ? file.toURI().toString() : getClass().getResource("/config.yml").toString());

	public FileConfiguration getConfig() {
		return config;
	}

	/**
	 * Bukkit copies the bundled config.yml verbatim; this dumps the parsed map instead.
	 */
	public void saveDefaultConfig() {
		file.getParentFile().mkdirs();
		if (!file.exists())
			saveConfig();
	}

	public void saveConfig() {
		config.save(file);
	}

	public void onEnable() {
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		return false;
	}
}
