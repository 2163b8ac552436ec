/*
 * Stores each player's count under their UUID string, loading the file anew on every read and
 * write, so nothing is cached and a missing entry reads 0; add and remove read, then write the
 * total, and remove floors at 0 (2 minus 5 stores 0).
 */
package de._JuL1En_.bt.main;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/** Each player's count of boosters, kept by UUID in Booster.yml. */
public class BoosterCounter {

	private static final File file = new File("plugins/Booster/Booster.yml");

	public static int getBooster(final Player p) {
		return YamlConfiguration.loadConfiguration(file).getInt(p.getUniqueId().toString());
	}

	public static void setBooster(final Player p, final int count) {
		final YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		cfg.set(p.getUniqueId().toString(), count);
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void addBooster(final Player p, final int count) {
		setBooster(p, getBooster(p) + count);
	}

	public static void removeBooster(final Player p, final int count) {
		setBooster(p, Math.max(0, getBooster(p) - count));
	}
}
