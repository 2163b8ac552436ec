package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerExpChangeEvent;
import org.bukkit.event.player.PlayerGameModeChangeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Stand-in (stubs/) for the Minecraft server with Vault: loads the plugin that plugin.yml names and
 * runs the actions read from standard input, one a line (see README.md). Messages lose their
 * colour codes and are printed as [NAME] text or [console] text.
 */
public class Server {

	final CommandSender console = message -> System.out.println("[console] " + message.replaceAll("§.", ""));
	final BukkitScheduler scheduler = new BukkitScheduler();
	final Map<String, Player> players = new LinkedHashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final ServicesManager servicesManager = new ServicesManager();
	private final Map<String, Command> commands = new HashMap<>();
	private final World world = new World();

	public static void main(final String[] args) throws Exception {
		final Server server = start();
		final BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			server.run(line);
		}
	}

	@SuppressWarnings("unchecked")
	public static Server start() throws ReflectiveOperationException {
		final Server server = new Server();
		Bukkit.setServer(server);
		server.servicesManager.register(Economy.class, new Economy());
		final Plugin vault = new Plugin();
		server.pluginManager.addPlugin("Vault", vault);
		vault.setEnabled(true);
		final PluginDescriptionFile description = new PluginDescriptionFile(Server.class.getResourceAsStream("/plugin.yml"));
		for (final Map.Entry<String, Map<String, Object>> entry : description.getCommands().entrySet()) {
			final Command command = new Command();
			server.commands.put(entry.getKey(), command);
			for (final String alias : (List<String>) entry.getValue().getOrDefault("aliases", new ArrayList<>())) {
				server.commands.put(alias, command);
			}
		}
		final Plugin plugin = (Plugin) Class.forName(description.getMain()).newInstance();
		server.pluginManager.addPlugin(description.getName(), plugin);
		plugin.setEnabled(true);
		return server;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	public Command getPluginCommand(final String name) {
		return commands.get(name);
	}

	/** Runs one action; a tick passes after it. */
	public void run(final String line) {
		final String text = line.trim();
		final String[] words = text.split(" +");
		final boolean byServer = words[0].matches("op|perm|money");
		if (words[0].equals("wait")) {
			for (int tick = 20 * Integer.parseInt(words[1]); tick > 0; tick--) {
				scheduler.tick();
			}
		} else if (words[0].startsWith("/")) {
			dispatch(console, text.substring(1));
		} else if (words.length > 1) {
			act(join(words[byServer ? 1 : 0]), byServer ? words[0] : words[1], words, text);
		}
		scheduler.tick();
	}

	private Player join(final String name) {
		Player player = players.get(name);
		if (player == null) {
			players.put(name, player = new Player(name, world));
			pluginManager.callEvent(new PlayerJoinEvent(player));
		}
		return player;
	}

	private void act(final Player player, final String action, final String[] words, final String line) {
		switch (action) {
		case "op":
			player.setOp(true);
			break;
		case "perm":
			player.addPermission(words[2]);
			break;
		case "money":
			servicesManager.load(Economy.class).depositPlayer(player, Double.parseDouble(words[2]));
			break;
		case "say":
			final AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(player, line.substring(line.indexOf(" say ") + 5));
			pluginManager.callEvent(chat);
			if (!chat.isCancelled()) {
				// Bukkit formats the line with the event's format and sends it only to its
				// recipients; this stub broadcasts "<name> message" to everyone.
				Bukkit.broadcastMessage("<" + player.getName() + "> " + chat.getMessage());
			}
			break;
		case "hold":
			final ItemStack item = new ItemStack(Material.valueOf(words[2]));
			if (words.length > 3) {
				item.getItemMeta().addEnchant(Enchantment.SILK_TOUCH, 1, true);
			}
			player.getInventory().setItemInHand(item);
			break;
		case "break":
			final Block block = new Block(Material.valueOf(words[2]), world);
			final BlockBreakEvent broken = new BlockBreakEvent(block, player);
			pluginManager.callEvent(broken);
			// the block drops itself unless a handler cancelled the break or took the block away
			if (!broken.isCancelled() && block.getType() != Material.AIR) {
				world.dropItemNaturally(block.getLocation(), new ItemStack(block.getType()));
			}
			break;
		case "kill":
			final List<ItemStack> drops = new ArrayList<>();
			for (int i = 3; i < words.length; i++) {
				drops.add(new ItemStack(Material.valueOf(words[i])));
			}
			final LivingEntity mob = new LivingEntity(EntityType.valueOf(words[2]), world, player);
			pluginManager.callEvent(new EntityDeathEvent(mob, drops));
			for (final ItemStack drop : drops) {
				world.dropItemNaturally(mob.getLocation(), drop);
			}
			break;
		case "xp":
			final PlayerExpChangeEvent exp = new PlayerExpChangeEvent(player, Integer.parseInt(words[2]));
			pluginManager.callEvent(exp);
			player.giveExp(exp.getAmount());
			break;
		case "click":
			if (player.getOpenInventory() != null) {
				pluginManager.callEvent(new InventoryClickEvent(player, Integer.parseInt(words[2]),
						words.length > 3 ? ClickType.SHIFT_LEFT : ClickType.LEFT));
			}
			break;
		case "world":
			pluginManager.callEvent(new PlayerChangedWorldEvent(player));
			break;
		case "gamemode":
			// Bukkit's event also carries the new mode and can be cancelled; here it has no mode
			// and the mode changes regardless.
			pluginManager.callEvent(new PlayerGameModeChangeEvent(player));
			player.setGameMode(GameMode.valueOf(words[2]));
			break;
		case "respawn":
			// Only the event fires here; a real death and respawn would have cleared the player's
			// potion effects.
			pluginManager.callEvent(new PlayerRespawnEvent(player));
			break;
		default:
			if (action.startsWith("/")) {
				dispatch(player, line.substring(line.indexOf('/') + 1));
			}
		}
	}

	/** Runs a command as a server does: its executor, and its usage when that returns false. */
	private void dispatch(final CommandSender sender, final String text) {
		final String[] words = text.split(" +");
		final Command command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command");
		} else if (!command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
			// This prints only "/label"; Bukkit sends the command's plugin.yml usage, with
			// <command> replaced by the label.
			sender.sendMessage("/" + words[0]);
		}
	}
}
