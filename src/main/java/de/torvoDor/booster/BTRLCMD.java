/*
 * Handles the boosterreload command. The console, and any player with booster.reload,
 * booster.admin or operator status, reloads the configuration through Main.reload. Other players
 * get a list of booster commands instead. The constructor sets this instance as the command's
 * executor, so building it once at plugin startup is what turns the command on.
 */
package de.torvoDor.booster;

import de._JuL1En_.bt.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class BTRLCMD implements CommandExecutor {

	private Main plugin;

	@Override
	public boolean onCommand(final CommandSender sender, final Command cmd, final String label, final String[] args) {
		if (sender instanceof Player) {
			final Player p = (Player) sender;
			// Any one of the three grants the reload; only a player who has none of them gets the
			// help text.
			if (!p.hasPermission("booster.reload") && !p.hasPermission("booster.admin") && !p.isOp()) {
				// Admin and op are already known to be false here, so only Booster.cmds decides
				// between the short list and the longer one with extra commands.
				if (!p.hasPermission("Booster.cmds") && !p.hasPermission("booster.admin") && !p.isOp()) {
					p.sendMessage(
							Main.Prefix + "§cBitte benutzte folgende Befehle");
					p.sendMessage(" ");
					p.sendMessage(Main.Prefix + "§e/booster see");
					p.sendMessage(Main.Prefix + "§e/booster Fly");
					p.sendMessage(Main.Prefix + "§e/booster Break");
					p.sendMessage(Main.Prefix + "§e/booster Drops");
					p.sendMessage(Main.Prefix + "§e/booster XP");
					p.sendMessage(Main.Prefix + "§e/booster Mobs");
					p.sendMessage(Main.Prefix + "§e/booster shop");
				} else {
					p.sendMessage(
							Main.Prefix + "§cBitte benutzte folgende Befehle");
					p.sendMessage(" ");
					p.sendMessage(Main.Prefix + "§e/booster see");
					p.sendMessage(Main.Prefix + "§e/booster Fly");
					p.sendMessage(Main.Prefix + "§e/booster Break");
					p.sendMessage(Main.Prefix + "§e/booster Drops");
					p.sendMessage(Main.Prefix + "§e/booster XP");
					p.sendMessage(Main.Prefix + "§e/booster Mobs");
					p.sendMessage(Main.Prefix + "§e/booster shop");
					p.sendMessage(" ");
					p.sendMessage(Main.Prefix
							+ "§8----§c Nur mit Permission §aBooster.cmds §csichtbar!!!§8----");
					p.sendMessage(Main.Prefix + "§e/boosterreload [btrl]");
					p.sendMessage(Main.Prefix + "§e/booster see <Spieler>");
					p.sendMessage(Main.Prefix + "§e/booster giveall <Anzahl>");
					p.sendMessage(Main.Prefix + "§e/booster set <Spieler> <Anzahl>");
					p.sendMessage(Main.Prefix + "§e/booster give <Spieler> <Anzahl>");
					p.sendMessage(Main.Prefix + "§e/booster send <Spieler> <Anzahl>");
					p.sendMessage(Main.Prefix + "§e/booster remove <Spieler> <Anzahl>");
				}
			} else {
				Main.reload();
				p.sendMessage(Main.Prefix + "§aDie Config wurde erfolgreich reloaded");
			}
		} else {
			// Any sender that is not a player, such as the console, reloads without a permission
			// check.
			Main.reload();
			Bukkit.getConsoleSender()
					.sendMessage(Main.Prefix + "§aDie Config wurde erfolgreich reloaded");
		}
		// Returning true on every path stops Bukkit from also printing the command's usage text.
		return true;
	}

	public BTRLCMD(final Main plugin) {
		this.plugin = plugin;
		// getCommand returns null when boosterreload is not declared in plugin.yml, so that
		// declaration must exist before this runs.
		plugin.getCommand("boosterreload").setExecutor(this);
	}
}
