package de._JuL1En_.bt.main;

import de.torvoDor.booster.BTRLCMD;
import de.torvoDor.booster.BonusBooster;
import de.torvoDor.booster.BoosterCMD;
import de.torvoDor.booster.BoosterListener;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plugin's main class: writes the default config.yml, takes Vault's economy and creates the
 * commands and the listener, each of which registers itself.
 */
public class Main extends JavaPlugin {

	public static String Prefix;
	public static String Mversion;
	public static Economy eco;
	private static Main plugin;

	@Override
	public void onEnable() {
		// Must be set first, because reload() reads the config through it.
		plugin = this;
		saveDefaultConfig();
		// Runs after saveDefaultConfig(), so a first start already finds Prefix in config.yml.
		reload();
		Mversion = getDescription().getVersion();
		eco = getServer().getServicesManager().load(Economy.class);
		new BoosterCMD(this);
		new BTRLCMD(this);
		new BonusBooster(this);
		new BoosterListener(this);
	}

	/** Reads config.yml again, and the prefix of every message with it. */
	public static void reload() {
		plugin.reloadConfig();
		// Turns the config's & colour codes into Minecraft's § codes, e.g. "&6Booster" becomes
		// "§6Booster".
		Prefix = plugin.getConfig().getString("Prefix").replace("&", "§");
	}
}
