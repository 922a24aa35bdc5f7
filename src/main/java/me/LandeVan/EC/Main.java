/*
 * Plugin entry point. On enable it logs loading lines to the console, registers ExtraCommands for
 * "extracommands" with itself for config and scheduling, then saves the default config.
 */
package me.LandeVan.EC;

import Commands.ExtraCommands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{
	/**
	 * Computed once when the plugin object is constructed.
	 */
	public String prefix = (ChatColor.translateAlternateColorCodes('&', getConfig().getString("Prefix")));
	@Override
	public void onEnable() {
		ConsoleCommandSender cs = Bukkit.getConsoleSender();
		cs.sendMessage(ChatColor.GREEN + "Loading ExtraCommands");
		cs.sendMessage(ChatColor.RED + "Made by: " + ChatColor.DARK_AQUA + "Mandrake");
		getCommand("extracommands").setExecutor(new ExtraCommands(this));
		saveDefaultConfig();
	}

	@Override
	public void onDisable() {
		
	}
}
