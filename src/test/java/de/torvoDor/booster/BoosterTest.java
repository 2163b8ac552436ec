/*
 * Each test wipes the plugins folder, zeroes the static booster tallies and starts a fresh server
 * through Server.start, which enables the plugin. It then feeds action lines through run and
 * asserts on the printed output and on counts read back from Booster.yml. The tallies and the
 * count file both outlive a test, which is why start resets them first. Timed boosters are ended
 * with "wait 600", which advances the scheduler by 600 seconds of ticks.
 */
package de.torvoDor.booster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de._JuL1En_.bt.main.BoosterCounter;
import de._JuL1En_.bt.main.Main;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The plugin's jobs, through the stand-in server as its start loads the plugin. */
public class BoosterTest {

	private final PrintStream stdout = System.out;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	@Before
	public void start() throws Exception {
		if (new File("plugins").exists()) {
			// Reverse order deletes each file before its folder, since walk lists a folder ahead
			// of its contents.
			Files.walk(Paths.get("plugins")).sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
		}
		BoosterCMD.FlyB = BoosterCMD.DropB = BoosterCMD.MobB = BoosterCMD.XPB = BoosterCMD.BreakB = 0;
		Server.start();
		// The output is redirected after start, and run resets the buffer, so each result holds
		// only the output of its own lines.
		System.setOut(new PrintStream(out, true));
	}

	@After
	public void restore() {
		System.setOut(stdout);
	}

	private String run(final String... lines) {
		out.reset();
		for (final String line : lines) {
			Bukkit.getServer().run(line);
		}
		return out.toString();
	}

	private static int count(final String player) {
		return BoosterCounter.getBooster(Bukkit.getPlayer(player));
	}

	@Test
	public void reloadTakesTheChangedPrefix() throws IOException {
		final Path config = Paths.get("plugins/Booster/config.yml");
		// Changes the prefix in config.yml on disk, so only a reload can show "[Neu]".
		Files.write(config, new String(Files.readAllBytes(config), "UTF-8").replace("&6Booster", "&6Neu").getBytes("UTF-8"));
		assertEquals("[console] [Neu] Die Config wurde erfolgreich reloaded\n", run("/btrl"));
		assertEquals("[Alex] [Neu] Die Config wurde erfolgreich reloaded\n", run("perm Alex booster.reload", "Alex /boosterreload"));
		final String list = run("Bob /btrl");
		// Without booster.reload, /btrl lists the commands instead, and the give line shows only
		// with Booster.cmds.
		assertTrue(list.contains("[Bob] [Neu] /booster shop") && !list.contains("/booster give") && !list.contains("reloaded"));
		assertTrue(run("perm Bob Booster.cmds", "Bob /btrl").contains("[Bob] [Neu] /booster give <Spieler> <Anzahl>"));
	}

	@Test
	public void bonusBoosterOncePerCooldown() {
		assertEquals("[console] [Booster] Die Konsole kann das nicht! \n", run("/bonusbooster"));
		assertEquals("[Alex] [Booster] Dazu hast du keine Rechte!\n", run("Alex /bonusbooster"));
		assertEquals("[Alex] [Booster] Du hast deine Bonus-Booster erhalten!\n[world] spawned FIREWORK\n",
				run("perm Alex booster.bonusbooster", "Alex /bonusbooster"));
		// 86400000 ms is one day, so the refusal names tomorrow's date as the next allowed use.
		final String tomorrow = new SimpleDateFormat("dd.MM.yyyy").format(new Date(System.currentTimeMillis() + 86400000L));
		assertTrue(run("Alex /bonusbooster").contains("erst am " + tomorrow + " um "));
		assertEquals(1, BoosterCounter.getBooster(Bukkit.getPlayer("Alex")));
	}

	@Test
	public void chatInfoGoesToTheAskerAlone() {
		final String chat = run("Bob say hallo", "Alex say ++booster");
		assertTrue(chat.contains("[Alex] [Booster] version: 1.0") && chat.contains("[console] <Bob> hallo"));
		// The ++booster line is swallowed and answered to Alex only, while ordinary chat still
		// reaches everyone.
		assertFalse(chat.contains("++booster") || chat.contains("[Bob] [Booster]"));
	}

