package de.torvoDor.booster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de._JuL1En_.bt.main.BoosterCounter;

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
			Files.walk(Paths.get("plugins")).sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
		}
		BoosterCMD.FlyB = BoosterCMD.DropB = BoosterCMD.MobB = BoosterCMD.XPB = BoosterCMD.BreakB = 0;
		Server.start();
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

	@Test
	public void reloadTakesTheChangedPrefix() throws IOException {
		final Path config = Paths.get("plugins/Booster/config.yml");
		Files.write(config, new String(Files.readAllBytes(config), "UTF-8").replace("&6Booster", "&6Neu").getBytes("UTF-8"));
		assertEquals("[console] [Neu] Die Config wurde erfolgreich reloaded\n", run("/btrl"));
		assertEquals("[Alex] [Neu] Die Config wurde erfolgreich reloaded\n", run("perm Alex booster.reload", "Alex /boosterreload"));
		final String list = run("Bob /btrl");
		assertTrue(list.contains("[Bob] [Neu] /booster shop") && !list.contains("/booster give") && !list.contains("reloaded"));
		assertTrue(run("perm Bob Booster.cmds", "Bob /btrl").contains("[Bob] [Neu] /booster give <Spieler> <Anzahl>"));
	}

	@Test
	public void bonusBoosterOncePerCooldown() {
		assertEquals("[console] [Booster] Die Konsole kann das nicht! \n", run("/bonusbooster"));
		assertEquals("[Alex] [Booster] Dazu hast du keine Rechte!\n", run("Alex /bonusbooster"));
		assertEquals("[Alex] [Booster] Du hast deine Bonus-Booster erhalten!\n[world] spawned FIREWORK\n",
				run("perm Alex booster.bonusbooster", "Alex /bonusbooster"));
		final String tomorrow = new SimpleDateFormat("dd.MM.yyyy").format(new Date(System.currentTimeMillis() + 86400000L));
		assertTrue(run("Alex /bonusbooster").contains("erst am " + tomorrow + " um "));
		assertEquals(1, BoosterCounter.getBooster(Bukkit.getPlayer("Alex")));
	}

	@Test
	public void chatInfoGoesToTheAskerAlone() {
		final String chat = run("Bob say hallo", "Alex say ++booster");
		assertTrue(chat.contains("[Alex] [Booster] version: 1.0") && chat.contains("[console] <Bob> hallo"));
		assertFalse(chat.contains("++booster") || chat.contains("[Bob] [Booster]"));
	}
}
