// Stand-in for a Bukkit server, with a console (main) that plays the players.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final World world = new World("world");
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Command> commands = new HashMap<>();
	private final File pluginsFolder;
	private JavaPlugin plugin;

	public Server(File pluginsFolder) { this.pluginsFolder = pluginsFolder; }

	public World getWorld(String name) { return world.getName().equals(name) ? world : null; }

	public PluginManager getPluginManager() { return pluginManager; }

	/** Reads plugin.yml from the classpath, creates its main class and enables it. */
	public void start() throws ReflectiveOperationException {
		// Loads only this one plugin, unlike Bukkit, which loads every plugin jar in the plugins
		// folder. The commands get no permission or usage text from plugin.yml.
		Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		for (Object name : ((Map<?, ?>) yml.get("commands")).keySet())
			commands.put(String.valueOf(name), new Command());
		plugin = (JavaPlugin) Class.forName(String.valueOf(yml.get("main"))).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(pluginsFolder, String.valueOf(yml.get("name"))), commands);
		plugin.onEnable();
	}

	public void stop() { plugin.onDisable(); }

	public Player join(String name, boolean op) { return new Player(name, op, new Location(world, 0.5, 64, 0.5)); }

	public void move(Player player, Location to) throws ReflectiveOperationException {
		player.setLocation(to);
		pluginManager.callEvent(new PlayerMoveEvent(player));
	}

	public void breakBlock(Player player, Block block) throws ReflectiveOperationException {
		pluginManager.callEvent(new BlockBreakEvent(block, player));
		block.setType(Material.AIR);
	}

	/**
	 * An unknown command name throws NullPointerException here, where Bukkit's dispatchCommand
	 * returns false.
	 */
	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.trim().split("\\s+");
		return commands.get(words[0]).execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	private Block block(String[] w, int i) {
		return world.getBlockAt(Integer.parseInt(w[i]), Integer.parseInt(w[i + 1]), Integer.parseInt(w[i + 2]));
	}

	/** The console: a line a step, until "stop" or the end of input. */
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		server.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		Map<String, Player> players = new HashMap<>();
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			String[] w = line.trim().split("\\s+");
			try {
				Player player = players.get(w.length > 1 ? w[1] : "");
				if (w[0].equals("block"))
					server.block(w, 1).setType(Material.getMaterial(w[4]));
				else if (w[0].equals("join"))
					players.put(w[1], server.join(w[1], w.length > 2 && w[2].equals("op")));
				else if (w[0].equals("move"))
					server.move(player, new Location(server.world, Double.parseDouble(w[2]), Double.parseDouble(w[3]),
							Double.parseDouble(w[4]), Float.parseFloat(w[5]), Float.parseFloat(w[6])));
				else if (w[0].equals("break"))
					server.breakBlock(player, server.block(w, 2));
				else if (w[0].equals("cmd"))
					server.dispatchCommand(player, line.trim().split("\\s+", 3)[2]);
			} catch (Exception e) {
				System.out.println("Error: " + e);
			}
		}
		server.stop();
	}
}
