// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;

public class JavaPlugin {
	private Server server;
	private File dataFolder;
	private Map<String, Command> commands;

	/** The server hands these in before onEnable. */
	public void init(Server server, File dataFolder, Map<String, Command> commands) {
		this.server = server; this.dataFolder = dataFolder; this.commands = commands;
	}

	public Server getServer() { return server; }

	public File getDataFolder() { return dataFolder; }

	/**
	 * Exact-name map lookup; Bukkit lowercases the name and tries plugin-prefixed forms.
	 */
	public Command getCommand(String name) { return commands.get(name); }

	public void onEnable() {}

	public void onDisable() {}
}