	@Test
	public void dropsBoosterSpendsOneAndRunsOut() {
		run("perm Alex booster.bonusbooster", "Alex /bonusbooster", "op Bob", "Bob /booster give Alex 1");
		// One booster from the bonus plus one given makes 2, and the argument is matched in any
		// case.
		assertEquals("[Alex] [Booster] Du hast 2 Booster\n", run("Alex /booster SEE"));
		run("Alex /booster Drops", "Alex /booster drops");
		// Both activations run at once, so the tally is 2 and Alex has none left.
		assertEquals(Integer.valueOf(2), BoosterCMD.DropB);
		assertTrue(run("Alex /booster Drops").contains("[Alex] [Booster] Du hast keine Booster mehr!"));
		assertEquals(Integer.valueOf(2), BoosterCMD.DropB);
		assertTrue(run("wait 600").contains("[Alex] [Booster] Der Drop-Booster ist abgelaufen!"));
		assertEquals(Integer.valueOf(0), BoosterCMD.DropB);
	}

	@Test
	public void flyAndBreakReachEveryoneUntilTheyRunOut() {
		// Carl joins in creative before Fly starts; Bob, as op, spends none of his one booster.
		run("op Bob", "Bob /booster give Bob 1", "Carl gamemode CREATIVE", "Bob /booster Fly", "Bob /booster Break");
		final Player bob = Bukkit.getPlayer("Bob");
		assertTrue(bob.getAllowFlight() && bob.hasPotionEffect(PotionEffectType.FAST_DIGGING));
		assertEquals(1, count("Bob"));
		run("wait 600");
		assertFalse(bob.getAllowFlight() || bob.hasPotionEffect(PotionEffectType.FAST_DIGGING));
		// Only survival and adventure players lose flight at expiry, so creative Carl keeps it.
		assertTrue(Bukkit.getPlayer("Carl").getAllowFlight());
	}

	@Test
	public void shopSellsForMoneyAndOpsOwnUnlimited() {
		run("money Alex 150", "Alex /booster shop");
		// Slot 2 costs Alex 100 of 150, leaving 50, which is too little for slot 4.
		assertTrue(run("Alex click 2").contains("[Alex] [Booster] Du hast dir 1 Booster gekauft!"));
		assertTrue(run("Alex /booster shop", "Alex click 4").contains("[Alex] [Booster] Du hast nicht genug Geld!"));
		assertEquals(50, Main.eco.getBalance(Bukkit.getPlayer("Alex")), 0);
		assertEquals(1, count("Alex"));
		// Ops get the unlimited message and keep their money and their count.
		assertTrue(run("op Bob", "money Bob 500", "Bob /booster shop", "Bob click 6").contains("Du besitzt unendlich Booster"));
		assertEquals(500, Main.eco.getBalance(Bukkit.getPlayer("Bob")), 0);
		assertEquals(0, count("Bob"));
		Bukkit.getServer().getPluginManager().getPlugin("Vault").setEnabled(false);
		run("Bob /booster shop");
		// With Vault disabled, a click in the Booster Shop is still cancelled but one in another
		// chest is not; the events are built by hand so isCancelled can be read.
		Bukkit.getPlayer("Alex").openInventory(new Inventory("Truhe", 9));
		final InventoryClickEvent shop = new InventoryClickEvent(Bukkit.getPlayer("Bob"), 2, ClickType.LEFT);
		final InventoryClickEvent chest = new InventoryClickEvent(Bukkit.getPlayer("Alex"), 2, ClickType.LEFT);
		Bukkit.getServer().getPluginManager().callEvent(shop);
		Bukkit.getServer().getPluginManager().callEvent(chest);
		assertTrue(shop.isCancelled() && !chest.isCancelled());
	}

	@Test
	public void adminCommandsChangeCounts() {
		run("op Bob");
		assertTrue(run("Alex /booster give Bob 1").contains("[Alex] [Booster] Dazu hast du keine Rechte!"));
		assertTrue(run("Bob /booster give Dora 1").contains("Der Spieler Dora ist nicht online!"));
		assertTrue(run("Bob /booster give Alex zwei").contains("zwei ist keine gültige Anzahl!"));
		// giveall 2 gives each player 2; Alex then goes to 7, then 4, and to 5 after Bob sends 1,
		// which leaves Bob with 1.
		run("Bob /booster giveall 2", "Bob /booster give Alex 5", "Bob /booster remove Alex 3", "Bob /booster send Alex 1");
		assertEquals(5, count("Alex"));
		assertEquals(1, count("Bob"));
		assertTrue(run("Bob /booster send Alex 2").contains("[Bob] [Booster] Du hast nicht genug Booster!"));
		assertTrue(run("Bob /booster set Alex 9", "Bob /booster see Alex").contains("[Bob] [Booster] Alex hat 9 Booster"));
	}

