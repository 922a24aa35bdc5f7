// Stand-in for Bukkit's Bukkit: the one server, its console and its online players.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public final class Bukkit {
	private static final Server server = new Server();

	public static Server getServer() {
		return server;
	}

	public static ConsoleCommandSender getConsoleSender() {
		return System.out::println;
	}

	public static Player getPlayer(String name) {
		return Server.PLAYERS.get(name);
	}
}
