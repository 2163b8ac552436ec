/*
 * Routes /booster on its lowercased first argument: a lone see, shop or booster name acts for the
 * sender, while the longer forms of see, giveall, set, give, send and remove go to the
 * permission-checked manage. activate spends a booster, raises a tally through count and schedules
 * the matching decrease, so overlapping activations stack and each expires on its own.
 */
package de.torvoDor.booster;

import de._JuL1En_.bt.main.BoosterCounter;
import de._JuL1En_.bt.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Executor for /booster: shows and manages the players' boosters, opens the Booster Shop and
 * activates the server-wide boosters; FlyB, DropB, MobB, XPB and BreakB count the running ones,
 * which BoosterListener applies.
 */
public class BoosterCMD implements CommandExecutor {

	/**
	 * These count running activations and are not flags: two Drops activations make DropB 2, and
	 * it is back to 0 once both expire.
	 */
	public static Integer FlyB = 0, DropB = 0, MobB = 0, XPB = 0, BreakB = 0;

	private Main plugin;

	public BoosterCMD(final Main plugin) {
		this.plugin = plugin;
		plugin.getCommand("booster").setExecutor(this);
	}

	@Override
	public boolean onCommand(final CommandSender sender, final Command cmd, final String label, final String[] args) {
		if (!(sender instanceof Player)) {
			Bukkit.getConsoleSender().sendMessage(Main.Prefix + "§cDie Konsole kann das nicht! ");
			return true;
		}
		final Player p = (Player) sender;
		// No arguments gives an empty sub, which no branch matches, so the usage line is sent;
		// lowercasing lets "SEE" or "Drops" work.
		final String sub = args.length == 0 ? "" : args[0].toLowerCase();
		if (args.length == 1 && sub.equals("see")) {
			p.sendMessage(Main.Prefix + "§aDu hast §e" + BoosterCounter.getBooster(p) + " §aBooster");
		} else if (args.length == 1 && sub.equals("shop")) {
			final Inventory shop = Bukkit.createInventory(p, 9, "Booster Shop");
			for (int i = 1; i <= 3; i++) {
				final ItemStack item = new ItemStack(Material.EMERALD);
				final ItemMeta meta = item.getItemMeta();
				meta.setDisplayName(plugin.getConfig().getString("Booster-Shop.Block_" + i + ".block_message_1").replace("&", "§"));
				item.setItemMeta(meta);
				// The loop runs i from 1 to 3 and fills slots 2, 4 and 6; each display name needs
				// its own config path.
				shop.setItem(2 * i, item);
			}
			p.openInventory(shop);
		} else if (args.length == 1 && sub.matches("fly|break|drops|xp|mobs")) {
			// Maps to the capitalised name used in config keys and in count's switch, so "drops"
			// reads Drop-Booster.time_in_sec.
			activate(p, sub.equals("fly") ? "Fly" : sub.equals("break") ? "Break" : sub.equals("drops") ? "Drop" : sub.equals("xp") ? "XP" : "Mob");
		} else if (sub.matches("see|giveall|set|give|send|remove") && args.length == (sub.matches("see|giveall") ? 2 : 3)) {
			manage(p, sub, args);
		} else {
			p.sendMessage(Main.Prefix + "§cBitte benutze /booster <see|Fly|Break|Drops|XP|Mobs|shop>");
		}
		return true;
	}

	/** Spends one of the player's boosters (none for admins) on the booster of that name, for its time_in_sec. */
	private void activate(final Player p, final String name) {
		// Holders of booster.admin and ops skip the count check and spend nothing.
		if (!p.hasPermission("booster.admin") && !p.isOp()) {
			if (BoosterCounter.getBooster(p) < 1) {
				p.sendMessage(Main.Prefix + "§cDu hast keine Booster mehr!");
				return;
			}
			BoosterCounter.removeBooster(p, 1);
		}
		// A missing key gives 0, so the booster ends on the next tick.
		final int time = plugin.getConfig().getInt(name + "-Booster.time_in_sec");
		count(name, 1, time);
		Bukkit.broadcastMessage(Main.Prefix + "§e" + p.getName() + " §ahat den §e" + name + "-Booster §afür §e" + time + " §aSekunden aktiviert!");
		// The task captures this activation's name and time, so it undoes exactly its own +1; at
		// 20 ticks a second, 30 seconds is 600 ticks.
		Bukkit.getScheduler().runTaskLater(plugin, () -> {
			count(name, -1, time);
			Bukkit.broadcastMessage(Main.Prefix + "§cDer §e" + name + "-Booster §cist abgelaufen!");
		}, time * 20L);
	}

