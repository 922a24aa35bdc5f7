// Stand-in for Bukkit's Player: an op holds every permission, "op <player> <permission>" gives one.
package org.bukkit.entity;

import java.util.Arrays;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final String name;

	public Player(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * An op holds every permission here, but Bukkit denies ops any permission whose default is
	 * false.
	 */
	public boolean hasPermission(String permission) {
		return Server.OPS.contains(name) || Server.OPS.contains(name + " " + permission);
	}

	public boolean performCommand(String commandLine) {
		System.out.println(name + " issued server command: /" + commandLine);
		String[] words = commandLine.split(" ");
		Command command = Server.COMMANDS.get(words[0].toLowerCase());
		if (command == null) {
			sendMessage("Unknown command.");
			return false;
		}
		return command.execute(this, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}
}
