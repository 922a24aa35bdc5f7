/*
 * Handles the extracommands command for players. With no subcommand or an unknown one, it lists
 * the subcommands. "delay"/"cd" runs a command as the sender after a number of seconds, and
 * "perform"/"pf" makes another online player run a command, optionally after a delay. Reply texts
 * other than the listings come from the plugin's config with & colour codes translated. Delayed
 * runs go through the Bukkit scheduler, and the scheduled task later tells the sender the command
 * is done.
 */
package Commands;

import java.util.Arrays;

import me.LandeVan.EC.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ExtraCommands implements CommandExecutor {
	/**
	 * Plugin instance used for config lookups, the message prefix and as the owner of scheduled
	 * tasks.
	 */
	Main plugin;
	public ExtraCommands(Main plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args) {
		// Only players are handled; console and other senders fall through to return false.
		if (sender instanceof Player) {
			Player player = (Player) sender;
			if (cmd.getName().equalsIgnoreCase("extracommands")) {
				if (args.length==0) {
					if (player.hasPermission("extracommands.commands.info")) {
						player.sendMessage(ChatColor.GOLD + "Extra Commands:");
						player.sendMessage(ChatColor.RED + "\u2022 Delay | cd");
						player.sendMessage(ChatColor.RED + "\u2022 Perform | PF");
						return true;
					}
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("NoPermissions")));
				    return true;
				}
				if (args[0].equalsIgnoreCase("delay")||args[0].equalsIgnoreCase("cd")) {
					if (player.hasPermission("extracommands.commands.cooldown")) {
						// Needs the subcommand, a seconds value and at least one command word.
						if (args.length<3) {
							player.sendMessage(plugin.prefix + ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("DelayUsage")));
							return true;
						}
						long cd;
						try {
							cd = Long.parseLong(args[1]);
						}catch (NumberFormatException e) {
							player.sendMessage(plugin.prefix + ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("WrongNumber")));
							return true;
						}
						// Everything after the seconds is the command; e.g. args cd 5 /say hi join
						// to "/say hi", and the slash is stripped below, leaving "say hi".
						String command = String.join(" ", Arrays.copyOfRange(args, 2, args.length));
						if (command.startsWith("/")) {
							command = command.substring(1);
						}
						String firstWord = command.split(" ", 2)[0];
						// Refuses commands whose first word is extracommands or ec, so this
						// command cannot schedule itself.
						if (firstWord.equalsIgnoreCase("extracommands")||firstWord.equalsIgnoreCase("ec")) {
							player.sendMessage(plugin.prefix + ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("FirstWordEC")));
							return true;	
						}
						player.sendMessage(plugin.prefix +  ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("ExecutingCommand").replace("<cmd>", command).replaceAll("<seconds>", args[1])));
						// Copy needed because command was reassigned, and the anonymous Runnable
						// can only capture effectively final locals.
						String toRun = command;
						// The delay is converted to server ticks at 20 per second, so 5 seconds
						// runs the command 100 ticks later.
						Bukkit.getServer().getScheduler().runTaskLater(plugin, new Runnable() {
						    public void run() {
						    	player.performCommand(toRun);
						    	player.sendMessage(plugin.prefix + ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("CommandDone")));
						    }
						 }, cd * 20L);
						return true;
					}else {
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("NoPermissions")));
					    return true;
					}
				}else if ((args[0].equalsIgnoreCase("perform")||args[0].equalsIgnoreCase("pf"))) {
					if (player.hasPermission("extracommands.commands.perform")) {
						if (args.length<3) {
							player.sendMessage(plugin.prefix + ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("PFUsage")));
							return true;
						}
						// The lookup result is only null-checked after the command and delay are
						// parsed, so a bad delay is reported before an unknown player.
						Player target = Bukkit.getPlayer(args[1]);
						// Command words run from args[2] up to, but not including, the last
						// argument, taking at least args[2]; e.g. pf <name> say hi 10 gives "say
						// hi", and pf <name> say gives "say".
						String command = String.join(" ", Arrays.copyOfRange(args, 2, Math.max(3, args.length-1)));
						if (command.startsWith("/")) {
							command = command.substring(1);
						}
						String firstWord = command.split(" ", 2)[0];
						if (firstWord.equalsIgnoreCase("extracommands")||firstWord.equalsIgnoreCase("ec")) {
							player.sendMessage(plugin.prefix + ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("FirstWordEC")));
							return true;	
						}
						long cd = 0L;
						// With more than three arguments the last one is the delay in seconds;
						// with exactly three, cd stays 0.
						if (args.length>3) {
							try {
								cd = Long.parseLong(args[args.length-1]);
							}catch (NumberFormatException e) {
								player.sendMessage(plugin.prefix + ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("WrongNumber")));
								return true;
							}
						}
						if (target==null) {
							player.sendMessage(plugin.prefix + ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("NullPlayer").replaceAll("<target>", args[1])));
							return true;
						}
						// Zero delay runs the command immediately without the scheduler.
						if (cd==0) {
							target.performCommand(command);
							player.sendMessage(plugin.prefix + ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("CommandDone")));
							return true;
						}
						player.sendMessage(plugin.prefix + ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("ExecutingCommandForTarget").replace("<cmd>", command).replaceAll("<seconds>", args[args.length-1]).replaceAll("<target>", target.getName())));
						String toRun = command;
						Bukkit.getServer().getScheduler().runTaskLater(plugin, new Runnable() {
						    public void run() {
						    	target.performCommand(toRun);
						    	player.sendMessage(plugin.prefix + ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("CommandDone")));
						    }
						 }, cd * 20L);
						return true;
					}else{
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("NoPermissions")));
					    return true;
					}
				}else {
					// Any other first argument shows the subcommand list again, with different
					// labels, under the info permission.
					if (player.hasPermission("extracommands.commands.info")) {
						player.sendMessage(ChatColor.GOLD + "Extra Commands:");
						player.sendMessage(ChatColor.RED + "\u2022 Cooldown");
						player.sendMessage(ChatColor.RED + "\u2022 Perform");
						return true;
					}
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("NoPermissions")));
				    return true;
				}
			}
		}
		// Returning false lets Bukkit show the command's usage message.
		return false;
	}
}
