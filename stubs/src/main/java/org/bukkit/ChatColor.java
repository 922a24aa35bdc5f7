// Stand-in for Bukkit's ChatColor: the colours the plug-in uses, handed on to BungeeCord's ChatColor.
package org.bukkit;

public enum ChatColor {
	GREEN, RED, DARK_AQUA;

	@Override
	public String toString() {
		return net.md_5.bungee.api.ChatColor.valueOf(name()).toString();
	}

	public static String translateAlternateColorCodes(char altColorChar, String text) {
		return net.md_5.bungee.api.ChatColor.translateAlternateColorCodes(altColorChar, text);
	}
}