	/** Counts a running booster in or out, giving or taking every online player's flight or Haste. */
	private static void count(final String name, final int by, final int time) {
		switch (name) {
		case "Fly":
			FlyB += by;
			for (final Player o : Bukkit.getOnlinePlayers()) {
				// Flight stays on while any Fly booster runs; at 0, only survival and adventure
				// players lose it, so creative and spectator flight is untouched.
				if (FlyB != 0) {
					o.setAllowFlight(true);
				} else if (o.getGameMode() == GameMode.SURVIVAL || o.getGameMode() == GameMode.ADVENTURE) {
					o.setAllowFlight(false);
				}
			}
			break;
		case "Break":
			BreakB += by;
			for (final Player o : Bukkit.getOnlinePlayers()) {
				// Each activation reapplies Haste at amplifier 50 for its own time; it is removed
				// only once BreakB reaches 0, so an earlier expiry keeps a later one's Haste.
				if (by > 0) {
					o.addPotionEffect(new PotionEffect(PotionEffectType.FAST_DIGGING, time * 20, 50));
				} else if (BreakB == 0) {
					o.removePotionEffect(PotionEffectType.FAST_DIGGING);
				}
			}
			break;
		case "Drop":
			DropB += by;
			break;
		case "XP":
			XPB += by;
			break;
		default:
			MobB += by;
		}
	}

	/** see <Spieler>, giveall <Anzahl>, and set, give, send or remove <Spieler> <Anzahl>. */
	private void manage(final Player p, final String sub, final String[] args) {
		if (!p.hasPermission("Booster.cmds") && !p.hasPermission("booster.admin") && !p.isOp()) {
			p.sendMessage(Main.Prefix + "§cDazu hast du keine Rechte!");
			return;
		}
		// giveall has no target argument, so the sender stands in and passes the null check.
		final Player t = sub.equals("giveall") ? p : Bukkit.getPlayer(args[1]);
		if (t == null) {
			p.sendMessage(Main.Prefix + "§cDer Spieler §e" + args[1] + " §cist nicht online!");
			return;
		}
		if (sub.equals("see")) {
			p.sendMessage(Main.Prefix + "§e" + t.getName() + " §ahat §e" + BoosterCounter.getBooster(t) + " §aBooster");
			return;
		}
		final String number = args[args.length - 1];
		// At most 9 digits, so parseInt cannot overflow (999999999 is below 2^31-1), and signs or
		// negatives are refused.
		if (!number.matches("\\d{1,9}")) {
			p.sendMessage(Main.Prefix + "§e" + number + " §cist keine gültige Anzahl!");
			return;
		}
		final int n = Integer.parseInt(number);
		switch (sub) {
		case "giveall":
			for (final Player o : Bukkit.getOnlinePlayers()) {
				BoosterCounter.addBooster(o, n);
				o.sendMessage(Main.Prefix + "§aAlle Spieler haben §e" + n + " §aBooster bekommen!");
			}
			return;
		case "send":
			// The sender's own count is checked, ops included.
			if (BoosterCounter.getBooster(p) < n) {
				p.sendMessage(Main.Prefix + "§cDu hast nicht genug Booster!");
				return;
			}
			BoosterCounter.removeBooster(p, n);
			BoosterCounter.addBooster(t, n);
			break;
		case "set":
			BoosterCounter.setBooster(t, n);
			break;
		case "give":
			BoosterCounter.addBooster(t, n);
			break;
		default:
			BoosterCounter.removeBooster(t, n);
		}
		final int now = BoosterCounter.getBooster(t);
		p.sendMessage(Main.Prefix + "§e" + t.getName() + " §ahat jetzt §e" + now + " §aBooster");
		t.sendMessage(Main.Prefix + "§e" + p.getName() + " §ahat deine Booster geändert: du hast jetzt §e" + now + " §aBooster");
	}
}
