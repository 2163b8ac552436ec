/*
 * Lets a player claim bonus boosters once per cooldown. onCommand checks booster.bonusbooster and
 * compares the player's stored next-claim time in plugins/Booster/BonusBooster.yml with the
 * current time. When that time has passed, it adds the configured boosters through BoosterCounter,
 * stores a new time through SetTime and spawns a firework. The YAML keys each next-claim time by
 * UUID string and keeps names under Name.<UUID>, and both methods reread the file on every call.
 */
package de.torvoDor.booster;

import de._JuL1En_.bt.main.BoosterCounter;
import de._JuL1En_.bt.main.Main;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.inventory.meta.FireworkMeta;

public class BonusBooster implements CommandExecutor {

	private Main plugin;

	public BonusBooster(final Main plugin) {
		this.plugin = plugin;
		plugin.getCommand("bonusbooster").setExecutor(this);
	}

	/**
	 * Writes the next claim time as now plus number seconds, e.g. number 3600 sets it one hour
	 * ahead; the name is stored under Name.<UUID>.
	 */
	public void SetTime(final UUID player, final int number, final Player p) {
		final String playerName = p.getName();
		final File file = new File("plugins/Booster/BonusBooster.yml");
		// loadConfiguration returns an empty configuration if the file is missing; the relative
		// path resolves against the server's working directory.
		final YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		cfg.set("Name." + p.getUniqueId(), playerName);
		// stores the point in time (millis) from which the bonus booster can be claimed again
		cfg.set(player.toString(), System.currentTimeMillis() + number * 1000L);
		try {
			// Saving writes every player's entries back, because the whole file was loaded first.
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onCommand(final CommandSender sender, final Command cmd, final String label, final String[] args) {
		final File file = new File("plugins/Booster/BonusBooster.yml");
		final YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		if (sender instanceof Player) {
			final Player p = (Player) sender;
			// getLong returns 0 for a player with no entry; this date only feeds time_not_over,
			// which is sent only when the stored time is not yet past.
			final Date date = new Date(cfg.getLong(p.getUniqueId().toString()));
			final String dateForm = new SimpleDateFormat("dd.MM.yyyy").format(date);
			final String dateJava = new SimpleDateFormat("HH:mm").format(date);
			// The Bonusbooster message keys must exist in config.yml, since getString returns null
			// for a missing key; & becomes § so the texts can use colour codes.
			final String nachricht = plugin.getConfig().getString("Bonusbooster.message").replace("&", "§");
			// If either key is missing, getInt gives 0, which means no boosters are added and the
			// cooldown is zero.
			final int count = plugin.getConfig().getInt("Bonusbooster.booster");
			final int time = plugin.getConfig().getInt("Bonusbooster.time_in_sec");
			final String no_perm = plugin.getConfig().getString("Bonusbooster.no_perm").replace("&", "§");
			final String time_not_over = plugin.getConfig().getString("Bonusbooster.time_not_over").replace("&", "§")
					.replace("[DATE]", dateForm).replace("[TIME]", dateJava);
			if (!p.hasPermission("booster.bonusbooster")) {
				p.sendMessage(Main.Prefix + no_perm);
			} else if (cfg.contains(p.getUniqueId().toString())) {
				if (cfg.get(p.getUniqueId().toString()) != null) {
					// The check is strictly earlier than now, so a stored time equal to now still
					// blocks; for example, a stored 1,000,000 ms against a current 1,000,500 ms
					// grants the claim.
					if (cfg.getLong(p.getUniqueId().toString()) < System.currentTimeMillis()) {
						p.sendMessage(Main.Prefix + nachricht);
						BoosterCounter.addBooster(p, count);
						this.SetTime(p.getUniqueId(), time, p);
						// The firework carries one large green ball that fades to red, with
						// flicker and trail.
						final Firework f = p.getWorld().spawn(p.getLocation(), Firework.class);
						final FireworkEffect effect = FireworkEffect.builder().withColor(Color.GREEN).flicker(true)
								.trail(true).withFade(Color.RED).with(FireworkEffect.Type.BALL_LARGE).build();
						final FireworkMeta meta = f.getFireworkMeta();
						meta.addEffect(effect);
						meta.setPower(1);
						f.setFireworkMeta(meta);
					} else {
						p.sendMessage(Main.Prefix + time_not_over);
					}
				} else {
					// Reached when the UUID key exists but holds null; this case is treated like a
					// first claim.
					p.sendMessage(Main.Prefix + nachricht);
					BoosterCounter.addBooster(p, count);
					this.SetTime(p.getUniqueId(), time, p);
					final Firework f = p.getWorld().spawn(p.getLocation(), Firework.class);
					final FireworkEffect effect = FireworkEffect.builder().withColor(Color.GREEN).flicker(true)
							.trail(true).withFade(Color.RED).with(FireworkEffect.Type.BALL_LARGE).build();
					final FireworkMeta meta = f.getFireworkMeta();
					meta.addEffect(effect);
					meta.setPower(1);
					f.setFireworkMeta(meta);
				}
			} else {
				// A player with no stored time has never claimed, so the claim is granted at once.
				p.sendMessage(Main.Prefix + nachricht);
				BoosterCounter.addBooster(p, count);
				this.SetTime(p.getUniqueId(), time, p);
				final Firework f = p.getWorld().spawn(p.getLocation(), Firework.class);
				final FireworkEffect effect = FireworkEffect.builder().withColor(Color.GREEN).flicker(true).trail(true)
						.withFade(Color.RED).with(FireworkEffect.Type.BALL_LARGE).build();
				final FireworkMeta meta = f.getFireworkMeta();
				meta.addEffect(effect);
				meta.setPower(1);
				f.setFireworkMeta(meta);
			}
		} else {
			// Only players can claim, because the boosters and the cooldown are tied to a player's
			// UUID.
			Bukkit.getConsoleSender()
					.sendMessage(Main.Prefix + "§cDie Konsole kann das nicht! ");
		}
		return true;
	}

}