	@Test
	public void dropsBoosterMultipliesOresInSurvivalWithoutSilkTouch() {
		run("op Bob", "Bob /booster Drops", "Alex hold DIAMOND_PICKAXE");
		// With a plain pickaxe Alex gets 6 INK_SACK:4 per lapis ore and 2 ingots per iron ore,
		// each with an orb; Bob holding nothing, a silk-touch pickaxe and creative mode each drop
		// the ore itself.
		assertEquals("[world] spawned EXPERIENCE_ORB\n[world] dropped 6 INK_SACK:4\n", run("Alex break LAPIS_ORE"));
		assertEquals("[world] spawned EXPERIENCE_ORB\n[world] dropped 2 IRON_INGOT\n", run("Alex break IRON_ORE"));
		assertEquals("[world] dropped 1 IRON_ORE\n", run("Bob break IRON_ORE"));
		assertEquals("[world] dropped 1 IRON_ORE\n", run("Alex hold DIAMOND_PICKAXE silk", "Alex break IRON_ORE"));
		assertEquals("[world] dropped 1 IRON_ORE\n", run("Alex hold DIAMOND_PICKAXE", "Alex gamemode CREATIVE", "Alex break IRON_ORE"));
	}

	@Test
	public void mobsAndXpBoostersMultiply() {
		run("op Bob", "Bob /booster Mobs", "Bob /booster XP", "op Alex");
		// The zombie's flesh is dropped twice, but for the horse only the leather is.
		assertEquals("[world] dropped 1 ROTTEN_FLESH\n[world] dropped 1 ROTTEN_FLESH\n", run("Alex kill ZOMBIE ROTTEN_FLESH"));
		assertEquals("[world] dropped 1 LEATHER\n[world] dropped 1 LEATHER\n[world] dropped 1 ROTTEN_FLESH\n", run("Alex kill HORSE LEATHER ROTTEN_FLESH"));
		assertEquals("[Alex] (gains 10 experience)\n", run("Alex xp 5"));
	}

	@Test
	public void flyBoosterGrantsFlightWhileItRuns() {
		run("op Bob", "Bob /booster Fly", "op Alex");
		final Player alex = Bukkit.getPlayer("Alex");
		// Alex joins after Fly starts and still gets flight, then regains it on a world change,
		// the switch to adventure mode and a respawn.
		assertTrue(alex.getAllowFlight());
		for (final String action : new String[] { "Alex world", "Alex gamemode ADVENTURE", "Alex respawn" }) {
			alex.setAllowFlight(false);
			run(action);
			assertTrue(action, alex.getAllowFlight());
		}
		run("wait 600", "op Carl");
		// After expiry Carl, joining now, gets no flight, and Alex's is gone.
		assertFalse(alex.getAllowFlight() || Bukkit.getPlayer("Carl").getAllowFlight());
		alex.setAllowFlight(true);
		run("Alex world");
		assertFalse(alex.getAllowFlight());
		alex.setAllowFlight(true);
		// Flight set by hand must be gone after the switch to creative and a respawn, yet kept
		// after a later respawn and world change in creative.
		run("Alex gamemode CREATIVE", "Alex respawn");
		assertFalse(alex.getAllowFlight());
		alex.setAllowFlight(true);
		run("Alex respawn", "Alex world");
		assertTrue(alex.getAllowFlight());
	}

	@Test
	public void breakBoosterGivesHasteOnJoinAndRespawn() {
		run("op Bob", "Bob /booster Break", "Bob /booster Break", "op Alex");
		final Player alex = Bukkit.getPlayer("Alex");
		// Two Break boosters run, and Alex, joining later, gets Haste; a respawn gives it back
		// after removal.
		assertTrue(alex.hasPotionEffect(PotionEffectType.FAST_DIGGING));
		alex.removePotionEffect(PotionEffectType.FAST_DIGGING);
		run("Alex respawn");
		assertTrue(alex.hasPotionEffect(PotionEffectType.FAST_DIGGING));
		run("wait 600");
		// After expiry, a short Haste from elsewhere is taken away on respawn.
		alex.addPotionEffect(new PotionEffect(PotionEffectType.FAST_DIGGING, 20, 1));
		run("Alex respawn");
		assertFalse(alex.hasPotionEffect(PotionEffectType.FAST_DIGGING));
	}
}
