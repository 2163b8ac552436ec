package de.torvoDor.booster;

import de._JuL1En_.bt.main.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Executor for /booster; FlyB, DropB, MobB, XPB and BreakB count the running boosters that
 * BoosterListener applies.
 */
public class BoosterCMD implements CommandExecutor {

	public static Integer FlyB = 0, DropB = 0, MobB = 0, XPB = 0, BreakB = 0;

	private Main plugin;

	public BoosterCMD(final Main plugin) {
		this.plugin = plugin;
		plugin.getCommand("booster").setExecutor(this);
	}

	@Override
	public boolean onCommand(final CommandSender sender, final Command cmd, final String label, final String[] args) {
		return false;
	}
}
