/*
 * Teleports players to a stored spawn point and lets permitted players record one, either as a
 * single global location or as per-world entries, all kept in the plugin's config. The field
 * initializers read messages and options from the config once, when the plugin object is
 * constructed, so later config edits do not reach them. onEnable registers the join listener and
 * writes the default config. onCommand and onJoin route to sendToSpawn, which reads coordinates
 * back, and to setSpawn, which writes the player's position and saves the file.
 */
package me.quavoTra.Spawn;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

	/**
	 * Colors the prefix first so that messages substituting %prefix% after their own coloring
	 * still get a colored prefix.
	 */
	public String prefix = getConfig().getString("Messages.Prefix").replaceAll("&", "§");
	public String nospawn = getConfig().getString("Messages.No-Spawn").replaceAll("%prefix%", prefix).replaceAll("&",
			"§");
	public String spawntp = color(getConfig().getString("Messages.Teleporting")).replaceAll("%prefix%", prefix);
	public String spawnSet = color(getConfig().getString("Messages.Spawn-Set")).replaceAll("%prefix%",
			prefix);
	public String spawnSetWorld = color(getConfig().getString("Messages.Spawn-Set-World"))
			.replaceAll("%prefix%", prefix);
	public String noperm = color(getConfig()
			.getString("Messages.No-Permission")).replaceAll("%prefix%", prefix);
	public String spawnPerm = getConfig().getString("Options.Spawn-Permission");
	public String setSpawnPerm = getConfig().getString("Options.Set-Spawn-Permission");
	/**
	 * When false, /spawn needs no permission, while /setspawn always checks its permission.
	 */
	public boolean isSpawnPermed = getConfig().getBoolean("Options.Is-Spawn-With-Permission");
	public boolean isPerWorldSpawn = getConfig().getBoolean("Options.Is-Per-World-Spawn");
	public boolean onJoinSpawn = getConfig().getBoolean("Options.On-Join-Spawn");

	public void onEnable() {
		Bukkit.getPluginManager().registerEvents(this, this);
		this.saveDefaultConfig();
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage("§cYou must be a player to do this!");
		} else {
			String cmdName = cmd.getName();
			Player p = (Player) sender;
			// The two name checks are separate ifs, but a command name matches at most one of
			// them.
			if (cmdName.equalsIgnoreCase("spawn")) {
				if (isSpawnPermed) {
					if (!p.hasPermission(spawnPerm)) {
						p.sendMessage(noperm);
					} else {
						sendToSpawn(p);
					}
				} else {
					sendToSpawn(p);
				}
			}
			if (cmdName.equalsIgnoreCase("setspawn")) {
				if (!p.hasPermission(setSpawnPerm)) {
					p.sendMessage(noperm);
				} else {
					setSpawn(p);
				}
			}
		}
		// Returning true for every input, console included, means Bukkit never prints the
		// command's usage text.
		return true;
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		// Applies to every joining player, with no permission check even when spawn is
		// permission-gated.
		if (onJoinSpawn) {
			sendToSpawn(e.getPlayer());
		}
	}

	// Translates '&' color codes into Minecraft section-sign codes
	public String color(String message) {
		return message.replaceAll("&", "§");
	}

	public void sendToSpawn(Player p) {
		if (!isPerWorldSpawn) {
			// Tests only for the Spawn-Location section, so a section without a World or a
			// coordinate falls back to getDouble's default.
			if (!getConfig().contains("Spawn-Location")) {
				p.sendMessage(nospawn);
			} else {
				World w = Bukkit.getWorld(getConfig().getString("Spawn-Location.World"));
				double x = getConfig().getDouble("Spawn-Location.X");
				double y = getConfig().getDouble("Spawn-Location.Y");
				double z = getConfig().getDouble("Spawn-Location.Z");
				float yaw = (float) getConfig().getDouble("Spawn-Location.Yaw");
				float pitch = (float) getConfig().getDouble("Spawn-Location.Pitch");
				p.teleport(new Location(w, x, y, z, yaw, pitch));
				p.sendMessage(spawntp);
			}
		} else {
			// In per-world mode, the key Spawn-Of-<current world> holds a name that serves both as
			// the target world and as the config section holding the coordinates. For example, a
			// player in world_nether whose key holds nether is sent to world nether at
			// nether.X/Y/Z.
			if (!getConfig().contains("Spawn-Of-" + p.getWorld().getName())) {
				p.sendMessage(nospawn);
				return;
			} else {
				String wspawn = getConfig().getString("Spawn-Of-" + p.getWorld().getName());
				World w = Bukkit.getWorld(wspawn);
				double x = getConfig().getDouble(wspawn + ".X");
				double y = getConfig().getDouble(wspawn + ".Y");
				double z = getConfig().getDouble(wspawn + ".Z");
				float yaw = (float) getConfig().getDouble(wspawn + ".Yaw");
				float pitch = (float) getConfig().getDouble(wspawn + ".Pitch");

				p.teleport(new Location(w, x, y, z, yaw, pitch));
				p.sendMessage(spawntp);
			}
		}
	}

	public void setSpawn(Player p) {
		if (isPerWorldSpawn) {
			// Reuses the section name stored under Spawn-Of-<world>, so it writes where
			// sendToSpawn reads; this method never creates that mapping key itself.
			String wspawn = getConfig().getString("Spawn-Of-" + p.getWorld().getName());
			double x = p.getLocation().getX();
			double y = p.getLocation().getY();
			double z = p.getLocation().getZ();
			// Yaw and pitch are stored as doubles and cast back to float when read in sendToSpawn.
			double yaw = p.getLocation().getYaw();
			double pitch = p.getLocation().getPitch();
			getConfig().set(wspawn + ".X", x);
			getConfig().set(wspawn + ".Y", y);
			getConfig().set(wspawn + ".Z", z);
			getConfig().set(wspawn + ".Yaw", yaw);
			getConfig().set(wspawn + ".Pitch", pitch);
			p.sendMessage(spawnSetWorld.replaceAll("%world%", p.getWorld().getName()));
		} else {
			World w = p.getWorld();
			double x = p.getLocation().getX();
			double y = p.getLocation().getY();
			double z = p.getLocation().getZ();
			double yaw = p.getLocation().getYaw();
			double pitch = p.getLocation().getPitch();
			getConfig().set("Spawn-Location.World", w.getName());
			getConfig().set("Spawn-Location.X", x);
			getConfig().set("Spawn-Location.Y", y);
			getConfig().set("Spawn-Location.Z", z);
			getConfig().set("Spawn-Location.Yaw", yaw);
			getConfig().set("Spawn-Location.Pitch", pitch);
			p.sendMessage(spawnSet.replaceAll("%world%", p.getWorld().getName()));
		}
		// Both branches only change the in-memory config, so this write makes the new spawn
		// persist across restarts.
		saveConfig();
	}

}
