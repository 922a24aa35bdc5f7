// Stand-in for Bukkit's JavaPlugin: the config.yml and plugin.yml in its jar, and its commands.
package org.bukkit.plugin.java;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
	/**
	 * Reads only the jar's config.yml; Bukkit loads the copy in the data folder and uses the jar's
	 * file as defaults.
	 */
	private final FileConfiguration config = new FileConfiguration(getResource("config.yml"));

	public InputStream getResource(String filename) {
		return getClass().getClassLoader().getResourceAsStream(filename);
	}

	public FileConfiguration getConfig() {
		return config;
	}

	public void saveDefaultConfig() {
		Path file = Path.of("plugins", new FileConfiguration(getResource("plugin.yml")).getString("name"), "config.yml");
		try {
			if (!Files.exists(file)) {
				Files.createDirectories(file.getParent());
				Files.copy(getResource("config.yml"), file);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public Command getCommand(String name) {
		return Server.COMMANDS.get(name);
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
