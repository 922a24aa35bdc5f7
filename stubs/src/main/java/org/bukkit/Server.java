// Stand-in for the Bukkit server: enables the plug-in in args[0], then runs the commands players type on standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public static final Map<String, Command> COMMANDS = new HashMap<>();
	public static final Set<String> OPS = new HashSet<>();
	static final Map<String, Player> PLAYERS = new HashMap<>();
	private final BukkitScheduler scheduler = new BukkitScheduler();

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	@SuppressWarnings("unchecked")
	public static void main(String[] args) throws Exception {
		ClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Server.class.getClassLoader());
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		Map<String, Map<String, List<String>>> commands = (Map<String, Map<String, List<String>>>) description.get("commands");
		for (String name : commands.keySet()) {
			Command command = new Command(name);
			COMMANDS.put(name, command);
			for (String alias : commands.get(name).getOrDefault("aliases", List.of())) {
				COMMANDS.put(alias, command);
			}
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
		plugin.onEnable();
		BukkitScheduler scheduler = Bukkit.getServer().scheduler;
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			String[] words = line.split(" ", 2);
			if (words.length == 2) {
				scheduler.runTaskLater(plugin, () -> {
					if (words[0].equals("op")) {
						OPS.add(words[1]);
					} else {
						PLAYERS.computeIfAbsent(words[0], Player::new).performCommand(words[1].substring(1));
					}
				}, 0).get();
			}
		}
		// Delayed tasks still run after shutdown here, so pending tasks finish before onDisable;
		// Bukkit cancels a plug-in's tasks when it disables it.
		scheduler.shutdown();
		scheduler.awaitTermination(1, TimeUnit.DAYS);
		plugin.onDisable();
	}
}
