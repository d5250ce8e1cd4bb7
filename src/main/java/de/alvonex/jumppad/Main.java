/*
 * Plugin entry point. On enable it rebuilds pads from JumpPads.yml in the data folder, then
 * registers the pads command and the listener. On disable it rewrites that file from the active
 * pads in JumpPad.jumpPadList. Saved sections are numbered 1, 2, 3 without gaps, and loading reads
 * ids upward until the first missing one, so the two methods depend on that numbering.
 */
package de.alvonex.jumppad;

import java.io.File;
import java.io.IOException;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {



	@Override
	public void onEnable() {

		System.out.println("[JumpPad] Starting up...");

		loadAllJumpPads();

		getCommand("pads").setExecutor(new PadCommandHandler());
		getServer().getPluginManager().registerEvents(new JumpPadListener(),
				this);

	}

	@Override
	public void onDisable() {

		try {
			saveAll();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	private void saveAll() throws IOException {

		final File f = new File(getDataFolder(), File.separator + "JumpPads.yml");

		// The old file is removed first so that sections for pads deactivated since the last save
		// do not survive. Loading the now missing file yields an empty configuration.
		if (f.exists())
			f.delete();

		final FileConfiguration cfg = YamlConfiguration.loadConfiguration(f);

		if (!f.exists()) {
			int id = 1;

			System.out.println("SAVE ALL " + JumpPad.jumpPadList.size());
			for (JumpPad jp : JumpPad.jumpPadList) {
				System.out.println("JumpPad ACTIV " + id + " " + jp.getActive());

				// Inactive pads are skipped and id only advances on a save, so pads [active,
				// inactive, active] are written as sections 1 and 2.
				if (jp.getActive()) {
					System.out.println("Savid " + id);
					cfg.createSection(String.valueOf(id));
					cfg.set(id + ".X", jp.getX());
					cfg.set(id + ".Y", jp.getY());
					cfg.set(id + ".Z", jp.getZ());
					cfg.set(id + ".WIDE", jp.getStrengthWide());
					cfg.set(id + ".HEIGHT", jp.getStrengthHeight());
					cfg.set(id + ".WORLD", jp.getWorld().getName());
					cfg.set(id + ".MATERIAL", jp.getBlock().getType().name());
					id++;
				}
			}

			cfg.save(f);
		}
	}

	private void loadAllJumpPads() {
		final File f = new File(getDataFolder(), File.separator + "JumpPads.yml");
		final FileConfiguration cfg = YamlConfiguration.loadConfiguration(f);

		if (f.exists()) {
			int id = 1;

			boolean finished = false;

			while (!finished) {
				ConfigurationSection cS = cfg
						.getConfigurationSection(String.valueOf(id));
				if (cS != null) {

					System.out.println("Loading " + id);
					System.out.println(cS.get("WORLD"));

					// Values are read as objects and parsed through their string form, so stored
					// integers and doubles both convert.
					double x = Double.valueOf(String.valueOf(cS.get("X")));
					double y = Double.valueOf(String.valueOf(cS.get("Y")));
					double z = Double.valueOf(String.valueOf(cS.get("Z")));

					double wide = Double.valueOf(String.valueOf(cS.get("WIDE")));
					double height = Double.valueOf(String.valueOf(cS
							.get("HEIGHT")));

					String worldName = String.valueOf(cS.get("WORLD"));

					Material mat = Material.getMaterial(String.valueOf(cS
							.get("MATERIAL")));

					World world = getServer().getWorld(worldName);
					Location loc = new Location(world, x, y, z);
					Block block = loc.getBlock();
					// The stored material is placed back into the block at the saved coordinates
					// before the pad is created around it.
					block.setType(mat);

					new JumpPad(block, height, wide);

					id++;
				} else
					finished = true;
			}
		}
	}

}
