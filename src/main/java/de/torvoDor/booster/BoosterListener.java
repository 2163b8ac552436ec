/*
 * Applies server-wide boosters, whose levels are held in static Integer fields of BoosterCMD where
 * 0 means off, to players' events, and runs a purchase screen titled "Booster Shop". FlyB controls
 * whether flight is allowed on join, respawn, world change and game mode change, and BreakB adds
 * or removes a haste effect on join and respawn. DropB multiplies ingots and gems from broken
 * ores, MobB multiplies mob drops and XPB multiplies experience gained. The shop charges players
 * through Main.eco and credits boosters through BoosterCounter. Each handler reads the shared
 * static state fresh on every event, so a booster change takes effect on the next event without
 * notifying this listener.
 */
package de.torvoDor.booster;

import de._JuL1En_.bt.main.BoosterCounter;
import de._JuL1En_.bt.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.ExperienceOrb;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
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
import org.bukkit.plugin.PluginManager;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class BoosterListener implements Listener
{
	/**
	 * Owner of the delayed tasks scheduled here and the source of the config values read on join,
	 * respawn and shop clicks.
	 */
	private Main plugin;

	/**
	 * This event fires before the new game mode is applied, so flight is granted in a task that
	 * runs one tick later, after the switch. Setting it immediately could be undone by the mode
	 * change. With no fly booster, flight is cleared for every target mode, unlike the join,
	 * respawn and world handlers, which only clear it for survival and adventure.
	 */
	@EventHandler
	public void onGameModeChange(final PlayerGameModeChangeEvent e)
	{
		final Player player = e.getPlayer();
		if (!BoosterCMD.FlyB.equals(Integer.valueOf(0)))
		{
			Bukkit.getScheduler().scheduleSyncDelayedTask(BoosterListener.this.plugin, new Runnable()
			{
				@Override
				public void run()
				{
					player.setAllowFlight(true);
				}
			});
			
		}
		else
		{
			player.setAllowFlight(false);
			
		}
	}
	
	/**
	 * The grant and its notice are deferred by one tick, like the game mode handler. Creative and
	 * spectator players keep their flight when no booster runs, because only survival and
	 * adventure have it removed.
	 */
	@EventHandler
	public void onWorldChange(PlayerChangedWorldEvent e)
	{
		final Player player = e.getPlayer();
		if (!BoosterCMD.FlyB.equals(Integer.valueOf(0)))
		{
			Bukkit.getScheduler().scheduleSyncDelayedTask(BoosterListener.this.plugin, new Runnable()
			{
				@Override
				public void run()
				{
					player.setAllowFlight(true);
					player.sendMessage(Main.Prefix + "\u00A7aDer Fly-Booster ist noch aktiv, du kannst nun wieder fliegen!");
			
				}
			});
			
		}
		else if ((player.getGameMode() == GameMode.SURVIVAL) || (player.getGameMode() == GameMode.ADVENTURE))
		{
			player.setAllowFlight(false);
			
		}
	}
	
	/**
	 * Both chat triggers are matched case-insensitively and print the same info block. Cancelling
	 * the event keeps the trigger text from being broadcast to other players.
	 */
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e)
	{
		Player player = e.getPlayer();
		String msg = e.getMessage();
		if (msg.equalsIgnoreCase("++booster"))
		{
			player.sendMessage("\u00A7f\u00A7l----------------\u00A74Booster\u00A7f\u00A7l----------------");
			player.sendMessage(" ");
			player.sendMessage(" ");
			player.sendMessage(Main.Prefix + "\u00A7aDas \u00A74Booster \u00A7aPlugin");
			player.sendMessage(Main.Prefix + "\u00A7fcodet by \u00A74 ExampleDev");
			player.sendMessage(Main.Prefix + "\u00A7aversion: " + Main.Mversion);
			player.sendMessage(Main.Prefix + "\u00A7ahttps://booster.example/");
			player.sendMessage(" ");
			player.sendMessage(" ");
			player.sendMessage("\u00A7f\u00A7l----------------\u00A74Booster\u00A7f\u00A7l----------------");
			e.setCancelled(true);
			
		}
	 	else if (msg.equalsIgnoreCase("++bt"))
	 	{
			player.sendMessage("\u00A7f\u00A7l----------------\u00A74Booster\u00A7f\u00A7l----------------");
			player.sendMessage(" ");
			player.sendMessage(" ");
			player.sendMessage(Main.Prefix + "\u00A7aDas \u00A74Booster \u00A7aPlugin");
			player.sendMessage(Main.Prefix + "\u00A7fcodet by \u00A74 ExampleDev");
			player.sendMessage(Main.Prefix + "\u00A7aversion: " + Main.Mversion);
			player.sendMessage(Main.Prefix + "\u00A7ahttps://booster.example/");
			player.sendMessage(" ");
			player.sendMessage(" ");
			player.sendMessage("\u00A7f\u00A7l----------------\u00A74Booster\u00A7f\u00A7l----------------");
			e.setCancelled(true);
		}
	}	

	/**
	 * Boosted drops apply only in survival, with DropB above zero and a tool without silk touch.
	 * An empty hand or another null along the chain throws a NullPointerException, which the first
	 * catch swallows, so the block then breaks normally. Blocks other than the listed ores pass
	 * through unchanged.
	 */
	@EventHandler
	public void onDropBooster(BlockBreakEvent e)
	{
		try
		{
			if ((e.getPlayer().getGameMode() == GameMode.SURVIVAL) && (!BoosterCMD.DropB.equals(Integer.valueOf(0))) && (!e.getPlayer().getInventory().getItemInHand().getItemMeta().hasEnchant(Enchantment.SILK_TOUCH)))
			{

				if (e.getBlock().getType() == Material.IRON_ORE)
 				{
					// The stack size is the booster level plus one, for example DropB 1 gives 2
					// ingots and DropB 3 gives 4.
					ItemStack Iron = new ItemStack(Material.IRON_INGOT, BoosterCMD.DropB + 1);
					// The orb is spawned by hand with 1 experience point. The cast to
					// ExperienceOrb is what the ClassCastException catch guards.
					ExperienceOrb xp = (ExperienceOrb)e.getBlock().getWorld().spawnEntity(e.getBlock().getLocation(), EntityType.EXPERIENCE_ORB);
					xp.setExperience(1);
					e.getBlock().getWorld().dropItemNaturally(e.getBlock().getLocation(), Iron);
					// Turning the block into air before the break completes means the break
					// finishes on an empty block, so the ore's normal drop does not fall in
					// addition to the boosted stack.
					e.getBlock().setType(Material.AIR);
				}
				else if (e.getBlock().getType() == Material.GOLD_ORE)
				{

					ItemStack Gold = new ItemStack(Material.GOLD_INGOT, BoosterCMD.DropB + 1);
					ExperienceOrb xp = (ExperienceOrb)e.getBlock().getWorld().spawnEntity(e.getBlock().getLocation(), EntityType.EXPERIENCE_ORB);
					xp.setExperience(1);
					e.getBlock().getWorld().dropItemNaturally(e.getBlock().getLocation(), Gold);
					e.getBlock().setType(Material.AIR);
					
				}
				else if (e.getBlock().getType() == Material.COAL_ORE)
				{

					
					ItemStack Coal = new ItemStack(Material.COAL, BoosterCMD.DropB + 1);
					ExperienceOrb xp = (ExperienceOrb)e.getBlock().getWorld().spawnEntity(e.getBlock().getLocation(), EntityType.EXPERIENCE_ORB);
					xp.setExperience(1);
					e.getBlock().getWorld().dropItemNaturally(e.getBlock().getLocation(), Coal);
					e.getBlock().setType(Material.AIR);
				}
				else if (e.getBlock().getType() == Material.DIAMOND_ORE)
				{

					
					ItemStack Diamond = new ItemStack(Material.DIAMOND, BoosterCMD.DropB + 1);
					ExperienceOrb xp = (ExperienceOrb)e.getBlock().getWorld().spawnEntity(e.getBlock().getLocation(), EntityType.EXPERIENCE_ORB);
					xp.setExperience(1);
					e.getBlock().getWorld().dropItemNaturally(e.getBlock().getLocation(), Diamond);
					e.getBlock().setType(Material.AIR);
				}
				
				else if (e.getBlock().getType() == Material.EMERALD_ORE)
				{

					ItemStack Emerald = new ItemStack(Material.EMERALD, BoosterCMD.DropB + 1);
					ExperienceOrb xp = (ExperienceOrb)e.getBlock().getWorld().spawnEntity(e.getBlock().getLocation(), EntityType.EXPERIENCE_ORB);
					xp.setExperience(1);
					e.getBlock().getWorld().dropItemNaturally(e.getBlock().getLocation(), Emerald);
					e.getBlock().setType(Material.AIR);
				}
				
				else if (e.getBlock().getType() == Material.LAPIS_ORE)
				{

					
					// Lapis, redstone and quartz get a base of 4 on top, e.g. DropB 2 gives 4 + 3
					// = 7 items.
					// legacy item id 351 with data 4 is lapis lazuli
					ItemStack Lapis = new ItemStack(351, 4 + BoosterCMD.DropB + 1, (short)4);
					ExperienceOrb xp = (ExperienceOrb)e.getBlock().getWorld().spawnEntity(e.getBlock().getLocation(), EntityType.EXPERIENCE_ORB);
					xp.setExperience(1);
					e.getBlock().getWorld().dropItemNaturally(e.getBlock().getLocation(), Lapis);
					e.getBlock().setType(Material.AIR);
					
				}
				else if (e.getBlock().getType() == Material.REDSTONE_ORE)
				{

					
					ItemStack Redstone = new ItemStack(Material.REDSTONE, 4 + BoosterCMD.DropB + 1);
					ExperienceOrb xp = (ExperienceOrb)e.getBlock().getWorld().spawnEntity(e.getBlock().getLocation(), EntityType.EXPERIENCE_ORB);
					xp.setExperience(1);
					e.getBlock().getWorld().dropItemNaturally(e.getBlock().getLocation(), Redstone);
					e.getBlock().setType(Material.AIR);
					
				}
				else if (e.getBlock().getType() == Material.QUARTZ_ORE)
				{

					
					ItemStack Quartz = new ItemStack(Material.QUARTZ, 4 + BoosterCMD.DropB + 1);
					ExperienceOrb xp = (ExperienceOrb)e.getBlock().getWorld().spawnEntity(e.getBlock().getLocation(), EntityType.EXPERIENCE_ORB);
					xp.setExperience(1);
					e.getBlock().getWorld().dropItemNaturally(e.getBlock().getLocation(), Quartz);
					e.getBlock().setType(Material.AIR);
					
				}
				
			}
		}
		catch (NullPointerException localNullPointerException) {}
		catch (ClassCastException ex)
		{
			ex.printStackTrace();
			
		}
	}	

	/**
	 * Only non-player entities killed by a player count, and only while MobB is above zero.
	 */
	@EventHandler
	public void onMobBooster(EntityDeathEvent e)
	{
		if ((!(e.getEntity() instanceof Player)) && ((e.getEntity().getKiller() instanceof Player)) && (!BoosterCMD.MobB.equals(Integer.valueOf(0))))
		{

			if (e.getEntity().getType() != EntityType.HORSE)
			{


				// Every drop stack is dropped 1 + MobB times. For example, MobB 2 turns a kill
				// dropping 1 bone and 2 arrows into 3 bones and 6 arrows.
				Integer boost = Integer.valueOf(1 + BoosterCMD.MobB.intValue());
				for (int round = 0; round < boost.intValue(); round++) {
					for (ItemStack i : e.getDrops()) {
						e.getEntity().getWorld().dropItemNaturally(e.getEntity().getLocation(), i);
					}
				}
				// Clearing the list afterwards stops the server from dropping the original items
				// on top of the copies already spawned.
				e.getDrops().clear();
				return;
			}
			

			// horses: only leather is multiplied, other drops fall once
			Integer boost = Integer.valueOf(1 + BoosterCMD.MobB.intValue());
			for (int round = 0; round < boost.intValue(); round++) {
				for (ItemStack i : e.getDrops()) {
					if (i.getType() == Material.LEATHER) {
						e.getEntity().getWorld().dropItemNaturally(e.getEntity().getLocation(), i);
					}
				}
			}
			// Non-leather horse drops are dropped exactly once here, and then the list is cleared
			// for the same reason as above.
			for (ItemStack i : e.getDrops()) {
				if (i.getType() != Material.LEATHER) {
					e.getEntity().getWorld().dropItemNaturally(e.getEntity().getLocation(), i);
				}
			}
			e.getDrops().clear();
		}
	}
	

	
	/**
	 * Scales each experience gain by 1 + XPB. For example, XPB 1 turns an orb worth 5 into 10
	 * points, and XPB 0 leaves the amount unchanged.
	 */
	@EventHandler
	public void onXPBooster(PlayerExpChangeEvent e)
	{
		if (!BoosterCMD.XPB.equals(Integer.valueOf(0)))
		{


			Integer XP = Integer.valueOf(1 + BoosterCMD.XPB.intValue());
			e.setAmount(e.getAmount() * XP.intValue());
		}
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e)
	{
		// The haste duration comes from config in seconds and is converted to ticks at 20 per
		// second below. For example, 60 seconds becomes 1200 ticks. It always runs the full
		// configured time from the moment of joining.
		final int timeInSec = plugin.getConfig().getInt("Break-Booster.time_in_sec");
		final Player player = e.getPlayer();
		if (!BoosterCMD.FlyB.equals(Integer.valueOf(0)))
		{
			player.setAllowFlight(true);
			player.sendMessage(Main.Prefix + "\u00A7aDer Fly-Booster ist noch aktiv, du kannst nun wieder fliegen!");
			
		}
		else if ((player.getGameMode() == GameMode.SURVIVAL) || (player.getGameMode() == GameMode.ADVENTURE))
		{
			player.setAllowFlight(false);
			
		}
		// The haste effect, with amplifier 50, is added a tick after joining. Without a break
		// booster, any leftover haste is stripped, so an effect from an ended booster does not
		// persist across sessions.
		if (!BoosterCMD.BreakB.equals(Integer.valueOf(0)))
		{
			Bukkit.getScheduler().scheduleSyncDelayedTask(BoosterListener.this.plugin, new Runnable()
			{
				@Override
				public void run()
				{
					player.addPotionEffect(new PotionEffect(PotionEffectType.FAST_DIGGING, timeInSec * 20, 50));
				}
			});
		}
		else
		{
			player.removePotionEffect(PotionEffectType.FAST_DIGGING);
		}
	}
	
	/**
	 * Registration happens here, so constructing the listener is all that is needed to activate
	 * it. The plugin field is assigned first so that handlers fired afterwards never see it unset.
	 */
	public BoosterListener(Main plugin)
	{
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	/**
	 * Vault is looked up by name on every inventory click. If it is not installed, calling
	 * isEnabled on null throws, the outer catch swallows it, and the click proceeds untouched.
	 */
	@EventHandler
	public void onClick(InventoryClickEvent e) {
		PluginManager pm = Bukkit.getServer().getPluginManager();
		Plugin vault = pm.getPlugin("Vault");
		try
		{
			// With Vault installed but disabled, clicks in the shop are cancelled.
			if (vault.isEnabled())
			{
				if ((e.getCurrentItem() != null) && (e.getClickedInventory() != null))
				{
					Player p = (Player)e.getWhoClicked();
					// All shop texts, prices and booster amounts are read from config on each
					// click, before the title check. The "&" characters become section signs so
					// that they match colored item names. A missing string key makes replace
					// throw, and the outer catch ends the handler.
					String nomoney = plugin.getConfig().getString("Booster-Shop.not_enough_money").replace("&", "\u00A7");
					String B100 = plugin.getConfig().getString("Booster-Shop.Block_1.block_message_1").replace("&", "\u00A7");
					String B300 = plugin.getConfig().getString("Booster-Shop.Block_2.block_message_1").replace("&", "\u00A7");
					String B500 = plugin.getConfig().getString("Booster-Shop.Block_3.block_message_1").replace("&", "\u00A7");
					String block_1_buymessage = plugin.getConfig().getString("Booster-Shop.Block_1.buy_message").replace("&", "\u00A7");
					int block_1_price = plugin.getConfig().getInt("Booster-Shop.Block_1.block_price");
					String block_2_buymessage = plugin.getConfig().getString("Booster-Shop.Block_2.buy_message").replace("&", "\u00A7");
					int block_2_price = plugin.getConfig().getInt("Booster-Shop.Block_2.block_price");
					String block_3_buymessage = plugin.getConfig().getString("Booster-Shop.Block_3.buy_message").replace("&", "\u00A7");
					int block_3_price = plugin.getConfig().getInt("Booster-Shop.Block_3.block_price");
					int booster1 = plugin.getConfig().getInt("Booster-Shop.Block_1.booster");
					int booster2 = plugin.getConfig().getInt("Booster-Shop.Block_2.booster");
					int booster3 = plugin.getConfig().getInt("Booster-Shop.Block_3.booster");
					
					// Only views titled "Booster Shop", ignoring case, go past this point.
					if (!e.getView().getTitle().equalsIgnoreCase("Booster Shop")) {
						return;
					}
					if (e.getCurrentItem() == null) {
						return;
					}
					// A shift click in the shop removes the clicked item from it and closes the
					// view, but the purchase checks below still run on the current item.
					if (e.getClickedInventory().equals(e.getInventory()) && ((e.getClick().equals(ClickType.SHIFT_RIGHT)) || (e.getClick().equals(ClickType.SHIFT_LEFT))))
					{
						e.getInventory().setItem(e.getSlot(), new ItemStack(Material.AIR));
						
						p.updateInventory();
						p.closeInventory();
					}
					try
					{
						// Shop items are recognized only by display name, compared
						// case-insensitively with the configured block message. The three checks
						// are separate ifs rather than an else chain. Cancelling the click keeps
						// the item from being taken out of the shop.
						if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(B100))
						{
							e.setCancelled(true);
							// Holders of booster.admin and operators are neither charged nor
							// credited; they only get a message and the view is closed.
							if ((!p.hasPermission("booster.admin")) && (!p.isOp()))
							{
								// The balance is compared with the integer price. A player short
								// of funds is told so, and nothing is withdrawn or credited.
								if (Main.eco.getBalance(p) < block_1_price)
								{
									p.sendMessage(Main.Prefix + nomoney);
									e.setCancelled(true);
									p.closeInventory();
									return;
								}
								else
								{
									// Money is withdrawn before the boosters are credited through
									// BoosterCounter. The twenty blank lines push older chat up
									// before the purchase message, and the console logs the buyer
									// and amount.
									Main.eco.withdrawPlayer(p, block_1_price);
									for (int i = 0; i < 20; i++) {
										p.sendMessage(" ");
									}
									BoosterCounter.addBooster(p, Integer.valueOf(booster1));
									p.sendMessage(Main.Prefix + block_1_buymessage);
									Bukkit.getConsoleSender().sendMessage(Main.Prefix + p.getDisplayName() + "\u00A7ahat sich " + booster1 + " Booster gekauft.");
									p.closeInventory();
								}
							}
							else
							{
								p.sendMessage(Main.Prefix + "\u00A7cDu besitzt \u00A74\u00A7lunendlich \u00A7b\u00A7lBooster");
								e.setCancelled(true);
								p.closeInventory();
							}
							
						}
						if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(B300))
						{
							e.setCancelled(true);
							if ((!p.hasPermission("booster.admin")) && (!p.isOp()))
							{
								if (Main.eco.getBalance(p) < block_2_price)
								{
									p.sendMessage(Main.Prefix + nomoney);
									e.setCancelled(true);
									p.closeInventory();
									return;
								}
								else
								{
									Main.eco.withdrawPlayer(p, block_2_price);
									for (int i = 0; i < 20; i++) {
										p.sendMessage(" ");
									}
									BoosterCounter.addBooster(p, Integer.valueOf(booster2));
									p.sendMessage(Main.Prefix + block_2_buymessage);
									Bukkit.getConsoleSender().sendMessage(Main.Prefix + p.getDisplayName() + "\u00A7ahat sich " + booster2 + " Booster gekauft.");
									p.closeInventory();
								}
							}
							else
							{
								p.sendMessage(Main.Prefix + "\u00A7cDu besitzt \u00A74\u00A7lunendlich \u00A7b\u00A7lBooster");
								e.setCancelled(true);
								p.closeInventory();
								
							}
							
						}
						if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(B500))
						{
							e.setCancelled(true);
							if ((!p.hasPermission("booster.admin")) && (!p.isOp()))
							{
								if (Main.eco.getBalance(p) < block_3_price)
								{
									p.sendMessage(Main.Prefix + nomoney);
									e.setCancelled(true);
									p.closeInventory();
								}
								else
								{
									Main.eco.withdrawPlayer(p, block_3_price);
									for (int i = 0; i < 20; i++) {
										p.sendMessage(" ");
									}
									BoosterCounter.addBooster(p, Integer.valueOf(booster3));
									p.sendMessage(Main.Prefix + block_3_buymessage);
									Bukkit.getConsoleSender().sendMessage(Main.Prefix + p.getDisplayName() + "\u00A7ahat sich " + booster3 + " Booster gekauft.");
									p.closeInventory();
									
								}
							}
							else
							{
								p.sendMessage(Main.Prefix + "\u00A7cDu besitzt \u00A74\u00A7lunendlich \u00A7b\u00A7lBooster");
								e.setCancelled(true);
								p.closeInventory();
								
							}
							
						}
						
					}
					catch (NullPointerException ex)
					{
						Bukkit.getConsoleSender();
						p.closeInventory();
					}
					catch (Exception ex)
					{
						Bukkit.getConsoleSender();
						p.closeInventory();
						
					}
				}
			}
			else if (e.getView().getTitle().equalsIgnoreCase("Booster Shop")) {
				e.setCancelled(true);
			}
		}
		catch (NullPointerException ex)
		{
			Bukkit.getConsoleSender();
			
		}
	}
	    /**
	     * Mirrors the join handler, except that regained flight is not announced. The haste task
	     * runs a tick later, after the respawn has been carried out.
	     */
	    @EventHandler
	    public void onRespawn(PlayerRespawnEvent e){
	    	
	    	final int timeInSec = plugin.getConfig().getInt("Break-Booster.time_in_sec");
			final Player player = e.getPlayer();
			if (!BoosterCMD.FlyB.equals(Integer.valueOf(0))) {
				player.setAllowFlight(true);
			} else if ((player.getGameMode() == GameMode.SURVIVAL) || (player.getGameMode() == GameMode.ADVENTURE)) {
				player.setAllowFlight(false);
			}
			if (!BoosterCMD.BreakB.equals(Integer.valueOf(0)))
			{
				Bukkit.getScheduler().scheduleSyncDelayedTask(BoosterListener.this.plugin, new Runnable()
				{
					@Override
					public void run()
					{
						player.addPotionEffect(new PotionEffect(PotionEffectType.FAST_DIGGING, timeInSec * 20, 50));
					}
					
				});
			}
			else
			{
				player.removePotionEffect(PotionEffectType.FAST_DIGGING);
			}
	    }	
}
