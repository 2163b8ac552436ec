/*
 * Keeps a player's state in fields and prints messages, plus notices of flight changes, effects,
 * experience and opened inventories, to standard output.
 */
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/** Stand-in (stubs/) for Bukkit's Player: prints what it is told and what changes on it. */
public class Player extends LivingEntity implements CommandSender {

	private final String name;
	private final Set<String> permissions = new HashSet<>();
	private final Map<PotionEffectType, PotionEffect> effects = new HashMap<>();
	private final PlayerInventory inventory = new PlayerInventory();
	private GameMode gameMode = GameMode.SURVIVAL;
	private Inventory openInventory;
	private boolean op;
	private boolean allowFlight;

	public Player(final String name, final World world) {
		super(EntityType.PLAYER, world, null);
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	/** The UUID of an offline-mode server, the same for a name every time. */
	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(final boolean op) {
		this.op = op;
	}

	public void addPermission(final String node) {
		permissions.add(node.toLowerCase());
	}

	public boolean hasPermission(final String node) {
		return op || permissions.contains(node.toLowerCase());
	}

	@Override
	public void sendMessage(final String message) {
		// Prints to standard output after removing each section sign and the character after it.
		System.out.println("[" + name + "] " + message.replaceAll("§.", ""));
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(final GameMode gameMode) {
		this.gameMode = gameMode;
	}

	public boolean getAllowFlight() {
		return allowFlight;
	}

	public void setAllowFlight(final boolean allowFlight) {
		if (allowFlight != this.allowFlight) {
			sendMessage(allowFlight ? "(may fly)" : "(may no longer fly)");
		}
		this.allowFlight = allowFlight;
	}

	public void addPotionEffect(final PotionEffect effect) {
		effects.put(effect.getType(), effect);
		sendMessage("(effect " + effect + ")");
	}

	public void removePotionEffect(final PotionEffectType type) {
		if (effects.remove(type) != null) {
			sendMessage("(effect " + type + " removed)");
		}
	}

	public boolean hasPotionEffect(final PotionEffectType type) {
		return effects.containsKey(type);
	}

	/**
	 * Only prints the amount; the player's experience does not change.
	 */
	public void giveExp(final int amount) {
		sendMessage("(gains " + amount + " experience)");
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	/**
	 * Does nothing here.
	 */
	public void updateInventory() {
	}

	public Inventory getOpenInventory() {
		return openInventory;
	}

	public void openInventory(final Inventory inventory) {
		openInventory = inventory;
		sendMessage("(opens " + inventory + ")");
	}

	public void closeInventory() {
		openInventory = null;
	}
}
